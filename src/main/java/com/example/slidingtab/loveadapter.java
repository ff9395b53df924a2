/*
 * Supplies grid rows of love-themed emoji art from a custom_text_view_raw layout. The row count is
 * the length of the array passed in, while each row's text comes from Globle.Love_art at the same
 * position, so that array must hold at least as many entries as the constructor's array. The text
 * view takes the frame's height and width as read just after inflation, before any layout pass.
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

public class loveadapter extends BaseAdapter {

    private String[] items;


    private LayoutInflater inflater = null;
    private String[] font;
    int type;
    String text;


    Context context;


    public loveadapter(Context context, String[] loveTextList) {
        this.context = context;
        this.items = loveTextList;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.items.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer instead of the string, so callers get the index back.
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
        // convertView is not reused; a fresh row and holder are inflated on every call and the
        // holder is tagged onto the row.
        View view = this.inflater.inflate(R.layout.custom_text_view_raw, null);

        frame = (FrameLayout) view.findViewById(R.id.frme);

        viewHolder.frame = frame;
        int h = frame.getHeight();
        int w = frame.getWidth();

        viewHolder.textView = (EmojiTextView) view.findViewById(R.id.textView);
        viewHolder.textView.setHeight(h);
        viewHolder.textView.setWidth(w);
        viewHolder.textView.setText(Globle.Love_art[position], null);

        view.setTag(viewHolder);

        return view;

    }

    private static class ViewHolder {

        private EmojiTextView textView;

        public FrameLayout frame;

    }

}
