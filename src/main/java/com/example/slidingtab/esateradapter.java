/*
 * Supplies grid rows of emoji art: each getView call inflates a custom_text_view_raw layout and
 * shows one string in its EmojiTextView. The row count is the length of the array passed in, but
 * the text is read from Globle.Easter_art at the same position, so that array must be at least as
 * long as the one given to the constructor. The text view is sized from the frame's height and
 * width, read right after inflation, before the row is laid out.
 */
package com.example.slidingtab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.my.stylsihtext.fencyart.fencyfont.fencytext.Globle;
import com.vanniktech.emoji.EmojiTextView;

import tech.lantavel.myphotokeyboard.R;

public class esateradapter extends BaseAdapter {

    private String[] items;


    private LayoutInflater inflater = null;
    private String[] font;
    int type;
    String text;


    Context context;


    public esateradapter(Context context, String[] easterTextList) {
        this.context = context;
        this.items = easterTextList;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.items.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as an Integer, not the string, so callers get only the index
        // back.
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
        // convertView is not reused; every call inflates a new row and a new holder, which is
        // tagged onto the row.
        View view = this.inflater.inflate(R.layout.custom_text_view_raw, null);

        frame = (FrameLayout) view.findViewById(R.id.frme);

        viewHolder.frame = frame;
        int h = frame.getHeight();
        int w = frame.getWidth();

        viewHolder.textView = (EmojiTextView) view.findViewById(R.id.textView);
        viewHolder.textView.setHeight(h);

        viewHolder.textView.setWidth(w);
        viewHolder.textView.setText(Globle.Easter_art[position], null);

        view.setTag(viewHolder);

        return view;

    }

    private static class ViewHolder {

        private EmojiTextView textView;

        public FrameLayout frame;

    }

}
