/*
 * Reads art ids from the Flowers.json asset and shows them in a grid, reusing Christmasadapter for
 * the cells. onCreateView calls loadJSONFromAsset, parses the "artInfo" array and collects each
 * element's "artid" string into artIds before building the adapter. A tap opens a share dialog
 * whose copy, WhatsApp, share and close buttons each get a listener holding the tapped text, plus
 * the dialog when that button dismisses it.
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

public class Flowers extends Fragment {
    GridView gridView;
    Christmasadapter adapter;
    /**
     * The list outlives each view and is given to the adapter by reference, so it is cleared
     * before every reload.
     */
    ArrayList<String> artIds = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_art, container, false);
        gridView = (GridView) view.findViewById(R.id.gridView1);
        // Writes 1 to the shared static Utils.g, the same value Christmas writes.
        Utils.g = 1;
        // Without this clear, recreating the view on the same fragment instance would append every
        // id a second time.
        artIds.clear();
        try {
            // For {"artInfo":[{"artid":"X"},{"artid":"Y"},{"artid":"Z"}]}, the loop adds "X", "Y"
            // and "Z" in that order and the grid shows three cells.
            JSONObject obj = new JSONObject(loadJSONFromAsset());
            JSONArray m_jArry = obj.getJSONArray("artInfo");

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                // Each id is logged under "Details-->" before it is stored.
                Log.d("Details-->", jo_inside.getString("artid"));

                String artid = jo_inside.getString("artid");

                artIds.add(artid);
            }


        } catch (JSONException e) {
            // A parse error is only logged. Ids added before the bad element remain, so the grid
            // may show only part of the asset, or nothing if the root or "artInfo" is unreadable.
            e.printStackTrace();
        }

        // Built after the try block, so the grid always gets an adapter, even over an empty list.
        adapter = new Christmasadapter(getActivity(), artIds);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new FlowersItemClickListener());

        return view;
    }

    public String loadJSONFromAsset() {
        String json = null;
        try {
            // The asset name is fixed here, unlike Christmas, which asks jsonAsset() for it.
            InputStream is = getActivity().getAssets().open("Flowers.json");
            // One read fills a buffer sized from available(), and the bytes are decoded as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            // On an open or read failure, null is returned and handed straight to new JSONObject
            // in onCreateView.
            return null;
        }
        return json;

    }


    class FlowersItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The text is taken from the tapped cell's textView, which Christmasadapter filled
            // from artIds at this position.
            String currentItem = ((TextView) view.findViewById(R.id.textView)).getText().toString();

            if (currentItem == null)
                Toast.makeText(getActivity(), "Please select text...", Toast.LENGTH_SHORT).show();
            else {
                // Each tap builds a new cancelable dialog, so the back key closes it as well as
                // the close icon.
                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.share_dialog);
                dialog.setCancelable(true);

                // These lookups rely on share_dialog having been set as the content just above.
                ImageView iv_copy_dialog = (ImageView) dialog.findViewById(R.id.btn_copy_dialog);
                ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);
                ImageView btn_share_whatsapp = (ImageView) dialog.findViewById(R.id.btn_whatsapp);
                ImageView btn_share = (ImageView) dialog.findViewById(R.id.btn_share_dialog);

                iv_copy_dialog.setOnClickListener(new FlowersCopyClipboardListener(currentItem, dialog));
                btn_share_whatsapp.setOnClickListener(new FlowersShareWhatsAppListener(currentItem, dialog));
                btn_share.setOnClickListener(new FlowersShareTextListener(currentItem));
                iv_close.setOnClickListener(new FlowersCloseDialogListener(dialog));

                dialog.show();
            }
        }

        /**
         * Close Dialog Listener
         */
        class FlowersCloseDialogListener implements View.OnClickListener {
            final Dialog dialog;

            FlowersCloseDialogListener(Dialog dialog) {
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
        class FlowersShareTextListener implements View.OnClickListener {
            final String text;

            FlowersShareTextListener(String text) {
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
        class FlowersShareWhatsAppListener implements View.OnClickListener {
            final String text;
            final Dialog dialog;

            FlowersShareWhatsAppListener(String text, Dialog dialog) {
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
        class FlowersCopyClipboardListener implements View.OnClickListener {
            final String text;
            final Dialog dialog;

            FlowersCopyClipboardListener(String text, Dialog dialog) {
                this.text = text;
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                // Copies, shows the toast with the activity context, then dismisses the dialog.
                Globle.setClipboard(getActivity(),text);
                Toast.makeText(getActivity(), "Coppied to clipboard", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        }

    }
}
