// Stand-in, for tests only: an empty android.app.wallpaper.WallpaperDescription, an SDK 36 class
// that Robolectric 4.18.1's WallpaperManager shadow names and the SDK 35 jar lacks. Without it
// WallpaperManager.getInstance throws NoClassDefFoundError under Robolectric.
package android.app.wallpaper;

public class WallpaperDescription {
}
