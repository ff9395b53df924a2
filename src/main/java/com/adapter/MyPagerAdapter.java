/*
 * Feeds a fragment pager in which each page is a CustomFragment made from the string and the index
 * at that position.
 */
package com.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import tech.lantavel.myphotokeyboard.CustomFragment;
import tech.lantavel.myphotokeyboard.KeypadGreenUtils;

public class MyPagerAdapter extends FragmentPagerAdapter {

	private List<String> strings;

	public MyPagerAdapter(FragmentManager fm, List<String> strings) {
		super(fm);
		this.strings = strings;
	}

	@Override
	public Fragment getItem(int position) {
		return CustomFragment.newInstance(strings.get(position), position);
	}

	/**
	 * The page count comes from KeypadGreenUtils.TabName, not from strings, so strings must hold
	 * at least that many entries or getItem goes out of range.
	 */
	@Override
	public int getCount() {
		return KeypadGreenUtils.TabName.size();
	}
}
