/*
 * Shows the wallpapers of the category stored as wallpaper_category in the PREFERENCE preferences,
 * and sets the one the user picks as the device wallpaper. onCreate turns each name in the
 * category's string-array into two drawable ids kept in parallel lists: the full image, and the
 * same name plus _small as its thumbnail. It then calls showWallpapers, which a subclass overrides
 * to choose the layout. The set button reads mGallery's selected position, so every showWallpapers
 * must assign mGallery.
 */
package com.pelvara.romwallpapers;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.io.IOException;
import java.util.ArrayList;

public class Wallpaper extends Activity {

	// The string-arrays of drawable names, indexed by the category that Start stores.
	private static final int[] CATEGORIES = { R.array.wallpapers, R.array.wallpapers_aokp, R.array.wallpapers_aosp,
			R.array.wallpapers_paranoid };

	/**
	 * Full images and thumbnails share indexes: position i in either list comes from the i-th name
	 * of the category.
	 */
	final ArrayList<Integer> mImages = new ArrayList<Integer>();
	final ArrayList<Integer> mThumbs = new ArrayList<Integer>();
	Gallery mGallery;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Category 0 is used while nothing is stored. The value must lie in 0..3 to index
		// CATEGORIES.
		int category = getSharedPreferences("PREFERENCE", MODE_PRIVATE).getInt("wallpaper_category", 0);
		Resources res = getResources();
		for (String name : res.getStringArray(CATEGORIES[category])) {
			mImages.add(res.getIdentifier(name, "drawable", getPackageName()));
			// For example, the name wallpaper_01 yields wallpaper_01 here and wallpaper_01_small
			// above.
			mThumbs.add(res.getIdentifier(name + "_small", "drawable", getPackageName()));
		}
		showWallpapers();
		findViewById(R.id.set).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					WallpaperManager.getInstance(Wallpaper.this)
							.setResource(mImages.get(mGallery.getSelectedItemPosition()));
				} catch (IOException e) {
				}
				// Runs after the attempt even when setResource throws IOException, so the chooser
				// closes either way.
				finish();
			}
		});
	}

	// The Classic layout: a strip of thumbnails under a preview of the selected wallpaper.
	void showWallpapers() {
		setContentView(R.layout.wallpaper_chooser);
		final ImageView preview = (ImageView) findViewById(R.id.wallpaper);
		mGallery = (Gallery) findViewById(R.id.gallery);
		mGallery.setAdapter(new WallpaperAdapter(mThumbs));
		mGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				// A thumbnail's position indexes mImages directly, because both lists share
				// indexes.
				preview.setImageResource(mImages.get(position));
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**
	 * Shows one drawable id per position. Classic passes thumbnails and Super passes full images,
	 * so in both cases gallery positions line up with mImages.
	 */
	class WallpaperAdapter extends BaseAdapter {
		private final ArrayList<Integer> mDrawables;

		WallpaperAdapter(ArrayList<Integer> drawables) {
			mDrawables = drawables;
		}

		public int getCount() {
			return mDrawables.size();
		}

		public Object getItem(int position) {
			return mDrawables.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView image = (ImageView) convertView;
			if (image == null) {
				image = (ImageView) getLayoutInflater().inflate(R.layout.wallpaper_item, parent, false);
			}
			image.setImageResource(mDrawables.get(position));
			return image;
		}
	}
}
