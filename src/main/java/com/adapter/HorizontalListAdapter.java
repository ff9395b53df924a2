/*
 * Backs a horizontal row of picture buttons. The list supplies only the item count, and each of
 * the first five positions gets its own layout drawable. A tap forwards the position to the
 * running SimpleGreenIME instance through its gridLayoutClick method. Rows are recycled through a
 * ViewHolder stored in the view's tag.
 */
package com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.ArrayList;

import tech.lantavel.myphotokeyboard.R;
import tech.lantavel.myphotokeyboard.SimpleGreenIME;

public class HorizontalListAdapter extends BaseAdapter {
	Context mContext = null;

	private LayoutInflater inflater;
	ArrayList<String> buttonNameArrayList ;
	public HorizontalListAdapter(Context con,ArrayList<String> buttonNameArrayList) {
		this.mContext = con;
		this.buttonNameArrayList = buttonNameArrayList;

		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return buttonNameArrayList.size();
	}

	@Override
	public String getItem(int position) {
		return buttonNameArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		protected Button btn;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (convertView == null) {
			view = inflater.inflate(R.layout.cutom_grid_item_green, null);
			final ViewHolder viewHolder = new ViewHolder();
			viewHolder.btn = (Button) view
					.findViewById(R.id.GridItemButton);
			view.setTag(viewHolder);
		}
		
		final ViewHolder holder = (ViewHolder) view.getTag();
		// Only positions 0 to 4 are mapped; at any higher position a recycled button keeps the
		// background it was last given.
		switch (position) {
		case 0:
			holder.btn.setBackgroundResource(R.drawable.lay1);
			break;
		case 1:
			holder.btn.setBackgroundResource(R.drawable.lay2);
			break;
		case 2:
			holder.btn.setBackgroundResource(R.drawable.lay3);
			break;
		case 3:
			holder.btn.setBackgroundResource(R.drawable.lay4);
			break;
		case 4:
			holder.btn.setBackgroundResource(R.drawable.lay5);
			break;
		}

		// The listener is replaced on every bind so that a recycled button reports its current
		// position rather than the one it was created for.
		holder.btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				((SimpleGreenIME) SimpleGreenIME.ims).gridLayoutClick(position);

			}
		});
		return view;
		

	}

}
