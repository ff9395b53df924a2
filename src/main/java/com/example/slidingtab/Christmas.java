/*
 * Builds a grid of art strings from a JSON asset and opens a share dialog for the tapped one.
 * onCreateView calls loadJSONFromAsset, which opens the file named by jsonAsset. It parses the
 * "artInfo" array, gathers each element's "artid" string into artIds and shows that list through
 * Christmasadapter. Tapping a cell opens a dialog whose buttons copy, share to WhatsApp, share or
 * close; each listener holds the tapped text and, where it dismisses, the dialog.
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

public class Christmas extends Fragment {
    GridView gridView;
    Christmasadapter adapter;
    /**
     * This field outlives each view and is handed to the adapter by reference, so it is emptied
     * before every reload.
     */
    ArrayList<String> artIds = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_art, container, false);
        gridView = (GridView) view.findViewById(R.id.gridView1);
        // Sets the shared static Utils.g to 1, the same value Flowers writes.
        Utils.g = 1;
        // Without this clear, a second onCreateView on the same fragment instance would append the
        // ids again and double every cell.
        artIds.clear();
        try {
            // Expected shape: {"artInfo":[{"artid":"A"},{"artid":"B"}]} yields artIds ["A","B"]
            // and two grid cells, in array order.
            JSONObject obj = new JSONObject(loadJSONFromAsset());
            JSONArray m_jArry = obj.getJSONArray("artInfo");

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                // Logs each id under the tag "Details-->" before it is added.
                Log.d("Details-->", jo_inside.getString("artid"));

                String artid = jo_inside.getString("artid");

                artIds.add(artid);
            }


        } catch (JSONException e) {
            // A parse failure is only logged. Ids added before the failing element stay, so the
            // grid shows a partial list, or an empty one if the root object or "artInfo" cannot be
            // read.
            e.printStackTrace();
        }

        // The adapter is created after the try block, so it is built even when parsing failed.
        adapter = new Christmasadapter(getActivity(), artIds);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ChristmasItemClickListener());

        return view;
    }

    public String loadJSONFromAsset() {
        String json = null;
        try {
            // The file name comes from jsonAsset(), which is the one place to change the source.
            InputStream is = getActivity().getAssets().open(jsonAsset());
            // The buffer is sized from available() and filled by a single read, then decoded as
            // UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            // Returns null when the asset cannot be opened or read, and onCreateView passes that
            // result straight to new JSONObject.
            return null;
        }
        return json;

    }


    /** The asset the arts are read from. */
    String jsonAsset() {
        return "Christmas.json";
    }

    class ChristmasItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The text is taken from the cell's textView, which Christmasadapter filled from
            // artIds at this position.
            String currentItem = ((TextView) view.findViewById(R.id.textView)).getText().toString();

            if (currentItem == null)
                Toast.makeText(getActivity(), "Please select text...", Toast.LENGTH_SHORT).show();
            else {
                // A new cancelable dialog is built per tap, so the back key closes it too.
                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.share_dialog);
                dialog.setCancelable(true);

                // These lookups depend on setContentView above having loaded share_dialog.
                ImageView iv_copy_dialog = (ImageView) dialog.findViewById(R.id.btn_copy_dialog);
                ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);
                ImageView btn_share_whatsapp = (ImageView) dialog.findViewById(R.id.btn_whatsapp);
                ImageView btn_share = (ImageView) dialog.findViewById(R.id.btn_share_dialog);

                iv_copy_dialog.setOnClickListener(new ChristmasCopyClipboardListener(currentItem, dialog));
                btn_share_whatsapp.setOnClickListener(new ChristmasShareWhatsAppListener(currentItem, dialog));
                btn_share.setOnClickListener(new ChristmasShareTextListener(currentItem));
                iv_close.setOnClickListener(new ChristmasCloseDialogListener(dialog));

                dialog.show();
            }
        }

        /**
         * Close Dialog Listener
         */
        class ChristmasCloseDialogListener implements View.OnClickListener {
            final Dialog dialog;

            ChristmasCloseDialogListener(Dialog dialog) {
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }

        /**
         * Share Text Listener
         */
        class ChristmasShareTextListener implements View.OnClickListener {
            final String text;

            ChristmasShareTextListener(String text) {
                this.text = text;
            }

            @Override
            public void onClick(View v) {
                // Shares through Globle.shareText and leaves the dialog open.
                Globle.shareText(getActivity(), text);
            }
        }

        /**
         * Share WhatsApp Listener
         */
        class ChristmasShareWhatsAppListener implements View.OnClickListener {
            final String text;
            final Dialog dialog;

            ChristmasShareWhatsAppListener(String text, Dialog dialog) {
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
        class ChristmasCopyClipboardListener implements View.OnClickListener {
            final String text;
            final Dialog dialog;

            ChristmasCopyClipboardListener(String text, Dialog dialog) {
                this.text = text;
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                // Copies, toasts with the activity context, then dismisses the dialog.
                Globle.setClipboard(getActivity(),text);
                Toast.makeText(getActivity(), "Coppied to clipboard", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        }

    }
}
