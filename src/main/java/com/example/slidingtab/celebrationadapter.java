/*
 * Supplies grid cells whose text comes from the shared array Globle.Celebration_art. The array
 * passed to the constructor only decides how many cells there are, through getCount. getView
 * inflates a new custom_text_view_raw layout per call and puts the entry at that position into its
 * EmojiTextView.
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

public class celebrationadapter extends BaseAdapter
{
    private String[] font;
    private String[] ascii;

    Context context;
    int type;
    String text;
    private LayoutInflater inflater = null;

    public celebrationadapter(Context context, String[] ascii)
    {
        this.context = context;
        this.ascii = ascii;

        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount()
    {
        // The cell count comes from the constructor's array, so Globle.Celebration_art must hold
        // at least this many entries for getView to stay within its bounds.
        return ascii.length;
    }

    @Override
    public Object getItem(int position) {

        // Returns the position itself, boxed as an Integer, rather than an element of either
        // array.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder = new ViewHolder();
        // Inflates a new layout on every call and ignores any recycled convertView passed in.
        convertView=inflater.inflate(R.layout.custom_text_view_raw, null);

        holder.fram=(FrameLayout)convertView.findViewById(R.id.frme);
        int h = holder.fram.getHeight();
        int w = holder.fram.getWidth();
        holder.textView=(EmojiTextView)convertView.findViewById(R.id.textView);
        holder.textView.setHeight(h);
        holder.textView.setWidth(w);
        convertView.setTag(holder);
        // For position 2 this shows Globle.Celebration_art[2], whatever the constructor's array
        // holds at that index.
        holder. textView.setText(Globle.Celebration_art[position],null);
        return convertView;
    }

    private static class ViewHolder {
        private EmojiTextView textView;
        public FrameLayout fram;
    }
}
