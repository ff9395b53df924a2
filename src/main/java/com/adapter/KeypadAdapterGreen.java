/*
 * Lists the enabled keyboard languages and lets a tap make one current. Each entry has the form
 * name, dot, number: the row shows the part before the last dot, and a tap parses the part after
 * it as the current language. The tap then stores the choice in the theme preferences and starts
 * loading a matching dictionary file in the background when one exists. Finally it asks the
 * running SimpleGreenIME to switch keyboards and redraws the list so the highlight moves.
 */
package com.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellador.DictionaryLoadingGreen;

import java.io.File;
import java.util.ArrayList;

import tech.lantavel.myphotokeyboard.KeypadGreenUtils;
import tech.lantavel.myphotokeyboard.R;
import tech.lantavel.myphotokeyboard.SimpleGreenIME;

public class KeypadAdapterGreen extends BaseAdapter {
	ArrayList<String> LangName;
	Context mContext = null;
	Typeface customfont;
	SharedPreferences prefs;
	SharedPreferences.Editor edit;
	
	private LayoutInflater inflater;

	public KeypadAdapterGreen(Context ctx,ArrayList<String> LangName) {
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
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (convertView == null) {
			view = inflater.inflate(R.layout.keypad_langs_item_green, null);
			final ViewHolder viewHolder = new ViewHolder();
			viewHolder.Mediumtext = (TextView) view.findViewById(R.id.textlang);
			view.setTag(viewHolder);

		}

		final ViewHolder holder = (ViewHolder) view.getTag();

		// Drops everything from the last dot on, e.g. "English.0" shows as "English"; an entry
		// with no dot makes lastIndexOf return -1 and substring throws.
		String name = LangName.get(position).substring(0,
				LangName.get(position).lastIndexOf("."));
		
		holder.Mediumtext.setText(name);
		holder.Mediumtext.setTypeface(customfont);

		// The highlighted row is the one whose position equals the shared selectedLang index, not
		// the one whose number matches CurrentLang.
		if (KeypadGreenUtils.selectedLang == position) {
			view.setBackgroundResource(R.drawable.patti_bg_selected);

		} else {
			view.setBackgroundResource(R.drawable.patti_bg_unselected);
		}

		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				KeypadGreenUtils.selectedLang = position;
				// Parses the number after the last dot, e.g. "Hindi.2" gives 2; a non-numeric
				// suffix throws NumberFormatException.
				KeypadGreenUtils.CurrentLang = Integer.parseInt(
						LangName.get(position).substring(
								LangName.get(position).lastIndexOf(".") + 1,
								LangName.get(position).length()));
				edit.putInt("CurrLang", KeypadGreenUtils.CurrentLang);
				edit.putInt("SelectLang", KeypadGreenUtils.selectedLang);
				// Must run before the next put, since this call is what sets selectLangName.
				setSelectLangName(LangName.get(position));
				edit.putString("SelectLangName",
						KeypadGreenUtils.selectLangName);
				edit.commit();
				((SimpleGreenIME) SimpleGreenIME.ims).SetSelectKeyBoard();
				// Rebinds every row so the selected background moves to the tapped entry.
				notifyDataSetChanged();
			}
		});

		return view;
	}
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setSelectLangName(String name) {
		String SelectDicName;
		// The base name ends at the first "(" or else at the first dot, e.g. "English(US).3"
		// becomes "English", whose dictionary is looked up as dictionaries/English.txt under
		// rootPath.
		if (name.contains("(")) {
			SelectDicName = name.substring(0, name.indexOf("(", 0));
		} else if (name.indexOf(".", 0) >= 0) {
			SelectDicName = name.substring(0, name.indexOf(".", 0));
		} else {
			SelectDicName = name;
		}
		KeypadGreenUtils.selectLangName = SelectDicName;
		File dictionary = new File(KeypadGreenUtils.rootPath+"/dictionaries/", SelectDicName + ".txt");
		// Loading starts only when the file exists and runs on the shared thread pool, so the tap
		// returns before the dictionary is read.
		if (dictionary.exists()) {
			new DictionaryLoadingGreen(mContext).executeOnExecutor(
        			AsyncTask.THREAD_POOL_EXECUTOR, dictionary);
		}
	}
}
