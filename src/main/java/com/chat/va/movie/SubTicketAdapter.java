/*
 * Feeds MovieTicket rows, each a time and a price, into a list view, alternating the row
 * background. The InnerType given at construction sets the row count: outside caps it at five, and
 * any other type shows the whole list. The list is held by reference, and addItem appends to that
 * same list without notifying the view.
 */
package com.chat.va.movie;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvovia.main.infrastructure.InnerType;
import com.ixdatro.R;

import java.util.ArrayList;

public class SubTicketAdapter extends BaseAdapter {
	public ArrayList<MovieTicket> list;
	private InnerType type;
	private LayoutInflater mInflater;
	private Context context;

	public SubTicketAdapter(Context context, ArrayList<MovieTicket> list,
			InnerType type) {
		super();
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.list = list;
		this.type = type;
	}

	public int addItem(ArrayList<MovieTicket> listadd) {
		for (MovieTicket obj : listadd) {
			list.add(obj);
		}
		// Returns how many tickets were appended, not the new total size.
		return listadd.size();
	}

	@Override
	public int getCount() {
		// The initial 5 is always overwritten. With outside, 3 tickets give 3 rows and 8 give 5;
		// with inside, 8 give 8.
		int count = 5;
		if (type.equals(InnerType.outside))
			count = list.size() < 5 ? list.size() : 5;
		else
			count = list.size();
		return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new holder is made on each call and not attached to the view, so both TextViews are
		// looked up again every time.
		ViewHolder holder = new ViewHolder();
		
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.movieticketcontent1, null);
		}

		// The background is set every time because a recycled view still carries its previous
		// row's background; odd positions get gridsecond and even positions gridnormal.
		if (position % 2 != 0) {
			convertView.setBackgroundResource(R.drawable.gridsecond);
		} else {
			convertView.setBackgroundResource(R.drawable.gridnormal);
		}

		holder.content = (TextView) convertView.findViewById(R.id.time);
		holder.content.setText(list.get(position).getTime());
		
		holder.price = (TextView) convertView.findViewById(R.id.price);
		holder.price.setText(list.get(position).getPrice());
		return convertView;

	}

	public class ViewHolder {
		public TextView content;
		public TextView price;
	}

}
