/*
 * Lists MenuItem rows in the content_about layout, showing only the name with a left icon. The
 * icon is chosen by row position, not by the item, so the list order must match ICONS.
 */
package com.talvovia.main.infrastructure.menu;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdatro.R;

import java.util.ArrayList;

/**
 * Help menu rows: the category icon (R.array.menus order), the name and the row's arrow; the value
 * text is hidden.
 */
public class SubMenuAdapter extends BaseAdapter {

	/**
	 * Indexed by row position, so a list longer than these ten entries makes getView throw
	 * ArrayIndexOutOfBoundsException at the eleventh row.
	 */
	private static final int[] ICONS = { R.drawable.weather111, R.drawable.stock111, R.drawable.constellation111,
			R.drawable.flight111, R.drawable.lucky111, R.drawable.hotshop111, R.drawable.joke111,
			R.drawable.riddle111, R.drawable.rate111, R.drawable.movie111 };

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
			// The city view is hidden only when a row is first inflated, because a row recycled
			// from this adapter already had it hidden here.
			convertView.findViewById(R.id.city).setVisibility(View.GONE);
		}
		TextView content = (TextView) convertView.findViewById(R.id.content);
		content.setText(list.get(position).get_MenuName());
		// The drawable is set on every call because a recycled row may still carry the icon of
		// another position.
		content.setCompoundDrawablesWithIntrinsicBounds(ICONS[position], 0, 0, 0);
		content.setGravity(Gravity.CENTER_VERTICAL);
		return convertView;
	}
}
