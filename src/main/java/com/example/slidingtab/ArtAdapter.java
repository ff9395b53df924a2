/*
 * Fills grid cells with strings from the static Globle.Nature_art array, inflating one new
 * custom_text_view_raw row per position. The array passed to the constructor only decides how many
 * cells there are, through getCount; its contents are never displayed.
 */
package com.example.slidingtab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.my.stylsihtext.fencyart.fencyfont.fencytext.Globle;
import com.vanniktech.emoji.EmojiTextView;

import tech.lantavel.myphotokeyboard.R;

public class ArtAdapter extends BaseAdapter {
	Context context;
	private String[] ascii;
	private String[] font;
	private LayoutInflater inflater = null;
	int type;
	String text;

	public ArtAdapter(Context context, String[] ascii) {
		this.context = context;
		this.ascii = ascii;
		// The inflater is fetched once here and reused by every getView call.
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The cell count comes from ascii, but getView reads Globle.Nature_art, so that array
		// needs at least as many entries or getView throws ArrayIndexOutOfBoundsException.
		return ascii.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = new ViewHolder();
		View rowView;
		// convertView is not reused, so each call builds a new row and a new holder.
		rowView = inflater.inflate(R.layout.custom_text_view_raw, null);
		holder.fram = (FrameLayout) rowView.findViewById(R.id.frme);
		int height = holder.fram.getHeight();
		int width = holder.fram.getWidth();
		holder.textView = (EmojiTextView) rowView.findViewById(R.id.textView);
		holder.textView.setHeight(height);
		holder.textView.setWidth(width);
		rowView.setTag(holder);
		// The text comes from Globle.Nature_art at this position, not from the ascii array.
		holder.textView.setText(Globle.Nature_art[position],
				null);

		return rowView;
	}

	private static class ViewHolder {
		public FrameLayout fram;
		private EmojiTextView textView;
	}
}
