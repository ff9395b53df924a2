package com.example.slidingtab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.my.stylsihtext.fencyart.fencyfont.fencytext.Globle;
import com.my.stylsihtext.fencyart.fencyfont.fencytext.Utils;

/**
 * Grid of built-in nature arts taken from Globle.Nature_art through ArtAdapter; the grid, its
 * share dialog and copy come from LoveArt.
 */
public class NatureArt extends LoveArt {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// super creates gridView, so it must run before the adapter is set.
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		// Records this tab, number 1, as the art tab that built its view last.
		Utils.g = 1;
		gridView.setAdapter(new ArtAdapter(getActivity(), Globle.Nature_art));
		return rootView;
	}
}
