/*
 * BaseAdapter over a CityAddr list in which row views come from the subclass's setTheView, while
 * count, item and id come straight from the list, the id being the position.
 */
package com.chat.infrastructure.city;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class LetterListAdapter extends BaseAdapter {

	Activity mActivity;
	/**
	 * Keeps the caller's list reference, so edits to that list appear after notifyDataSetChanged.
	 */
	ArrayList<CityAddr> mCitylist;

	/**
	 * Leaves mCitylist null, so getCount and getItem fail unless a subclass assigns it.
	 */
	public LetterListAdapter() {
	}

	public LetterListAdapter(Activity activity, ArrayList<CityAddr> citylist) {
		mCitylist = citylist;
		mActivity = activity;
	}

	@Override
	public int getCount() {
		return mCitylist.size();
	}

	@Override
	public Object getItem(int position) {
		return mCitylist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return setTheView(position, convertView, parent);
	}

	public abstract View setTheView(int position, View convertView,
			ViewGroup parent);
}
