/*
 * Shows downloaded and built-in keyboard themes as grid cells, each with a preview image loaded by
 * Glide, a short capitalised title and a check mark on the selected theme. The constructor reads
 * screen metrics once and builds a shared 160×168 dp layout size for every cell. getView recycles
 * cells through ViewHolder tags. For each row it trims the theme's packName to compare it with the
 * selected theme, then puts the full path back.
 */
package com.online;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import tech.lantavel.myphotokeyboard.KeypadGreenUtils;
import tech.lantavel.myphotokeyboard.R;

/**
 * List adapter over the theme models; the caller's list is held directly, so changes to it show on
 * the next redraw.
 */
public class LazyThemeAdapterGreen extends BaseAdapter {
	private Activity activity;
	private ArrayList<OfflineKeypadThemeModelGreen> data;
	private static LayoutInflater inflater = null;
	public ImageLoader imageLoader;
	int screenWidth;
	int screenHeight;
	String selectedTheme;

	LinearLayout.LayoutParams param;

	public LazyThemeAdapterGreen(Activity a, ArrayList<OfflineKeypadThemeModelGreen> d, String selectedTheme) {
		this.selectedTheme = selectedTheme;
		activity = a;
		data = d;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(activity.getApplicationContext());
		DisplayMetrics displaymetrics = a.getResources().getDisplayMetrics();
		screenWidth = displaymetrics.widthPixels;
		screenHeight = displaymetrics.heightPixels;

		int nwidth = KeypadGreenUtils.DpToPx(a.getApplicationContext(), 160);
		int nheight = KeypadGreenUtils.DpToPx(a.getApplicationContext(), 168);
		// One LayoutParams object, sized from dp to pixels, is reused on every inflated cell so
		// all cells share the same fixed size.
		param = new LinearLayout.LayoutParams(nwidth, nheight);

	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder;

		OfflineKeypadThemeModelGreen theme = data.get(position);

		// Only a fresh inflation looks up child views; recycled views reuse the holder stored in
		// their tag.
		if (convertView == null) {
			view = inflater.inflate(R.layout.raw_item_themes, null);

			holder = new ViewHolder();
			holder.mainLay = (RelativeLayout) view.findViewById(R.id.themeIts);
			holder.mainLay.setLayoutParams(param);
			holder.image = (ImageView) view.findViewById(R.id.btnAlbum);
			holder.ivCheckBox = (ImageView) view.findViewById(androidx.appcompat.R.id.checkbox);
			holder.frame = (FrameLayout) view.findViewById(R.id.frame);
			holder.name = (TextView) view.findViewById(R.id.textView1);
			view.setTag(holder);
		} else
			holder = (ViewHolder) view.getTag();

		String themeFavName = "";
		// Kept before packName is trimmed below, so the name, the image load and the later restore
		// all use the full path.
		String fullName = theme.packName;
		// A copy for this row, so cutting the asset prefix for a downloaded row leaves the field
		// whole for the rows after it.
		String rowSelectedTheme = selectedTheme;

		// Non-asset themes are compared by their folder path
		if (!theme.packName.contains("file:///android_asset/albums")) {
			// Compares by folder: for example "/themes/red/bg.png" becomes "/themes/red", which
			// must equal the selected value with any asset prefix removed.
			theme.packName = theme.packName.substring(0, theme.packName.lastIndexOf("/"));
			rowSelectedTheme = selectedTheme.replace("file:///android_asset/albums", "");
		}
		if (theme.packName.equals(rowSelectedTheme)) {
			holder.ivCheckBox.setVisibility(View.VISIBLE);
		} else {
			holder.ivCheckBox.setVisibility(View.GONE);
		}

		String shortName;
		if (!theme.fromAsset) {
			// File name without folder or extension: "/themes/blue sky.png" gives "blue sky".
			shortName = fullName.substring(fullName.lastIndexOf("/") + 1, fullName.lastIndexOf("."));

			File imgFile = new File(fullName);

			
			Glide
			.with(activity)
			.load(imgFile)
			.into(holder.image);
			 
		} else {
			// Asset names skip one more character after the slash, so "…/albums/xocean.jpg" gives
			// "ocean".
			shortName = fullName.substring(fullName.lastIndexOf("/") + 2, fullName.lastIndexOf("."));
			Glide
			.with(activity)
			.load(fullName)
			.into(holder.image);

			 

		}
		// Puts the full path back; without this every redraw would cut another folder off the
		// path.
		theme.packName = fullName;
		// Capitalises each word and adds a space after each: "blue sky" gives "Blue Sky ".
		if (shortName.contains(" ")) {
			String ar[] = shortName.split(" ");
			for (String tempStr : ar) {
				themeFavName += tempStr.substring(0, 1).toUpperCase() + tempStr.substring(1, tempStr.length());
				themeFavName += " ";
			}
		} else {
			themeFavName = shortName.substring(0, 1).toUpperCase() + shortName.substring(1, shortName.length());
		}
		// Titles over 12 characters are cut and marked: "Midnight Garden " gives "Midnight
		// Gar...".
		if (themeFavName.length() > 12) {
			holder.name.setText("" + themeFavName.substring(0, 12) + "...");
		} else {
			holder.name.setText("" + themeFavName);
		}

		return view;
	}

	/**
	 * Cached child views for one cell, stored as the cell's tag.
	 */
	public static class ViewHolder {
		ImageView image;
		TextView name;
		RelativeLayout mainLay;
		FrameLayout frame;
		ImageView ivCheckBox;
	}
}
