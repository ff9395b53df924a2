/*
 * Shows mood text art in a grid: the fixed Globle.Mood_art entries first, then the "artid" values
 * read from the "artInfo" array of the Mood.json asset. onCreateView parses the asset through
 * loadJSONFromAsset into artIds, copies both sources into one new list and binds a moodadapter
 * over it. Tapping a cell opens a share dialog whose buttons are wired to nested listener classes
 * holding the cell's text.
 */
package com.example.slidingtab;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.my.stylsihtext.fencyart.fencyfont.fencytext.Globle;
import com.my.stylsihtext.fencyart.fencyfont.fencytext.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tech.lantavel.myphotokeyboard.R;

public class MoodArt extends Fragment {

	GridView gridView;
	moodadapter adapter;
	ArrayList<String> artIds = new ArrayList<String>();
	ArrayList<String> optionlist;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_art, container,
				false);
		gridView = (GridView) rootView.findViewById(R.id.gridView1);
		
		Utils.g = 5;
		
		// Without this clear, every recreation of the view would append the asset ids again and
		// the tail of the grid would repeat.
		artIds.clear();
		try {
    		// Any JSON error is caught below, keeping the ids read so far; with no asset ids at
    		// all the grid still shows the built-in entries.
    		JSONObject obj = new JSONObject(loadJSONFromAsset());
    		JSONArray m_jArry = obj.getJSONArray("artInfo");

    		for (int i = 0; i < m_jArry.length(); i++) {
    			JSONObject jo_inside = m_jArry.getJSONObject(i);

    			Log.d("Details-->", jo_inside.getString("artid"));
    			String artID = jo_inside.getString("artid");

    			artIds.add(artID);

    		}
    	} catch (JSONException e) {
    		e.printStackTrace();
    	}

		// built-in mood arts first, then the ones from the asset file
		ArrayList<String> list = new ArrayList<String>(Arrays.asList(Globle.Mood_art));

			// Appends in file order after the built-in entries; for example three Globle.Mood_art
			// entries and two file ids give five cells, the file ids at positions 3 and 4.
			for(int i=0; i < artIds.size(); i++){
				list.add(artIds.get(i));
			}
		
		adapter = new moodadapter(getActivity(), list);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new ItemClickListener());
		return rootView;

	}
	
	/**
	 * Reads the asset in one call into a buffer sized by available() and decodes it as UTF-8;
	 * returns null when an IOException occurs.
	 */
	public String loadJSONFromAsset() {
		String json = null;
		try {
			InputStream is = getActivity().getAssets().open("Mood.json");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");
		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
		return json;
	}
	
	class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View v, int position,
				long arg3) {
			// Looks only inside the tapped cell, so the cell layout moodadapter supplies needs a
			// TextView with this id.
			TextView tv = (TextView) v.findViewById(R.id.textView);
		
			String text = tv.getText().toString();
			
			if (text == null) {
				Toast.makeText(getActivity(), "Please select text...",
						Toast.LENGTH_SHORT).show();
			} else {
				
				final Dialog dialog = new Dialog(getActivity());
				// Placed before setContentView because Android rejects window feature requests
				// once content is set.
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.share_dialog);
				dialog.setCancelable(true);

				ImageView btnCopy = (ImageView) dialog
						.findViewById(R.id.btn_copy_dialog);
				ImageView btnClose = (ImageView) dialog.findViewById(R.id.iv_close);

				ImageView btnWhatsApp = (ImageView) dialog
						.findViewById(R.id.btn_whatsapp);
				ImageView btnShare = (ImageView) dialog
						.findViewById(R.id.btn_share_dialog);

				// Copy and WhatsApp dismiss the dialog afterwards, Share leaves it open, and Close
				// only dismisses it.
				btnCopy.setOnClickListener(new CopyToClipboardListener(text,
						dialog));
				btnWhatsApp.setOnClickListener(new ShareWhatsAppListener(text,
						dialog));
				btnShare.setOnClickListener(new ShareTextListener(text));
				btnClose.setOnClickListener(new CloseDialogListener(dialog));

				dialog.show();
			}
		}
		
		/**
		 * As inner classes, these listeners call getActivity() on the fragment at the moment of
		 * the click.
		 */
		class CopyToClipboardListener implements View.OnClickListener {
			final String text;
			final Dialog dialog;

			CopyToClipboardListener(String text, Dialog dialog) {
				this.text = text;
				this.dialog = dialog;
			}

			@Override
			public void onClick(View v) {
				Globle.setClipboard(getActivity(), text);

				Toast.makeText(getActivity(), "Coppied to clipboard",
						Toast.LENGTH_SHORT).show();
				dialog.dismiss();
			}
		}

		class ShareWhatsAppListener implements View.OnClickListener {
			final String text;
			final Dialog dialog;

			ShareWhatsAppListener(String text, Dialog dialog) {
				this.text = text;
				this.dialog = dialog;
			}

			@Override
			public void onClick(View v) {
				Globle.shareToWhatsApp(getActivity(), text);
				dialog.dismiss();
			}
		}

		class ShareTextListener implements View.OnClickListener {
			final String text;

			ShareTextListener(String text) {
				this.text = text;
			}

			@Override
			public void onClick(View v) {
				Globle.shareText(getActivity(), text);
			}
		}

		class CloseDialogListener implements View.OnClickListener {
			final Dialog dialog;

			CloseDialogListener(Dialog dialog) {
				this.dialog = dialog;
			}

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		}
	}


}
