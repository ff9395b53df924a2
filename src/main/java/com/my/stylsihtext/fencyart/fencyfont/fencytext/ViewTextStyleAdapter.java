/*
 * Supplies one list row per entry of font, each showing the current text in one style, with type
 * choosing how the row is built. Mode 1 replaces letters with the row's table in Globle.nameStyle,
 * mode 2 puts the text into the row's Globle.decorative template, and mode 3 prints the text above
 * the row's entry of asciiArray. setName swaps text and mode together and triggers a redraw.
 */
package com.my.stylsihtext.fencyart.fencyfont.fencytext;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import tech.lantavel.myphotokeyboard.R;

public class ViewTextStyleAdapter extends BaseAdapter {
	Context context;
	private String[] font,asciiArray;
	int type;
	String text;
	private LayoutInflater inflater = null;

	public ViewTextStyleAdapter(Context context, String[] font,
			String[] asciiArray, String name, int value) {
		this.context = context;
		this.font = font;
		this.asciiArray = asciiArray;
		this.type = value;
		this.text = name;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Row count follows font; Globle.nameStyle, Globle.decorative and asciiArray are indexed
		// by the same position, so they must be at least this long.
		return font.length;
	}

	@Override
	public Object getItem(int position) {
		return font[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Both values change together because getView reads text and type at the same time.
	 */
	public void setName(String name, int value) {
		this.text = name;
		this.type = value;
		notifyDataSetChanged();

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		ViewHolderAscii vha = null;
		// A fresh row is inflated on every call and convertView is not reused; mode 3 uses its own
		// holder type.
		if (type == 1) {
			vh = new ViewHolder();
			View item_View = inflater.inflate(R.layout.text_view_raw, null);
			vh.textView = (TextView) item_View.findViewById(R.id.textView);
			item_View.setTag(vh);
			convertView = item_View;
		} else if (type == 2) {
			vh = new ViewHolder();
			View item_View = inflater.inflate(R.layout.text_view_raw, null);
			vh.textView = (TextView) item_View.findViewById(R.id.textView);
			item_View.setTag(vh);
			convertView = item_View;
		} else if (type == 3) {
			vha = new ViewHolderAscii();
			View item_View = inflater.inflate(R.layout.text_view_raw, null);
			vha.textView = (TextView) item_View.findViewById(R.id.textView);
			item_View.setTag(vha);
			convertView = item_View;
		}

		if (type == 1) {

			// Lowercased first so capitals are styled too: "Hi!" maps 'h' and 'i' to entries 7 and
			// 8 of this row's table and keeps '!' unchanged.
			char[] ch = text.toLowerCase().toCharArray();
			vh.textView.setText(StyleMaker(ch, Globle.nameStyle[position]));
		} else if (type == 2) {
			// Every occurrence of "abc" in the template is replaced by the typed text.
			vh.textView.setText(Globle.decorative[position].replace("abc",
					text));
		} else if (type == 3) {
			vha.textView
					.setText(text + "\n" + asciiArray[position]);
		}
		return convertView;
	}

	// Maps each lowercase letter a-z to its counterpart in the style table; other chars pass through
	private String StyleMaker(char[] ch, String[] font) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < ch.length; i++) {

			// The offset from 'a' selects the table entry: 'c' gives 2, while a digit such as '5'
			// gives a negative offset and is appended unchanged.
			if (ch[i] - 'a' >= 0 && ch[i] - 'a' <= 25) {
				sb.append(font[ch[i] - 'a']);
			} else {
				sb.append(ch[i]);
			}
		}
		return sb.toString();
	}

	private static class ViewHolder {
		private TextView textView;
	}

	private static class ViewHolderAscii {
		private TextView textView;

	}

}
