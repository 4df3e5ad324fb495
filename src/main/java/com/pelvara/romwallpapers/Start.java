/*
 * Shows a grid of wallpaper categories and opens one of two wallpaper browsers for the tapped
 * cell. The browser is chosen by the boolean my_or_pa in the private PREFERENCE preferences, which
 * each tap on the window title flips. The tapped position is committed as wallpaper_category
 * before either browser is started.
 */
package com.pelvara.romwallpapers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

public class Start extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView or the framework throws, which is
		// why the icon drawable is set only afterwards.
		this.requestWindowFeature(Window.FEATURE_LEFT_ICON);

		this.setTitle("Select a Category");
		setContentView(R.layout.activity_start_tester);

		getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
				R.drawable.cyanogenmod_icon_big);
		// If the window has no platform title view, this returns null and the next line throws.
		View title = findViewById(android.R.id.title);
		title.setClickable(true);
		title.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The flag is read on each tap, so taps keep alternating.
				final boolean my_or_pa = getSharedPreferences("PREFERENCE", MODE_PRIVATE)
						.getBoolean("my_or_pa", false);

				// A missing key reads as false, so the first tap switches to the Super layout.
				if (my_or_pa) {
					getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit()
							.putBoolean("my_or_pa", false).commit();
					Toast.makeText(Start.this, "Changing to Classic Layout", Toast.LENGTH_SHORT).show();

				} else {
					getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit()
							.putBoolean("my_or_pa", true).commit();
					Toast.makeText(Start.this, "Changing to Super Layout", Toast.LENGTH_SHORT).show();
				}
			}
		});
		GridView gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(new ImageAdapter(this));
		// click listener on an independent gridview
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// Position counts from zero, so tapping the third cell stores 2.
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Log.d("hiya", "postiton: " + position);
				// set the current category
				getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit()
						.putInt("wallpaper_category", position).commit();

				final boolean my_or_pa = getSharedPreferences("PREFERENCE", MODE_PRIVATE)
						.getBoolean("my_or_pa", false);

				if (my_or_pa) {
					startActivity(new Intent(Start.this, WallpaperParanoid.class));
				} else {
					startActivity(new Intent(Start.this, Wallpaper.class));
				}
			}
		});
	}
}
