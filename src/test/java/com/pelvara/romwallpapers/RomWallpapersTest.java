/*
 * Drives the app's activities under Robolectric and checks what the user sees, what gets stored
 * and which wallpaper ends up set. launch starts an activity only if the manifest lists it as a
 * launcher entry. Tests then click views and call idle so that queued main-looper work finishes
 * before they assert. The chooser tests pass through Start. Tapping the third category must store
 * 2 and start Wallpaper, or WallpaperParanoid once a title tap has switched the Super layout on.
 * The chooser is built from that intent, and its second item is set; either layout must leave
 * wallpaper_01 as the wallpaper.
 */
package com.pelvara.romwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RomWallpapersTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Same file and key names the app uses, so tests can read what Start stores.
	 */
	private final SharedPreferences prefs = context.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);

	// Starts an activity as the launcher does: through its MAIN/LAUNCHER entry in the manifest.
	private <T extends Activity> T launch(Class<T> activity) {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
			if (info.activityInfo.name.equals(activity.getName())) {
				// The intent keeps its MAIN action and LAUNCHER category, so the activity sees the
				// same intent the launcher would send.
				return Robolectric.buildActivity(activity, intent.setClassName(context, activity.getName())).setup().get();
			}
		}
		// Reached when no launcher entry matches the class, so each launch also checks the
		// manifest.
		throw new AssertionError(activity.getName() + " is no launcher entry");
	}

	private static void idle() {
		// Runs everything queued on the main looper, such as layout. Without it, grid children and
		// the gallery's selected view may not exist yet.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startShowsTheFourCategories() {
		Start start = launch(Start.class);
		idle();
		assertEquals("Select a Category", start.getTitle().toString());
		GridView grid = start.findViewById(R.id.gridview);
		String[] labels = { "CyanogenMod", "AOKP", "AOSP", "Paranoid Android" };
		// getChildCount counts only cells already laid out, which needs the idle above.
		assertEquals(labels.length, grid.getChildCount());
		for (int i = 0; i < labels.length; i++) {
			TextView label = grid.getChildAt(i).findViewById(R.id.grid_item_text);
			assertEquals(labels[i], label.getText().toString());
		}
	}

	@Test
	public void titleTapsSwitchTheLayout() {
		Start start = launch(Start.class);
		start.findViewById(android.R.id.title).performClick();
		assertEquals("Changing to Super Layout", ShadowToast.getTextOfLatestToast());
		assertTrue(prefs.getBoolean("my_or_pa", false));
		start.findViewById(android.R.id.title).performClick();
		assertEquals("Changing to Classic Layout", ShadowToast.getTextOfLatestToast());
		// The default here is true, so a missing key fails this check rather than passing as
		// false.
		assertFalse(prefs.getBoolean("my_or_pa", true));
	}

	@Test
	public void classicChooserSetsTheChosenWallpaper() {
		Wallpaper chooser = openAospFromStart(false, Wallpaper.class);
		// In Classic the gallery item shows the thumbnail, while the preview above it shows the
		// full image.
		pickSecondAndSet(chooser, R.id.gallery, R.drawable.wallpaper_01_small);
		ImageView preview = chooser.findViewById(R.id.wallpaper);
		assertEquals(R.drawable.wallpaper_01, shadowOf(preview.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void superChooserSetsTheChosenWallpaper() {
		Wallpaper chooser = openAospFromStart(true, WallpaperParanoid.class);
		// The Super pager shows full images, so the selected item itself is wallpaper_01.
		pickSecondAndSet(chooser, R.id.pager, R.drawable.wallpaper_01);
	}

	// Taps Start's third category, AOSP, with the Super layout switched on or off.
	private Wallpaper openAospFromStart(boolean superLayout, Class<? extends Wallpaper> expected) {
		Start start = launch(Start.class);
		if (superLayout) {
			// One title tap switches on the Super layout, as titleTapsSwitchTheLayout shows.
			start.findViewById(android.R.id.title).performClick();
		}
		idle();
		GridView grid = start.findViewById(R.id.gridview);
		// Position 2 is AOSP in ImageAdapter's order, so wallpaper_category should become 2.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		assertEquals(2, prefs.getInt("wallpaper_category", -1));
		Intent intent = shadowOf(start).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// Robolectric only records the started intent, so the chooser is built from it here.
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	// Picks the category's second wallpaper, shown in the gallery as itemImage, and sets it.
	private void pickSecondAndSet(Wallpaper chooser, int galleryId, int itemImage) {
		Gallery gallery = chooser.findViewById(galleryId);
		// The AOSP string-array is expected to hold exactly two names.
		assertEquals(2, gallery.getCount());
		gallery.setSelection(1);
		idle();
		ImageView item = (ImageView) gallery.getSelectedView();
		assertEquals(itemImage, shadowOf(item.getDrawable()).getCreatedFromResId());
		chooser.findViewById(R.id.set).performClick();
		WallpaperManager wallpapers = WallpaperManager.getInstance(context);
		// Both layouts must end with the full image and never the thumbnail, because the set
		// button reads mImages.
		assertTrue(wallpapers.hasResourceWallpaper(R.drawable.wallpaper_01));
		assertTrue(chooser.isFinishing());
	}

	@Test
	public void noWallpaperSetsBlackAndCloses() {
		NoWallpaper activity = launch(NoWallpaper.class);
		// Checked right after launch with no clicks, so setting the wallpaper and finishing happen
		// at startup.
		assertTrue(WallpaperManager.getInstance(context).hasResourceWallpaper(R.drawable.black));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void saucesCreditsOpenStartThenStepAside() {
		Sauces sauces = launch(Sauces.class);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotNull(dialog.findViewById(R.id.credits));
		// The neutral button must open Start, disable the Sauces component and close Sauces.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		assertEquals(Start.class.getName(), shadowOf(sauces).getNextStartedActivity().getComponent().getClassName());
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, context.getPackageManager()
				.getComponentEnabledSetting(new ComponentName(context, Sauces.class)));
		assertTrue(sauces.isFinishing());
	}

	@Test
	public void saucesStaysWhenTurned() {
		// recreate mimics a rotation. Without a button tap, the component must stay enabled and
		// the dialog must be showing again.
		launch(Sauces.class).recreate();
		idle();
		assertNotEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, context.getPackageManager()
				.getComponentEnabledSetting(new ComponentName(context, Sauces.class)));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
