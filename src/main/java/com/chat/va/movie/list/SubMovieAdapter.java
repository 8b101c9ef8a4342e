/*
 * Shows one movieitemcontent row per movie name, alternating two backgrounds. addItem appends to
 * the same list the caller passed in; the caller must still call notifyDataSetChanged before the
 * new rows appear.
 */
package com.chat.va.movie.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.chat.va.movie.MovieContent;
import com.talvovia.main.infrastructure.InnerType;
import com.ixdatro.R;

import java.util.ArrayList;

/**
 * One row per movie title. list is the caller's own object, not a copy. Outside mode shows at
 * most 5 rows and inside mode shows all.
 */
public class SubMovieAdapter extends BaseAdapter {
	public ArrayList<MovieContent> list;
	private InnerType type;
	private LayoutInflater mInflater;

	public SubMovieAdapter(Context context, ArrayList<MovieContent> list,
			InnerType type) {
		mInflater = LayoutInflater.from(context);
		this.list = list;
		this.type = type;
	}

	/**
	 * Appends to the shared list and returns the number of movies added.
	 */
	public int addItem(ArrayList<MovieContent> listadd) {
		// A null listadd throws; an empty one adds nothing and returns 0.
		for (MovieContent obj : listadd) {
			list.add(obj);
		}
		// Returns the size of the argument, not the list's new size.
		return listadd.size();
	}

	@Override
	public int getCount() {
		if (type.equals(InnerType.outside))
			return list.size() < 5 ? list.size() : 5;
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
			convertView = mInflater.inflate(R.layout.movieitemcontent, null);
		}
		// Odd positions get gridsecond and even ones gridnormal. The background is set on every
		// call, because a recycled row keeps the background of its last position.
		if (position % 2 != 0) {
			convertView.setBackgroundResource(R.drawable.gridsecond);
		} else {
			convertView.setBackgroundResource(R.drawable.gridnormal);
		}
		TextView name = (TextView) convertView.findViewById(R.id.content);
		name.setText(list.get(position).getMovieName());
		return convertView;
	}
}
