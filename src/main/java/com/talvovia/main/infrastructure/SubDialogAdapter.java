/*
 * Adapter over a string array that shows each element in the content text view of content_dialog,
 * one row per element. The public list field is read on every call, so replacing it and calling
 * notifyDataSetChanged changes the rows.
 */
package com.talvovia.main.infrastructure;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdatro.R;

/**
 * One text row per string, for the help and about dialogs.
 */
public class SubDialogAdapter extends BaseAdapter {

	public String[] list;
	private LayoutInflater mInflater;

	public SubDialogAdapter(Context context, String[] list) {
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
	}

	public int getCount() {
		return list.length;
	}

	public Object getItem(int position) {
		return list[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when no recycled view is offered, and the text is set on
			// every call so a reused row shows its new entry.
			convertView = mInflater.inflate(R.layout.content_dialog, null);
		}
		((TextView) convertView.findViewById(R.id.content)).setText(list[position]);
		return convertView;
	}
}
