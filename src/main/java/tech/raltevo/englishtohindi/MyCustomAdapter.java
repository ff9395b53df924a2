/*
 * Fills a list with one row per saved entry, writing from[position] and to[position] into the
 * row's two text views; the position serves as both the item id and the index into these arrays.
 */
package tech.raltevo.englishtohindi;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import tech.lantavel.myphotokeyboard.R;

/**
 * One row per saved entry: the text and its translation. The three arrays are parallel.
 */
public class MyCustomAdapter extends BaseAdapter {
    private final Activity activity;
    private final String[] from, to, id;

    public MyCustomAdapter(Activity activity, String[] from, String[] to, String[] id) {
        this.activity = activity;
        this.from = from;
        this.to = to;
        this.id = id;
    }

    @Override
    public int getCount() {
        // The count comes from id alone, so from and to must hold at least id.length entries or
        // getView throws ArrayIndexOutOfBoundsException; an empty id array gives an empty list.
        return id.length;
    }

    @Override
    public Object getItem(int position) {
        return from[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused and only its two texts are overwritten, so both must be set on
        // every call.
        if (view == null) {
            // Passing parent with attachToRoot false gives the row the list's layout params while
            // leaving the list to add it.
            view = LayoutInflater.from(activity).inflate(R.layout.my_custom_adapter_row, parent, false);
        }
        ((TextView) view.findViewById(R.id.txtfrom)).setText(from[position]);
        ((TextView) view.findViewById(R.id.txtto)).setText(to[position]);
        return view;
    }
}
