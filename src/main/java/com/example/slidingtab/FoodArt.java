/*
 * Builds a grid of food-themed text art for a tab and lets the user copy or share any cell.
 * onCreateView inflates the grid layout and reads ids from the Food.json asset through
 * loadJSONFromAsset. It appends those ids after the entries of Globle.Food_art and hands the
 * combined list to a foodadapter. A tap on a cell goes to FoodArtItemClickListener, which opens a
 * share dialog whose four buttons each get their own listener holding the tapped text and the
 * dialog. The loader and every listener reach assets and context through getActivity(), so they
 * run only while the fragment is attached.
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

public class FoodArt extends Fragment {
    GridView gridView;
    foodadapter adapter;
    ArrayList<String> optionlist;
    /**
     * Lives as long as the fragment instance, so it survives the view being torn down and rebuilt.
     */
    ArrayList<String> artIds = new ArrayList<>();

    public FoodArt() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_art, container, false);
        gridView = (GridView)rootView.findViewById(R.id.gridView1);
        // Writes 5 into the static Utils.g before the adapter is built; because the field is
        // static, whichever art fragment last created its view leaves its value there.
        Utils.g = 5;
        // Cleared first because onCreateView can run again on the same instance, and the loop
        // below would otherwise append a second copy of every id.
        artIds.clear();
        try {
            // The asset must be a JSON object with an "artInfo" array whose elements each carry an
            // "artid" string.
            JSONObject obj = new JSONObject(loadJSONFromAsset());
            JSONArray m_jArry = obj.getJSONArray("artInfo");

            for (int i = 0; i < m_jArry.length(); i++){
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                Log.d("Details-->", jo_inside.getString("artid"));
                String artId = jo_inside.getString("artid");

                //Add your values in your `ArrayList` as below:
                artIds.add(artId);
            }
        }
        catch(JSONException e) {
            // A missing "artInfo" or "artid" key lands here; ids read before the failure stay in
            // artIds and the grid is still built from them.
            e.printStackTrace();
        }

        // Built-in entries come first and asset ids follow, so 3 built-in entries and 2 ids give 5
        // cells with the ids at positions 3 and 4. A new ArrayList is needed because Arrays.asList
        // returns a fixed-size list that rejects add.
        ArrayList<String> list = new ArrayList<String>(Arrays.asList(Globle.Food_art ));
        for (int i = 0; i < artIds.size(); i++)
            list.add (artIds.get(i));
        adapter=new foodadapter(getActivity(), list);
        gridView.setAdapter(adapter);
        // The listener reads the clicked cell's own TextView rather than indexing into list.
        gridView.setOnItemClickListener(new FoodArtItemClickListener());

        return rootView;
    }

    /**
     * Reads all of Food.json into one UTF-8 string, with the buffer sized by available() on the
     * opened stream; returns null when opening or reading throws IOException.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {

            InputStream is = getActivity().getAssets().open("Food.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            // Decoding as UTF-8 keeps multi-byte characters in the art intact.
            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    /**
     * Non-static inner class so it can call the fragment's getActivity(); a new dialog is built on
     * every tap.
     */
    class FoodArtItemClickListener implements android.widget.AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            // The text is taken from the tapped cell's view with id textView, not from the list
            // entry at position.
            String text = ((TextView) view.findViewById(R.id.textView)).getText().toString();

            if(text==null) {
                Toast.makeText(getActivity(),"Please select text...",Toast.LENGTH_SHORT).show();
            }

            else
            {
                final Dialog dialog = new Dialog(getActivity());
                // Has to come before setContentView; Android rejects window feature requests once
                // content is set.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.share_dialog);
                // The back key can also dismiss it, besides the close icon.
                dialog.setCancelable(true);
                ImageView btn_copy = (ImageView) dialog.findViewById(R.id.btn_copy_dialog);
                ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);
                ImageView btn_whatsapp = (ImageView) dialog.findViewById(R.id.btn_whatsapp);
                ImageView btn_share = (ImageView) dialog.findViewById(R.id.btn_share_dialog);
                // Copy, WhatsApp and close listeners capture the dialog so they can dismiss it;
                // the share listener gets only the text.
                btn_copy.setOnClickListener(new FoodArtCopyClickListener(text, dialog));
                btn_whatsapp.setOnClickListener(new FoodArtWhatsAppClickListener(text, dialog));
                btn_share.setOnClickListener(new FoodArtShareClickListener(text));
                iv_close.setOnClickListener(new FoodArtCloseClickListener(dialog));
                dialog.show();
            }
        }

        /**
         * Passes the text to Globle.setClipboard, shows a toast, then dismisses the dialog.
         */
        class FoodArtCopyClickListener implements View.OnClickListener {
            final String text;
            final Dialog dialog;

            FoodArtCopyClickListener(String text, Dialog dialog) {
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
         * Passes the text to Globle.shareToWhatsApp and then dismisses the dialog.
         */
        class FoodArtWhatsAppClickListener implements View.OnClickListener {
            final String text;
            final Dialog dialog;

            FoodArtWhatsAppClickListener(String text, Dialog dialog) {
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
         * Holds no dialog, so the dialog stays on screen after this button is used.
         */
        class FoodArtShareClickListener implements View.OnClickListener {
            final String text;

            FoodArtShareClickListener(String text) {
                this.text = text;
            }

            @Override
            public void onClick(View v) {
                Globle.shareText(getActivity(), text);
            }
        }

        /**
         * Only dismisses the dialog; bound to the close icon.
         */
        class FoodArtCloseClickListener implements View.OnClickListener {
            final Dialog dialog;

            FoodArtCloseClickListener(Dialog dialog) {
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                this.dialog.dismiss();
            }
        }
    }
}
