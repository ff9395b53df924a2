package com.online;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import tech.lantavel.myphotokeyboard.DownloadedSingleThemeApplyActivity;
import tech.lantavel.myphotokeyboard.KeypadGreenUtils;
import tech.lantavel.myphotokeyboard.R;
import tech.lantavel.myphotokeyboard.SingleThemeApplyActivity;
import tech.lantavel.myphotokeyboard.ThemeName;

/**
 * Page of ListThemeActivityGreen: a grid of the built-in themes (assets/albums) followed by the
 * downloaded ones (folders under KeypadGreenUtils.SDPATH with a themethumb image).
 */
public class OfflineThemeFragmentGreen extends Fragment {

	GridView gridThemes;
	ArrayList<OfflineKeypadThemeModelGreen> themeList = new ArrayList<OfflineKeypadThemeModelGreen>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.offline_theme_fragment_green, container, false);
		gridThemes = (GridView) view.findViewById(R.id.gridThemes);
		gridThemes.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				OfflineKeypadThemeModelGreen item = themeList.get(position);
				if (item.fromAsset) {
					// Built-in themes come first, so the grid position is the theme number.
					Intent in = new Intent(getActivity(), SingleThemeApplyActivity.class);
					// Passes the file name after the last slash, e.g. "0car.png" for
					// ".../albums/0car.png".
					in.putExtra("folderName", item.packName.substring(item.packName.lastIndexOf("/") + 1));
					in.putExtra("staticTheme", false);
					in.putExtra("folderPosition", position);
					startActivity(in);
				} else {
					// The apply screen drops the last segment of this path, leaving the theme folder.
					Intent in = new Intent(getActivity(), DownloadedSingleThemeApplyActivity.class);
					// E.g. "/sd/x/themethumb/a.png" becomes "/sd/x/themethumb".
					in.putExtra("packName", item.packName.substring(0, item.packName.lastIndexOf("/")));
					startActivity(in);
				}
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloaded on every return so a theme applied meanwhile gets the check mark.
		loadThemes();
		// A new adapter each resume, with the selection read at that moment.
		gridThemes.setAdapter(new LazyThemeAdapterGreen(getActivity(), themeList, getSelectedTheme()));
	}

	void loadThemes() {
		themeList.clear();
		for (int i = 0; i < ThemeName.themename.length; i++) {
			OfflineKeypadThemeModelGreen obj = new OfflineKeypadThemeModelGreen();
			// Index prefix then name: theme 0 named "car" gives ".../albums/0car.png".
			obj.packName = "file:///android_asset/albums/" + i + ThemeName.themename[i] + ".png";
			obj.fromAsset = true;
			themeList.add(obj);
		}
		// listFiles gives null when the folder is missing or unreadable; then only built-in themes
		// show.
		File[] folders = new File(KeypadGreenUtils.SDPATH).listFiles();
		if (folders == null)
			return;
		// listFiles has no fixed order, so sorting keeps the grid order the same across reloads.
		Arrays.sort(folders);
		for (File folder : folders) {
			File[] thumbs = new File(folder, "themethumb").listFiles();
			if (thumbs == null || thumbs.length == 0)
				continue;
			// The first thumbnail by name stands for the folder.
			Arrays.sort(thumbs);
			OfflineKeypadThemeModelGreen obj = new OfflineKeypadThemeModelGreen();
			obj.packName = thumbs[0].getAbsolutePath();
			obj.fromAsset = false;
			themeList.add(obj);
		}
	}

	/**
	 * The saved selectedTheme in the form the adapter compares: a built-in "0car/car 1.png"
	 * becomes its thumbnail URI, a downloaded ".../themethumb/x.png" its themethumb folder.
	 */
	String getSelectedTheme() {
		SharedPreferences prefs = getActivity().getSharedPreferences(KeypadGreenUtils.THEME_PREFS, Activity.MODE_PRIVATE);
		// The default follows the built-in pattern with index 0.
		String selected = prefs.getString("selectedTheme", "0beauty_girl/beauty_girl 1.png");
		// A value with no slash has no folder part and is compared as stored.
		if (!selected.contains("/"))
			return selected;
		// An absolute path is a downloaded theme: drop the file name to get its themethumb folder.
		if (selected.startsWith("/"))
			return selected.substring(0, selected.lastIndexOf("/"));
		// This must match the URI loadThemes builds, or no tile gets the check mark.
		return "file:///android_asset/albums/" + selected.substring(0, selected.indexOf("/")) + ".png";
	}
}
