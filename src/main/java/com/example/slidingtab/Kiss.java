/*
 * Builds a grid of text art from the "artInfo" array in the Kiss.json asset and opens a share
 * dialog when a cell is tapped. onCreateView calls loadJSONFromAsset, collects each entry's
 * "artid" string into artIds in file order, and hands that list to a Christmasadapter bound to the
 * grid. ItemClickListener reads the tapped cell's text and hands it to small listener classes on
 * the dialog buttons.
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

public class Kiss extends Fragment{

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
		
		// Cleared first because the fragment instance, and this field with it, can outlive its
		// view; a second onCreateView would otherwise append every id again and double the grid.
		artIds.clear();
		try {
    		// A parse error or a missing "artInfo" or "artid" key is caught below and keeps the
    		// ids added so far; for example {"artInfo":[{"artid":"x"},{"artid":"y"}]} yields
    		// ["x","y"].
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
	 * Reads the whole asset into one byte array sized by available() and decodes it as UTF-8;
	 * returns null when the asset cannot be opened or read.
	 */
	public String loadJSONFromAsset() {
		String json = null;
		try {
			InputStream is = getActivity().getAssets().open("Kiss.json");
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
			// Searches the tapped cell's own view, so the cell layout the adapter supplies needs a
			// TextView with this id.
			TextView tv = (TextView) v.findViewById(R.id.textView);
		
			String text = tv.getText().toString();
			
			if (text == null) {
				Toast.makeText(getActivity(), "Please select text...",
						Toast.LENGTH_SHORT).show();
			} else {
				
				final Dialog dialog = new Dialog(getActivity());
				// Must come before setContentView, since Android refuses window feature requests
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

				// Copy and WhatsApp close the dialog after acting, Share leaves it open, and Close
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
		 * As an inner class, it resolves getActivity() against the fragment when the button is
		 * clicked.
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
