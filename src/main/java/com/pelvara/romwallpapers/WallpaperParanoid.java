package com.pelvara.romwallpapers;

import android.widget.Gallery;

public class WallpaperParanoid extends Wallpaper {

	// The Super layout: the full-size wallpapers, one a page, swiped.
	@Override
	void showWallpapers() {
		setContentView(R.layout.wallpaper_chooser_paranoid);
		mGallery = (Gallery) findViewById(R.id.pager);
		mGallery.setAdapter(new WallpaperAdapter(mImages));
	}
}
