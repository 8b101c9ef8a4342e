/*
 * Feeds flight rows to a ListView, showing each row's airNo, leaveWithPort and arriveWithPort on
 * alternating backgrounds. The chat preview uses it with InnerType.outside (at most five rows) and
 * FlightListActivity uses it with InnerType.inside (all rows). list is public, so callers replace
 * it, append to it and read rows from it directly.
 */
package com.chat.va.flight.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvovia.main.infrastructure.InnerType;
import com.ixdatro.R;

import java.util.LinkedList;

public class SubFlightScheduleAdapter extends BaseAdapter {
	public LinkedList<FlightListContent> list;
	private LayoutInflater mInflater;
	private InnerType type;
	private Context context;
	class ViewHolder {
		public TextView airno;
		public TextView arrive;
		public TextView leave;
	}
/**
 * Appends the rows in order to the list the adapter reads and returns how many were added. The
 * caller still has to call notifyDataSetChanged.
 */
public int addItem(LinkedList<FlightListContent> listadd ){
		
		for(FlightListContent obj:listadd){ 
			list.add(obj);   
	      }
		return listadd.size();
	
	}
	public SubFlightScheduleAdapter(LinkedList<FlightListContent> list,InnerType type,Context context) {
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
		this.type=type;
		this.context =context;
	}

	
	@Override
	public int getCount() {
		int i =0;
		// For example, 8 flights give 5 rows with InnerType.outside and 8 rows with
		// InnerType.inside.
		if(type.equals(InnerType.outside))
		{
		 if(list.size()<5)
			 i = list.size();
		 else {
			i =5;
		}
		}else {
			i=list.size();
		}
		
		return i;
	}

	/**
	 * Returns null here, and 0 from getItemId; callers read rows from list instead.
	 */
	@Override
	public Object getItem(int arg0) {

		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder is rebuilt and its views looked up again on every call. convertView is reused
		// only to skip inflating the layout again.
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = this.mInflater.inflate(R.layout.flightcontent, null);
		}
		// Odd positions get gridsecond and even positions get gridnormal, so rows 0, 2 and 4 share
		// one background.
		if (position%2 != 0) {
			convertView.setBackgroundResource(R.drawable.gridsecond);
		} else {
			convertView.setBackgroundResource(R.drawable.gridnormal);
		}
		
		holder.airno =(TextView) convertView.findViewById(R.id.airno);		
		holder.airno.setText(list.get(position).getAirNo());
		holder.arrive =(TextView) convertView.findViewById(R.id.airarrive);
		holder.arrive.setText(list.get(position).getArriveWithPort());
		holder.leave =(TextView) convertView.findViewById(R.id.airleave);
		holder.leave.setText(list.get(position).getLeaveWithPort());
		return convertView;
	}
	
}
