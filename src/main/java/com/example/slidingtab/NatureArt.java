package com.example.slidingtab;

import android.app.Dialog;
import android.os.Bundle;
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

import tech.lantavel.myphotokeyboard.R;

/**
 * Grid of built-in nature arts taken from Globle.Nature_art. No asset file is read here.
 */
public class NatureArt extends Fragment {

	GridView gridView;
	ArtAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_art, container,
				false);
		gridView = (GridView) rootView.findViewById(R.id.gridView1);
		
		// Sets the shared static Utils.g to 1 before the adapter is created. The value is replaced
		// when another art fragment creates its view.
		Utils.g = 1;
		
		// The adapter gets the Globle.Nature_art reference directly, so changes to that array show
		// up in this grid.
		adapter = new ArtAdapter(getActivity(), Globle.Nature_art);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new ItemClickListener());
		return rootView;

	}
	
	class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View v, int position,
				long arg3) {
			// The shared text is read from the tapped cell's TextView.
			TextView tv = (TextView) v.findViewById(R.id.textView);
		
			String text = tv.getText().toString();
			
			if (text == null) {
				Toast.makeText(getActivity(), "Please select text...",
						Toast.LENGTH_SHORT).show();
			} else {
				
				// One new dialog per tap. The copy and WhatsApp actions close it after acting, and
				// the share action leaves it open.
				final Dialog dialog = new Dialog(getActivity());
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

				// The text is captured per listener, so each dialog acts only on the cell that
				// opened it.
				btnCopy.setOnClickListener(new CopyToClipboardListener(text,
						dialog));
				btnWhatsApp.setOnClickListener(new ShareWhatsAppListener(text,
						dialog));
				btnShare.setOnClickListener(new ShareTextListener(text));
				btnClose.setOnClickListener(new CloseDialogListener(dialog));

				dialog.show();
			}
		}
		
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
