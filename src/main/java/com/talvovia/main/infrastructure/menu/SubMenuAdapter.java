package com.talvovia.main.infrastructure.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdatro.R;

import java.util.ArrayList;

/**
 * Help menu rows: the name with the row's arrow; the value text is hidden.
 */
public class SubMenuAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	public ArrayList<MenuItem> list;

	public SubMenuAdapter(Context context, ArrayList<MenuItem> list) {
		mInflater = LayoutInflater.from(context);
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.content_about, null);
			convertView.findViewById(R.id.city).setVisibility(View.GONE);
		}
		((TextView) convertView.findViewById(R.id.content)).setText(list.get(position).get_MenuName());
		return convertView;
	}
}
