/*
 * Supplies grid rows from a list of mood strings: each getView call inflates a new
 * custom_text_view_raw row and shows the string at that position in its EmojiTextView. The count
 * follows the list's size, and positions index straight into the list, so the list must not shrink
 * while the grid still shows the old rows. The text view gets the frame's height and width as read
 * right after inflation.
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

public class moodadapter extends BaseAdapter {

    private ArrayList<String> items;


    private LayoutInflater inflater = null;
    private String[] font;
    int type;
    String text;


    Context context;


    public moodadapter(Context context, ArrayList<String> moodTextList) {
        this.context = context;
        this.items = moodTextList;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index as an Integer, not the text, so callers look the string up by
        // position.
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
        // Rows are never recycled: each call inflates a fresh row and holder and tags the holder
        // onto the row.
        View view = this.inflater.inflate(R.layout.custom_text_view_raw, null);

        frame = (FrameLayout) view.findViewById(R.id.frme);

        viewHolder.frame = frame;
        int h = frame.getHeight();
        int w = frame.getWidth();

        viewHolder.textView = (EmojiTextView) view.findViewById(R.id.textView);
        viewHolder.textView.setHeight(h);

        viewHolder.textView.setWidth(w);
        viewHolder.textView.setText(items.get(position), null);

        view.setTag(viewHolder);

        return view;

    }

    private static class ViewHolder {

        private EmojiTextView textView;

        public FrameLayout frame;

    }

}
