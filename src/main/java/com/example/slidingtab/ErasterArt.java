/*
 * Shows the Globle.Easter_art strings in a grid through esateradapter and opens a share dialog
 * when a cell is tapped. The item listener takes the tapped cell's displayed text and wires it
 * into four button listeners on a newly built dialog. Copy, WhatsApp and close receive the dialog
 * so they can dismiss it, while the plain share listener keeps only the text.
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

public class ErasterArt extends Fragment {
    GridView gridView;
    esateradapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_art, container, false);
        gridView = (GridView) view.findViewById(R.id.gridView1);
        // Writes 7 to the static Utils.g before building the adapter. Other art fragments
        // overwrite it with their own value when their views are created.
        Utils.g = 7;
        adapter = new esateradapter(getActivity(), Globle.Easter_art);
        gridView.setAdapter(adapter);
        // The listener ignores position and id and relies only on the text shown in the tapped
        // cell.
        gridView.setOnItemClickListener(new ErasterArtItemClickListener());
        return view;
    }

    class ErasterArtItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The text is read from the cell's textView rather than from Globle.Easter_art, so
            // what is shared matches what the adapter displayed.
            String currentItem = ((TextView) view.findViewById(R.id.textView)).getText().toString();

            if (currentItem == null )
                Toast.makeText(getActivity(), "Please select text...", Toast.LENGTH_SHORT).show();
            else {
                // A new dialog is created per tap. Because it is cancelable, the back key closes
                // it besides the close icon.
                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.share_dialog);
                dialog.setCancelable(true);

                // These lookups must follow setContentView, because before it the dialog contains
                // none of the share_dialog views.
                ImageView iv_copy_dialog = (ImageView) dialog.findViewById(R.id.btn_copy_dialog);
                ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);
                ImageView btn_share_whatsapp = (ImageView) dialog.findViewById(R.id.btn_whatsapp);
                ImageView btn_share = (ImageView) dialog.findViewById(R.id.btn_share_dialog);

                // All four listeners capture this tap's text, so the dialog always acts on the
                // cell that opened it.
                iv_copy_dialog.setOnClickListener(new ErasterArtCopyClipboardListener(currentItem, dialog));
                btn_share_whatsapp.setOnClickListener(new ErasterArtShareWhatsAppListener(currentItem, dialog));
                btn_share.setOnClickListener(new ErasterArtShareTextListener(currentItem));
                iv_close.setOnClickListener(new ErasterArtCloseDialogListener(dialog));

                dialog.show();
            }
        }

        /**
         * Close Dialog Listener
         */
        class ErasterArtCloseDialogListener implements View.OnClickListener {
            final Dialog dialog;

            ErasterArtCloseDialogListener(Dialog dialog) {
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
        class ErasterArtShareTextListener implements View.OnClickListener {
            final String text;

            ErasterArtShareTextListener(String text) {
                this.text = text;
            }

            @Override
            public void onClick(View v) {
                // Passes the text to Globle.shareText with the hosting activity and does not
                // dismiss the dialog.
                Globle.shareText(getActivity(), text);
            }
        }

        /**
         * Share WhatsApp Listener
         */
        class ErasterArtShareWhatsAppListener implements View.OnClickListener {
            final String text;
            final Dialog dialog;

            ErasterArtShareWhatsAppListener(String text, Dialog dialog) {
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
        class ErasterArtCopyClipboardListener implements View.OnClickListener {
            final String text;
            final Dialog dialog;

            ErasterArtCopyClipboardListener(String text, Dialog dialog) {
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
