/*
 * Turns a list of art strings into grid cells, one cell per entry. getCount returns the list's
 * size, and getView inflates a new custom_text_view_raw row for each position and puts that
 * entry's text into its EmojiTextView. Christmas and Flowers both use it with the ids they read
 * from their JSON assets.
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

public class Christmasadapter extends BaseAdapter {
    Context context;
    private ArrayList<String> ascii;
    private String[] font;
    private LayoutInflater inflater = null;
    int type;
    String text;

    public Christmasadapter(Context context, ArrayList<String> ascii) {
        this.context = context;
        // Keeps the caller's list itself, not a copy, so later changes to that list show up the
        // next time the grid calls getCount and getView.
        this.ascii = ascii;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return ascii.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the string; code that needs the text must read the list
        // or the cell.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = new ViewHolder();
        View rowView;
        // convertView is not reused, so each call inflates a new row.
        rowView = inflater.inflate(R.layout.custom_text_view_raw, null);
        holder.fram = (FrameLayout) rowView.findViewById(R.id.frme);
        int height = holder.fram.getHeight();
        int width = holder.fram.getWidth();
        holder.textView = (EmojiTextView) rowView.findViewById(R.id.textView);
        holder.textView.setHeight(height);
        holder.textView.setWidth(width);
        rowView.setTag(holder);
        // The position indexes the list directly and stays in range because getCount reports the
        // list's size.
        holder.textView.setText(ascii.get(position),
                null);

        return rowView;
    }

    private static class ViewHolder {
        public FrameLayout fram;
        private EmojiTextView textView;
    }
}
