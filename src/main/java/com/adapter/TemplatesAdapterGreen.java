/*
 * Supplies a list view with template strings and narrows them as the user types, through the
 * nested filter. The full list stays in labels while rows are drawn from filteredData, which
 * starts as that same list object and is replaced by a new list after each filter pass. Tapping a
 * row hands its current text to SimpleGreenIME. A pass with no matches asks the running
 * SimpleGreenIME instance to add a template.
 */
package com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import tech.lantavel.myphotokeyboard.KeypadGreenUtils;
import tech.lantavel.myphotokeyboard.R;
import tech.lantavel.myphotokeyboard.SimpleGreenIME;

public class TemplatesAdapterGreen extends BaseAdapter implements Filterable {

	ArrayList<String> labels = new ArrayList<String>();
	Context mContext = null;
	public ItemFilter mItemFilter;
	private LayoutInflater inflater;
	private ArrayList<String> filteredData = new ArrayList<String>();

	 public TemplatesAdapterGreen(Context mContext, ArrayList<String> labels) 
	 {
		 this.mContext = mContext;
		 this.labels=labels;
		 // Until the first filter pass, the shown list and the source list are one object, so a
		 // caller's changes to it show up here after a refresh.
		 filteredData = labels;
		 inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 mItemFilter = new ItemFilter();

	 }

	@Override
	public int getCount() {
		return filteredData.size();
	}

	@Override
	public String getItem(int position) {
		return filteredData.get(position);
	}
	public long getItemId(int position) {
		return position;
	}
	public View getView(final int position, View convertView, ViewGroup parent) {
		TemplatesAdapterGreen.ViewHolder holder;
		// A row is inflated only when no recycled view is given; the holder kept as the view's tag
		// saves repeating the findViewById lookups on reuse.
		if (convertView == null) {
			holder = new TemplatesAdapterGreen.ViewHolder();
			convertView = inflater.inflate(R.layout.templatestring_item_green, null);
			holder.tv = (TextView)convertView.findViewById(R.id.textView1);
			holder.llItem = (LinearLayout)convertView.findViewById(R.id.llItem);
			convertView.setTag(holder);
		} else {
			holder = (TemplatesAdapterGreen.ViewHolder)convertView.getTag();

		}

		holder.tv.setText(filteredData.get(position));
		// The listener is set again on every bind because recycled rows move between positions;
		// getItem reads filteredData when the click happens.
		holder.llItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				SimpleGreenIME.onTemplateItemClick(getItem(position));
			}
		});

		return convertView;
	}

	public Filter getFilter() {
		return mItemFilter;
	}

	class ViewHolder {
		TextView tv;
		LinearLayout llItem;
	}

	private class ItemFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {

			// Lowercasing both sides with Locale.US makes the match case-insensitive, and just one
			// leading space is dropped: " HE" becomes "he", which keeps "Hello" and "help" but not
			// "Thanks".
			String filterString = constraint.toString().toLowerCase(Locale.US);
			if(filterString.startsWith(" ")){
				filterString = filterString.substring(1,filterString.length());
			}
			// The cleaned text is also stored in a shared static field of KeypadGreenUtils.
			KeypadGreenUtils.tempTemplateItem = filterString;

			FilterResults results = new FilterResults();

			// Each pass starts from the full labels list, not the previous result, so deleting
			// typed characters widens the list again.
			final ArrayList<String> list = labels;

			int count = list.size();
			ArrayList<String> nlist = new ArrayList<String>(count);

			String filterabledata ;

			for (int i = 0; i < count; i++) {

				filterabledata = list.get(i);

				// Keep templates that start with the typed text
				if (filterabledata.toLowerCase(Locale.US).startsWith(filterString)) {
					nlist.add(filterabledata);
				}
			}
			results.values = nlist;
			results.count = nlist.size();

			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// Runs on the UI thread; an empty result calls templateAddFunction on the running
			// SimpleGreenIME before the list redraws.
			filteredData = (ArrayList<String>) results.values;
			if(filteredData.size() == 0){
				((SimpleGreenIME) SimpleGreenIME.ims).templateAddFunction();
			}

			notifyDataSetChanged();
		}

	}
}
