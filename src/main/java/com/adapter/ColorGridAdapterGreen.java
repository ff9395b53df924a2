package com.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import tech.lantavel.myphotokeyboard.R;

/**
 * SwipeSettingTab's colour grid: one rounded cell per colour, in the order of the given array.
 */
public class ColorGridAdapterGreen extends BaseAdapter {
	/**
	 * Colours are ARGB ints; the cell count is the array's length and getItem boxes each one.
	 */
	int[] colors;
	Context mContext;
	private LayoutInflater inflater;

	public ColorGridAdapterGreen(Context ctx, int[] colors) {
		this.mContext = ctx;
		this.colors = colors;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return colors.length;
	}

	@Override
	public Integer getItem(int position) {
		return colors[position];
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow the array order, not the colour.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A recycled cell is reused as it is; only its background is replaced below.
		if (view == null) {
			view = inflater.inflate(R.layout.colorgrid_item_green, parent, false);
		}
		// Each cell gets its own copy of the shape so colouring one leaves the others alone.
		GradientDrawable cell = (GradientDrawable) mContext.getResources()
				.getDrawable(R.drawable.roundrect).mutate();
		cell.setColor(colors[position]);
		view.findViewById(R.id.colorCell).setBackground(cell);
		return view;
	}
}
