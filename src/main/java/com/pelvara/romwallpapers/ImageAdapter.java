/*
 * Fills a grid with one cell per drawable in IMAGES. Each cell shows that drawable and the label
 * at the same index in LABELS. getView reuses the recycled cell when one is passed in, and
 * otherwise inflates grid_item; either way it then sets both the image and the text.
 */
package com.pelvara.romwallpapers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class ImageAdapter extends BaseAdapter {

	// The wallpaper categories; a cell's position is the category that Start stores.
	private static final int[] IMAGES = { R.drawable.button, R.drawable.button_aokp, R.drawable.button_aosp,
			R.drawable.button_paranoid };
	/**
	 * Must match IMAGES in order and length. getCount counts IMAGES, but getItem and getView index
	 * LABELS by the same position.
	 */
	private static final String[] LABELS = { "CyanogenMod", "AOKP", "AOSP", "Paranoid Android" };

	private final Context mContext;

	public ImageAdapter(Context c) {
		mContext = c;
	}

	public int getCount() {
		return IMAGES.length;
	}

	public Object getItem(int position) {
		return LABELS[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.grid_item, parent, false);
		}
		((ImageView) view.findViewById(R.id.grid_item_image)).setImageResource(IMAGES[position]);
		((TextView) view.findViewById(R.id.grid_item_text)).setText(LABELS[position]);
		return view;
	}
}
