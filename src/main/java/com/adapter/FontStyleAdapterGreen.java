/*
 * Lists font names, each drawn in the typeface fetched for its index in the constructor, and marks
 * the row whose index equals the saved "fontPosition" preference. A tap writes that row's position
 * back and redraws the whole list, so getView, which reads the preference on every bind, moves the
 * check and the highlight to the new row.
 */
package com.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;

import tech.lantavel.myphotokeyboard.KeypadGreenUtils;
import tech.lantavel.myphotokeyboard.R;

/**
 * FontLoadActivity's font list: each name is drawn in its own typeface; tapping a row saves its
 * position ("fontPosition") as the keyboard's key font and marks it.
 */
public class FontStyleAdapterGreen extends BaseAdapter {
	ArrayList<String> fontNames;
	Context mContext;
	SharedPreferences prefs;
	Typeface[] typefaces;
	private LayoutInflater inflater;

	public FontStyleAdapterGreen(Context ctx, ArrayList<String> fontNames) {
		this.mContext = ctx;
		this.fontNames = fontNames;
		prefs = mContext.getSharedPreferences(KeypadGreenUtils.THEME_PREFS, Context.MODE_PRIVATE);
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// One typeface per name, fetched up front by list index, so name i is drawn in font i and
		// scrolling does no font loading.
		typefaces = new Typeface[fontNames.size()];
		for (int i = 0; i < typefaces.length; i++) {
			typefaces[i] = KeypadGreenUtils.getFontTypeface(mContext, i);
		}
	}

	@Override
	public int getCount() {
		return fontNames.size();
	}

	@Override
	public String getItem(int position) {
		return fontNames.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		TextView fontName;
		RadioButton check;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.fontstyle_item_green, parent, false);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.fontName = (TextView) view.findViewById(R.id.fontName);
			viewHolder.check = (RadioButton) view.findViewById(R.id.fontCheck);
			view.setTag(viewHolder);
		}
		ViewHolder holder = (ViewHolder) view.getTag();
		holder.fontName.setText(fontNames.get(position));
		holder.fontName.setTypeface(typefaces[position]);

		// With nothing saved, the default 0 marks the first row.
		boolean selected = prefs.getInt("fontPosition", 0) == position;
		holder.check.setChecked(selected);
		view.setBackgroundColor(selected ? 0xFFBBDEFB : 0xFFFFFFFF);

		// Set on every bind because a recycled row may now stand for a different position.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// commit writes before returning, so the redraw that follows already reads the new
				// position and clears the old row's mark.
				prefs.edit().putInt("fontPosition", position).commit();
				notifyDataSetChanged();
			}
		});
		return view;
	}
}
