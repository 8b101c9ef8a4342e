/*
 * Feeds a list view with HistoryData entries, one content_history row each, showing the query text
 * and its time. The list is read directly on every call, so changes to it show once
 * notifyDataSetChanged is called.
 */
package com.chat.infrastructure.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdatro.R;

import java.util.LinkedList;

public class HistoryDataAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * Public and held by reference, so whoever adds or removes entries must notify the adapter.
	 */
	public LinkedList<HistoryData> list;

	public HistoryDataAdapter(Context context, LinkedList<HistoryData> list) {
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when there is no recycled row; reused rows just get their two texts
			// reset.
			convertView = mInflater.inflate(R.layout.content_history, null);
		}
		HistoryData data = list.get(position);
		((TextView) convertView.findViewById(R.id.content)).setText(data.getQueryData());
		((TextView) convertView.findViewById(R.id.time)).setText(data.getTime());
		return convertView;
	}
}
