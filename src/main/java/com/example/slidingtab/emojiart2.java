/*
 * Builds a grid of art entries whose ids come from the bundled emojiart2.json asset, and lets the
 * user copy or share the text of a tapped cell. onCreateView loads the asset through
 * loadJSONFromAsset, collects each "artid" of the "artInfo" array into artIds, and gives that list
 * to a Christmasadapter for the grid. A tap opens an untitled dialog whose copy, WhatsApp, share
 * and close buttons each get their own listener holding the tapped text and the dialog.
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

public class emojiart2 extends Fragment {

    GridView gridView;
    /**
     * Ids read from the asset, in file order; the adapter is built on this same list, so it holds
     * the grid's rows.
     */
    ArrayList<String> artIds = new ArrayList<>();
    Christmasadapter adapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(
                R.layout.activity_art, container, false);
        gridView = (GridView) rootView.findViewById(R.id.gridView1);

        Utils.g=1;
        // The list is a field and outlives the view, and onCreateView can run again on the same
        // fragment, for example when it returns from the back stack; clearing first keeps ids from
        // being added twice.
        artIds.clear();
        try {
            JSONObject obj = new JSONObject(loadJSONFromAsset());
            // The asset must be an object with an "artInfo" array whose elements each carry a
            // string "artid". A missing key or a bad element throws JSONException, which ends the
            // loop but keeps earlier ids, so a failure at index 3 leaves three entries in the
            // grid.
            JSONArray m_jArry = obj.getJSONArray("artInfo");

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                Log.d("Details-->", jo_inside.getString("artid"));
                String artid = jo_inside.getString("artid");
                artIds.add(artid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        adapter = new Christmasadapter(getActivity(), artIds);

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ShareDialogItemClickListener());
        return rootView;
    }


    /**
     * Reads the whole emojiart2.json asset into one byte buffer sized by available() and decodes
     * it as UTF-8; returns null when opening or reading throws IOException.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("emojiart2.json");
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

    class ShareDialogItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {
            // The text is taken straight from the tapped row's R.id.textView, so whatever the
            // adapter put there is what gets copied or shared.
            final TextView t = (TextView) v.findViewById(R.id.textView);
            final String text = t.getText().toString();
            if (text == null) {
                Toast.makeText(getActivity(), "Please select text...", Toast.LENGTH_SHORT).show();
                return;
            }

            // A new dialog is built on every tap, and each listener below captures this dialog and
            // this text, so they act on this tap only.
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.share_dialog);
            dialog.setCancelable(true);

            ImageView btnCopy = (ImageView) dialog.findViewById(R.id.btn_copy_dialog);
            ImageView btnClose = (ImageView) dialog.findViewById(R.id.iv_close);
            ImageView btnWhatsApp = (ImageView) dialog.findViewById(R.id.btn_whatsapp);
            ImageView shareButton = (ImageView) dialog.findViewById(R.id.btn_share_dialog);
            btnCopy.setOnClickListener(new CopyTextClickListener(text, dialog));
            btnWhatsApp.setOnClickListener(new WhatsAppShareClickListener(text, dialog));
            shareButton.setOnClickListener(new ShareTextClickListener(text));
            btnClose.setOnClickListener(new DialogCloseClickListener(dialog));
            dialog.show();
        }


        class DialogCloseClickListener implements View.OnClickListener {
            final Dialog dialog;

            DialogCloseClickListener(Dialog dialog) {
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }


        class CopyTextClickListener implements View.OnClickListener {
            final String text;
            final Dialog dialog;

            CopyTextClickListener(String text, Dialog dialog) {
                this.text = text;
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                Globle.setClipboard(getActivity(), text);
                Toast.makeText(getActivity(), "Coppied to clipboard", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        }

        class WhatsAppShareClickListener implements View.OnClickListener {
            final String text;
            final Dialog dialog;

            WhatsAppShareClickListener(String text, Dialog dialog) {
                this.text = text;
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                Globle.shareToWhatsApp(getActivity(), text);
                dialog.dismiss();
            }
        }

        /**
         * Unlike copy and WhatsApp, this listener does not dismiss the dialog, so it stays open
         * after Globle.shareText returns.
         */
        class ShareTextClickListener implements View.OnClickListener {
            final String text;

            ShareTextClickListener(String text) {
                this.text = text;
            }

            @Override
            public void onClick(View v) {
                Globle.shareText(getActivity(), text);
            }
        }
    }
}
