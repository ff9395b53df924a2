/*
 * Shows every available language with a checkbox and keeps the shared KeypadGreenUtils.languages
 * list in step with the ticks. Each chosen language is stored as its name, a dot and its position
 * in this adapter's list. That key is both how a row finds out it is ticked and where the current
 * language number comes from. A tap adds or removes the key, refuses to remove the last one,
 * rebuilds the language adapter, makes the last key in the list current and writes the whole
 * selection to the theme preferences.
 */
package com.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;

import java.util.ArrayList;

import org.json.JSONArray;

import tech.lantavel.myphotokeyboard.KeypadGreenUtils;
import tech.lantavel.myphotokeyboard.R;

public class LangsAdapterGreen extends BaseAdapter {
	ArrayList<String> LangName;
	Context mContext = null;
	Typeface customfont;
	SharedPreferences prefs;
	SharedPreferences.Editor edit;
	JsonArray jArray;

	private LayoutInflater inflater;

	public LangsAdapterGreen(Context ctx, ArrayList<String> LangName) {
		this.mContext = ctx;
		this.LangName = LangName;
		prefs = mContext.getSharedPreferences(KeypadGreenUtils.THEME_PREFS, Context.MODE_PRIVATE);
		edit = prefs.edit();
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		customfont = Typeface.createFromAsset(mContext.getAssets(),
				"AvenirLTStd-Medium.otf");
	}

	@Override
	public int getCount() {

		return LangName.size();
	}

	@Override
	public String getItem(int position) {
		return LangName.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		protected TextView Mediumtext;
		protected CheckBox checkbox;
		RelativeLayout rl, rv;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (convertView == null) {
			view = inflater.inflate(R.layout.langs_item, null);
			final ViewHolder viewHolder = new ViewHolder();
			viewHolder.Mediumtext = (TextView) view.findViewById(R.id.textlang);
			viewHolder.rl = (RelativeLayout) view.findViewById(R.id.rl_lang);
			viewHolder.rv = (RelativeLayout) view.findViewById(R.id.llm);
			viewHolder.checkbox = (CheckBox) view
					.findViewById(R.id.langselection);
			view.setTag(viewHolder);

		}

		final ViewHolder holder = (ViewHolder) view.getTag();

		holder.Mediumtext.setText(LangName.get(position));
		holder.Mediumtext.setTypeface(customfont);

		// The membership test uses the same name-dot-position key built on click, so the key
		// depends on the row's place in LangName, and reordering LangName would untick stored
		// choices.
		if (KeypadGreenUtils.languages.contains(LangName.get(position) + "."
				+ position)) {
			holder.checkbox.setChecked(true);
		} else {
			holder.checkbox.setChecked(false);
		}

		holder.rv.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				KeypadGreenUtils.flg_lang_change = 0;
				if (!holder.checkbox.isChecked()) {
					KeypadGreenUtils.languages.add(LangName.get(position) + "."
							+ position);
					holder.checkbox.setChecked(true);

				} else {
					if (holder.checkbox.isChecked()) {
						
						holder.checkbox.setChecked(false);
						// At least one language stays selected: with one key left the box is
						// ticked again and the list is left unchanged.
						if (KeypadGreenUtils.languages.size() > 1) {
							KeypadGreenUtils.languages.remove(LangName
									.get(position)
									+ "."
									+ position);

						} else {
							holder.checkbox.setChecked(true);
						}
				}
				}
				KeypadGreenUtils.setLangAdapter(mContext);
				if (KeypadGreenUtils.languages.size() == 1) {
					KeypadGreenUtils.flg_lang_change = 0;
					edit.putInt("flg_lang_change",
							KeypadGreenUtils.flg_lang_change);
				}
				// The last key in languages becomes current, whichever row was tapped: e.g. with
				// ["English.0"], ticking "Hindi" at position 2 gives ["English.0", "Hindi.2"],
				// CurrentLang 2, selectedLang 1 and selectLangName "Hindi".
				String lang = KeypadGreenUtils.languages.get(
						KeypadGreenUtils.languages.size() - 1).substring(
						KeypadGreenUtils.languages.get(
								KeypadGreenUtils.languages.size() - 1)
								.lastIndexOf(".") + 1,
						KeypadGreenUtils.languages.get(
								KeypadGreenUtils.languages.size() - 1)
								.length());
				KeypadGreenUtils.CurrentLang = Integer.parseInt(lang);
				KeypadGreenUtils.selectedLang = KeypadGreenUtils.languages
						.size() - 1;
				setSelectLangName(KeypadGreenUtils.languages.get(KeypadGreenUtils.languages
						.size() - 1));
				KeypadGreenUtils.flg_lang_change = 0;
				// The selection is saved as a JSON array string of the keys, e.g.
				// ["English.0","Hindi.2"].
				JSONArray jsonArray = new JSONArray(KeypadGreenUtils.languages);
				edit.putString("SelectedLanguages", jsonArray.toString());
				edit.putInt("CurrLang", Integer.parseInt(lang));
				edit.putInt("SelectLang", KeypadGreenUtils.selectedLang);
				edit.putString("SelectLangName",
						KeypadGreenUtils.selectLangName);
				edit.putInt("flg_lang_change",
						KeypadGreenUtils.flg_lang_change);
				 // apply writes asynchronously while commit blocks until the write is done; the
				 // flag picks apply where it is available.
				 if (KeypadGreenUtils.isUpHoneycomb) {
					 edit.apply();
		          } else {
		        	  edit.commit();
		          }
				

			}
		});

		return view;
	}

	private void setSelectLangName(String langCode) {
		String SelectDicName;
		// Keys always contain a dot because they are built as name, dot, position, so the else
		// branch never gets -1; a "(" cuts earlier, e.g. "Chinese(Simplified).4" gives "Chinese".
		if (langCode.contains("(")) {
			SelectDicName = langCode.substring(0,
					langCode.indexOf("(", 0));
		} else {
			SelectDicName = langCode.substring(0,
					langCode.indexOf(".", 0));
		}
		KeypadGreenUtils.selectLangName = SelectDicName;
	}
}
