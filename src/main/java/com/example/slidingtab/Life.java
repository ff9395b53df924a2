/*
 * Fills a grid with text art listed under "artInfo" in the Life.json asset and offers copy,
 * WhatsApp and share actions for a tapped cell. onCreateView loads the asset through
 * loadJSONFromAsset, gathers each entry's "artid" into artIds and binds a Christmasadapter over
 * that list. ItemClickListener builds a share dialog per tap and gives the cell text to one
 * listener class per button.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tech.lantavel.myphotokeyboard.R;

public class Life extends Fragment {

	GridView gridView;
	Christmasadapter adapter;
	ArrayList<String> artIds = new ArrayList<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_art, container,
				false);
		gridView = (GridView) rootView.findViewById(R.id.gridView1);
		
		Utils.g = 1;
		
		// The list is a field that survives view recreation, so without this clear each new
		// onCreateView would add every id a second time.
		artIds.clear();
		try {
    		// JSON failures land in the catch below, keeping any ids read before the failing
    		// entry; three entries in the array give three grid cells.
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


		adapter = new Christmasadapter(getActivity(), artIds);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new ItemClickListener());
		return rootView;

	}
	
	/**
	 * Sizes the buffer from available() and reads the asset in one call before decoding it as
	 * UTF-8; an IOException makes it return null.
	 */
	public String loadJSONFromAsset() {
		String json = null;
		try {
			InputStream is = getActivity().getAssets().open("Life.json");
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
			// The TextView is looked up inside the tapped cell, so every cell the adapter produces
			// needs this id.
			TextView tv = (TextView) v.findViewById(R.id.textView);
			
			String text = tv.getText().toString();
			if (text == null) {
				Toast.makeText(getActivity(), "Please select text...",
						Toast.LENGTH_SHORT).show();
			} else {
				final Dialog dialog = new Dialog(getActivity());
				// Called before setContentView because Android rejects feature requests after
				// content exists.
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

				// Copy and WhatsApp also dismiss the dialog, Share keeps it showing, and Close
				// does nothing else.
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
		 * The listeners are inner classes, so getActivity() is read from the fragment at click
		 * time.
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
