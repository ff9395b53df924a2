/*
 * Presents a grid of gesture text art read entirely from the Gesture.json asset and lets the user
 * copy or share a tapped cell. onCreateView inflates the grid layout, calls loadJSONFromAsset,
 * collects every "artid" into artIds and gives that list straight to a Christmasadapter. A tap is
 * handled by GestureItemClickListener, which opens a share dialog and wires copy, WhatsApp, share
 * and close buttons to small listeners that capture the tapped text and the dialog. All of this
 * needs the fragment attached, because assets, toasts and dialogs come from getActivity().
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

public class Gesture extends Fragment {
    GridView gridView;
    Christmasadapter adapter;
    /**
     * The adapter is given this same list, so it is the grid's whole data; it persists across view
     * rebuilds on this instance.
     */
    ArrayList<String> artIds = new ArrayList<>();


    public Gesture() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.activity_art, container, false);

        gridView = (GridView) rootView.findViewById(R.id.gridView1);
        // Stores 1 in the static Utils.g; other fragments write to the same field, and the last
        // one to do so wins.
        Utils.g = 1;


        // Reset so a rebuilt view on the same instance does not show every id twice.
        artIds.clear();
        try {
            // The asset must be an object whose "artInfo" array holds objects with an "artid"
            // string.
            JSONObject obj = new JSONObject(loadJSONFromAsset());
            JSONArray m_jArry = obj.getJSONArray("artInfo");

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                Log.d("Details-->", jo_inside.getString("artid"));
                String artId = jo_inside.getString("artid");

                //Add your values in your `ArrayList` as below:
                artIds.add(artId);
            }
        } catch (JSONException e) {
            // On a missing key, parsing stops here; ids gathered so far stay and the grid is shown
            // with them.
            e.printStackTrace();
        }


        // Unlike the food and fun tabs, no built-in entries are added: 6 ids in the asset mean 6
        // cells.
        adapter = new Christmasadapter(getActivity(), artIds);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new GestureItemClickListener());

        return rootView;
    }

    /**
     * Returns the whole Gesture.json asset as a UTF-8 string, with the buffer sized by
     * available(), or null if an IOException is thrown.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {

            InputStream is = getActivity().getAssets().open("Gesture.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            // UTF-8 keeps multi-byte characters in the art intact.
            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }
    /**
     * Inner class so it can use getActivity(); each tap builds a new dialog.
     */
    class GestureItemClickListener implements android.widget.AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            // Taken from the tapped cell's textView, so it matches what is shown, not
            // list.get(position).
            String text = ((TextView) view.findViewById(R.id.textView)).getText().toString();

            if (text == null) {
                Toast.makeText(getActivity(), "Please select text...", Toast.LENGTH_SHORT).show();
            }
            else {
                final Dialog dialog = new Dialog(getActivity());
                // Required before setContentView; Android rejects window features once content
                // exists.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.share_dialog);
                // Allows the back key to close the dialog as well.
                dialog.setCancelable(true);
                ImageView btn_copy = (ImageView) dialog.findViewById(R.id.btn_copy_dialog);
                ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);
                ImageView btn_whatsapp = (ImageView) dialog.findViewById(R.id.btn_whatsapp);
                ImageView btn_share = (ImageView) dialog.findViewById(R.id.btn_share_dialog);
                // Copy, WhatsApp and close capture the dialog to dismiss it; share captures only
                // the text.
                btn_copy.setOnClickListener(new GestureCopyClickListener(text, dialog));
                btn_whatsapp.setOnClickListener(new GestureWhatsAppClickListener(text, dialog));
                btn_share.setOnClickListener(new GestureShareClickListener(text));
                iv_close.setOnClickListener(new GestureCloseClickListener(dialog));
                dialog.show();
            }
        }

        /**
         * Calls Globle.setClipboard with the text, shows a toast, then dismisses.
         */
        class GestureCopyClickListener implements View.OnClickListener {
            final String text;
            final Dialog dialog;

            GestureCopyClickListener(String text, Dialog dialog) {
                this.text = text;
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                Globle.setClipboard(getActivity(), text);
                Toast.makeText(getActivity(), "Coppied to clipboard", Toast.LENGTH_SHORT).show();
                this.dialog.dismiss();
            }
        }

        /**
         * Calls Globle.shareToWhatsApp with the text, then dismisses.
         */
        class GestureWhatsAppClickListener implements View.OnClickListener {
            final String text;
            final Dialog dialog;

            GestureWhatsAppClickListener(String text, Dialog dialog) {
                this.text = text;
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                Globle.shareToWhatsApp(getActivity(), text);
                this.dialog.dismiss();
            }
        }

        /**
         * Has no dialog reference, so the dialog stays up after sharing.
         */
        class GestureShareClickListener implements View.OnClickListener {
            final String text;

            GestureShareClickListener(String text) {
                this.text = text;
            }

            @Override
            public void onClick(View v) {
                Globle.shareText(getActivity(), text);
            }
        }

        /**
         * Only dismisses; attached to the close icon.
         */
        class GestureCloseClickListener implements View.OnClickListener {
            final Dialog dialog;

            GestureCloseClickListener(Dialog dialog) {
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                this.dialog.dismiss();
            }
        }
    }
}
