package com.pelvara.romwallpapers;

import android.app.Activity;
import android.app.WallpaperManager;
import android.os.Bundle;

import java.io.IOException;

public class NoWallpaper extends Activity {

	// Sets a plain black wallpaper and closes right away.

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// finish() only marks the activity to close, so the wallpaper call below still runs.
		finish();
		try {
			WallpaperManager.getInstance(this).setResource(R.drawable.black);
		} catch (IOException e) {
		}
	}
}
