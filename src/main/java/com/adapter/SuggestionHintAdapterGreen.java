/*
 * Renders suggestion strings as a row of emoji-capable text cells, each as wide as its text and as
 * tall as the strip. The shared text color and suggestion text size are applied when a cell is
 * first inflated.
 */
package com.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;

import tech.lantavel.myphotokeyboard.KeypadGreenUtils;
import tech.lantavel.myphotokeyboard.R;

public class SuggestionHintAdapterGreen extends BaseAdapter {
	int themeno;
	ArrayList<String> suggestions;
	Context mContext = null;
	int textwid;

	private LayoutInflater inflater;

	public SuggestionHintAdapterGreen(Context ctx, ArrayList<String> suggestions,
			int themeno, int scrwid) {
		this.mContext = ctx;
		this.suggestions = suggestions;
		this.themeno = themeno;
		this.textwid = scrwid / 3;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {

		return suggestions.size();
	}

	@Override
	public String getItem(int position) {
		return suggestions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		protected EmojiTextViewGreen Mediumtext;
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (convertView == null) {
			view = inflater.inflate(R.layout.hint_sugg_item, null);
			final ViewHolder viewHolder = new ViewHolder();
			viewHolder.Mediumtext = (EmojiTextViewGreen) view
					.findViewById(R.id.hint_item);
			// Color and size are set only at inflation, so a recycled cell keeps the values that
			// were current when it was created.
			viewHolder.Mediumtext.setTextColor(KeypadGreenUtils.textColorCode);
			viewHolder.Mediumtext
					.setTextSize(KeypadGreenUtils.suggestiontextsize);

			view.setTag(viewHolder);

		}

		final ViewHolder holder = (ViewHolder) view.getTag();

		// Fresh params are built on each bind: wrap-content width lets long suggestions take more
		// room, and match-parent height fills the strip.
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		
		holder.Mediumtext.setLayoutParams(ll);
		// Padding values are in pixels, so the 18 on each side is not scaled by screen density.
		holder.Mediumtext.setPadding(18, 0, 18, 0);

		holder.Mediumtext.setText(suggestions.get(position));

		// A transparent row background lets whatever lies behind the list show through.
		view.setBackgroundColor(Color.TRANSPARENT);
		return view;
	}
}
