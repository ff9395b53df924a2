/*
 * Shows a grid of items read from the asset Weather.json and lets the user act on a tapped item's
 * text. onCreateView loads the file with loadJSONFromAsset, keeps the artid of each artInfo entry
 * in artIds, and gives that list with the activity to a Christmasadapter bound to the grid. A tap
 * reads the cell's textView and opens a titleless dialog. From the dialog the text can be copied
 * to the clipboard, sent through Globle.shareToWhatsApp, or passed to Globle.shareText, and a
 * close button dismisses it.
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

public class Weather extends Fragment
{
    GridView gridView;

    /**
     * Initialized with the fragment rather than the view, so the same list survives view
     * recreation and must be emptied before reuse.
     */
    ArrayList<String> artIds=new ArrayList<>();
    Christmasadapter adapter;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.activity_art, container, false);

        gridView = (GridView)view.findViewById(R.id.gridView1);

        Utils.g=1;


        // Clearing first keeps a second onCreateView on this instance from doubling the ids shown
        // in the grid.
        artIds.clear();
        try {
            // The asset must be an object with an artInfo array of objects carrying artid;
            // {"artInfo":[{"artid":"a"},{"artid":"b"},{"artid":"c"}]} gives three ids, a, b and c,
            // in that order.
            JSONObject obj = new JSONObject(loadJSONFromAsset());
            JSONArray m_jArry = obj.getJSONArray("artInfo");
            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                Log.d("Details-->", jo_inside.getString("artid"));
                String artId=jo_inside.getString("artid");
                artIds.add(artId);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        adapter = new Christmasadapter(getActivity(),artIds);
        gridView.setAdapter(adapter);

        // One listener instance serves every cell; the tapped view passed in tells it which text
        // to use.
        gridView.setOnItemClickListener(new ItemClickListener());
        return view;
    }

    /**
     * Allocates a buffer of the stream's available byte count, fills it in one read, and decodes
     * it as UTF-8; any IOException is printed and the method returns null instead of text.
     */
    public String loadJSONFromAsset()
    {
        String json = null;
        try
        {
            InputStream is = getActivity().getAssets().open("Weather.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");

        }
        catch (IOException ex)
        {
            ex.printStackTrace();
            return null;
        }
        return json;
    }


    /**
     * Per tap, reads the displayed text and builds a fresh dialog whose button listeners each
     * capture that text and that dialog instance.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener
    {
        @Override
        public void onItemClick(AdapterView<?> arg0, View view, int arg2,
                                long arg3) {

            TextView t = (TextView)view.findViewById(R.id.textView);
            // The text comes from the cell's TextView at tap time, so it is whatever the adapter
            // placed in the textView of that cell.
            final String str=t.getText().toString();

            if(str==null)
            {
                Toast.makeText(getActivity(),"Please select text...",Toast.LENGTH_SHORT).show();
            }
            else
            {

                final Dialog d = new Dialog(getActivity());
                d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                d.setContentView(R.layout.share_dialog);
                // Cancelable, so the back key closes the dialog with none of its actions run.
                d.setCancelable(true);

                ImageView btnCopy = (ImageView) d.findViewById(R.id.btn_copy_dialog);
                ImageView btnClose = (ImageView) d.findViewById(R.id.iv_close);
                ImageView btnWhatsapp = (ImageView) d.findViewById(R.id.btn_whatsapp);
                ImageView btnShareText = (ImageView) d.findViewById(R.id.btn_share_dialog);


                // Listeners are wired before show so every button is active as soon as the dialog
                // appears.
                btnCopy.setOnClickListener(new ClipboardClickListener(str, d));
                btnWhatsapp.setOnClickListener(new WhatsAppClickListener(str, d));
                btnShareText.setOnClickListener(new ShareTextClickListener(str));
                btnClose.setOnClickListener(new DismissClickListener(d));
                d.show();

            }
        }
        /**
         * Hands the text to Globle.shareText and leaves the dialog open afterwards.
         */
        class ShareTextClickListener implements View.OnClickListener {
            final String str;

            ShareTextClickListener(final String str) {
                this.str = str;
            }

            @Override
            public void onClick(View v) {
                Globle.shareText(getActivity(), str);
            }
        }
        class DismissClickListener implements View.OnClickListener {
            final Dialog d;

            DismissClickListener(final Dialog d) {
                this.d = d;
            }

            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        }
        /**
         * Sends the text through Globle.shareToWhatsApp, then dismisses the dialog.
         */
        class WhatsAppClickListener implements View.OnClickListener {
            final String str;
            final Dialog d;

            WhatsAppClickListener(final String str, final Dialog d) {
                this.str = str;
                this.d = d;
            }

            @Override
            public void onClick(View v) {
                Globle.shareToWhatsApp(getActivity(), str);
                d.dismiss();
            }
        }
        /**
         * Copies the text with Globle.setClipboard, confirms with a short toast, then dismisses
         * the dialog.
         */
        class ClipboardClickListener implements View.OnClickListener {
            final String str;
            final Dialog d;

            ClipboardClickListener(final String str, final Dialog d) {
                this.str = str;
                this.d = d;
            }

            @Override
            public void onClick(View v) {
                Globle.setClipboard(getActivity(), str);
                Toast.makeText(getActivity(),"Coppied to clipboard",Toast.LENGTH_SHORT).show();
                d.dismiss();
            }
        }
    }


}
