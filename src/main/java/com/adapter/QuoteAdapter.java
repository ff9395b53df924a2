/*
 * Shows a fixed array of quote strings, one per row, in the Avenir medium font loaded from assets,
 * recycling rows through a ViewHolder kept in the view tag.
 */
package com.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import tech.lantavel.myphotokeyboard.R;

public class QuoteAdapter extends BaseAdapter {
	Context c;
	String[] list;
	Typeface fontstyle;
	SharedPreferences prefs;
	SharedPreferences.Editor edit;

	private LayoutInflater inflater;

	/**
	 * The font is read from assets once here, so each bind only reuses the same Typeface.
	 */
	public QuoteAdapter(Context c, String[] list) {
		super();
		this.c = c;
		this.list = list;
		fontstyle = Typeface.createFromAsset(this.c.getAssets(),
				"AvenirLTStd-Medium.otf");
		inflater = (LayoutInflater) this.c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public QuoteAdapter(Context context) {
	}

	@Override
	public int getCount() {

		return list.length;
	}

	@Override
	public String getItem(int position) {
		return list[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		protected TextView Mediumtext;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (convertView == null) {
			view = inflater.inflate(R.layout.quote_item_view, null);
			final ViewHolder viewHolder = new ViewHolder();
			viewHolder.Mediumtext = (TextView) view
					.findViewById(R.id.quote_item);
			view.setTag(viewHolder);
		}
		// Text and font are set on every bind because a recycled row still shows the quote it was
		// last bound to.
		final ViewHolder holder = (ViewHolder) view.getTag();
		holder.Mediumtext.setText(list[position]);
		holder.Mediumtext.setTypeface(fontstyle);
		return view;
	}

}
