/*
 * Shows the Globle.Celebration_art strings in a grid through celebrationadapter and opens a share
 * dialog for the tapped cell. onCreateView builds the grid and registers the item listener. The
 * item listener reads the tapped cell's text and passes that one string to four small click
 * listeners, one for each dialog button. Copy, WhatsApp and close also receive the dialog so they
 * can dismiss it; plain share leaves it open.
 */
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

public class CelebrationArt extends Fragment {
    GridView gridView;
    celebrationadapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_art, container, false);
        gridView = (GridView) view.findViewById(R.id.gridView1);

        // Writes 6 to the static Utils.g before the adapter is built. ErasterArt writes 7, and
        // Christmas and Flowers write 1, so the value left is the one from the fragment whose view
        // was created last.
        Utils.g = 6;
        adapter = new celebrationadapter(getActivity(), Globle.Celebration_art);
        gridView.setAdapter(adapter);
        // The listener ignores position and id and works only from the text the tapped cell shows.
        gridView.setOnItemClickListener(new CelebrationArtItemClickListener());
        return view;
    }

    class CelebrationArtItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The text is read straight from the tapped cell's textView, not from the adapter's
            // data, so what is copied or shared is exactly what the cell displays.
            String currentItem = ((TextView) view.findViewById(R.id.textView)).getText().toString();

            if (currentItem == null )
                Toast.makeText(getActivity(), "Please select text...", Toast.LENGTH_SHORT).show();
            else {
                // A new dialog is built on every tap. Because it is cancelable, the back key
                // closes it as well as the close icon does.
                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.share_dialog);
                dialog.setCancelable(true);

                // These lookups must come after setContentView above, because before it the dialog
                // holds none of the share_dialog views.
                ImageView iv_copy_dialog = (ImageView) dialog.findViewById(R.id.btn_copy_dialog);
                ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);
                ImageView btn_share_whatsapp = (ImageView) dialog.findViewById(R.id.btn_whatsapp);
                ImageView btn_share = (ImageView) dialog.findViewById(R.id.btn_share_dialog);

                // Every listener gets the same captured text, so a later tap builds a new dialog
                // with its own listeners rather than changing these.
                iv_copy_dialog.setOnClickListener(new CelebrationArtCopyClipboardListener(currentItem, dialog));
                btn_share_whatsapp.setOnClickListener(new CelebrationArtShareWhatsAppListener(currentItem, dialog));
                btn_share.setOnClickListener(new CelebrationArtShareTextListener(currentItem));
                iv_close.setOnClickListener(new CelebrationArtCloseDialogListener(dialog));

                dialog.show();
            }
        }

        /**
         * Close Dialog Listener
         */
        class CelebrationArtCloseDialogListener implements View.OnClickListener {
            final Dialog dialog;

            CelebrationArtCloseDialogListener(Dialog dialog) {
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                // Only dismisses; nothing is copied or shared.
                dialog.dismiss();
            }
        }

        /**
         * Share Text Listener
         */
        class CelebrationArtShareTextListener implements View.OnClickListener {
            final String text;

            CelebrationArtShareTextListener(String text) {
                this.text = text;
            }

            @Override
            public void onClick(View v) {
                // Hands the text to Globle.shareText with the hosting activity and, unlike the
                // other actions, leaves the dialog open.
                Globle.shareText(getActivity(), text);
            }
        }

        /**
         * Share WhatsApp Listener
         */
        class CelebrationArtShareWhatsAppListener implements View.OnClickListener {
            final String text;
            final Dialog dialog;

            CelebrationArtShareWhatsAppListener(String text, Dialog dialog) {
                this.text = text;
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                // The dialog is dismissed only after Globle.shareToWhatsApp returns.
                Globle.shareToWhatsApp(getActivity(), text);
                dialog.dismiss();
            }
        }

        /**
         * Copy ClipBoard Listener
         */
        class CelebrationArtCopyClipboardListener implements View.OnClickListener {
            final String text;
            final Dialog dialog;

            CelebrationArtCopyClipboardListener(String text, Dialog dialog) {
                this.text = text;
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                // Copies first, then shows the toast with the activity context, then dismisses the
                // dialog.
                Globle.setClipboard(getActivity(),text);
                Toast.makeText(getActivity(), "Coppied to clipboard", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        }

    }
}
