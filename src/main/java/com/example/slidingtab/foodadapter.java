/*
 * Supplies grid rows from a list of strings: each getView call inflates a new custom_text_view_raw
 * row and puts the string at that position into its EmojiTextView. The count follows the list's
 * current size, and getView reads the list by index, so the list must not shrink while the grid
 * still shows rows for the old size.
 */
package com.example.slidingtab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.vanniktech.emoji.EmojiTextView;

import java.util.ArrayList;

import tech.lantavel.myphotokeyboard.R;

public class foodadapter extends BaseAdapter {

    private ArrayList<String> items;


    private LayoutInflater inflater = null;
    private String[] font;
    int type;
    String text;


    Context context;


    public foodadapter(Context context, ArrayList<String> foodTextList) {
        this.context = context;
        this.items = foodTextList;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer rather than the string, so callers look the text up
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FrameLayout frame;
        final ViewHolder viewHolder = new ViewHolder();
        // convertView is ignored, so a new row and holder are built on every call.
        View view = this.inflater.inflate(R.layout.custom_text_view_raw, null);

        frame = (FrameLayout) view.findViewById(R.id.frme);

        viewHolder.frame = frame;
        int h = frame.getHeight();
        // Only the height is copied to the text view; this width is read and discarded, so the
        // text view keeps the width its layout gives it.
        frame.getWidth();

        viewHolder.textView = (EmojiTextView) view.findViewById(R.id.textView);
        viewHolder.textView.setHeight(h);

        viewHolder.textView.setText(items.get(position), null);

        view.setTag(viewHolder);

        return view;

    }

    private static class ViewHolder {

        private EmojiTextView textView;

        public FrameLayout frame;

    }

}
