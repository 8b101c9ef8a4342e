/*
 * Feeds a list view one row per SliderObject, inflating item_menu and filling its text and image
 * from the object at that position. The adapter holds the caller's list itself, so later changes
 * to it appear after notifyDataSetChanged.
 */
package com.slidingmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdatro.R;

import java.util.LinkedList;

/**
 * Sliding menu rows: icon and text of each SliderObject.
 */
public class SliderAdapter extends BaseAdapter {

	private LinkedList<SliderObject> list;
	private LayoutInflater mInflater;

	public SliderAdapter(LinkedList<SliderObject> list, Context context) {
		this.list = list;
		this.mInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when no recycled view is offered. A reused row has both its
			// text and image overwritten below, so no stale content remains.
			convertView = mInflater.inflate(R.layout.item_menu, null);
		}
		SliderObject obj = list.get(position);
		((TextView) convertView.findViewById(R.id.content)).setText(obj.getSliderText());
		((ImageView) convertView.findViewById(R.id.image)).setImageResource(obj.getImgId());
		return convertView;
	}
}
