/*
 * Feeds a list one row per TrainRouteContent, showing the station name and the arrival time.
 * getView inflates a row only when no recycled view is given, shades rows alternately, and keeps a
 * ViewHolder in the row's tag. The list passed to the constructor is stored as the same reference,
 * not copied.
 */
package com.chat.va.rail.route;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvovia.main.infrastructure.InnerType;
import com.ixdatro.R;

import java.util.ArrayList;

public class SubRouteAdapter extends BaseAdapter
{
	private LayoutInflater mInflater;
	private ArrayList<TrainRouteContent> list;
	private Context context;
	private InnerType type;
	
	public class ViewHolder
	{
		public TextView tv_station;
		public TextView tv_arriveTime;
	}
	
	/**
	 * 
	 * <dl><dd>描述：构造器</dd></dl>
	 * @param context
	 * @param list
	 * @param type
	 */
	public SubRouteAdapter(Context context, ArrayList<TrainRouteContent> list,InnerType type)
	{
		this.context=context;
		this.mInflater=LayoutInflater.from(context);
		this.list=list;
		this.type=type;
	}

	@Override
	public int getCount() 
	{
		return this.list.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		// The position doubles as the id, so ids hold only while the list is not reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		if(convertView==null)
		{
			// Inflated with no parent; the returned view is attached by the list that called
			// getView.
			convertView=mInflater.inflate(R.layout.content_trainroute1, null);
		}
		//--------为了好看奇偶背景颜色不同----------
		if(position%2 !=0){
			convertView.setBackgroundResource(R.drawable.gridsecond);
		}else{
			convertView.setBackgroundResource(R.drawable.gridnormal);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		if(holder==null)
		{
			holder=new ViewHolder();			
		}
		// The views are found again on each call, so the holder's fields always point into this
		// convertView, even when the tag came from an earlier row.
		holder.tv_station = (TextView) convertView.findViewById(R.id.tv_station);
		holder.tv_station.setText(list.get(position).get_station());
		holder.tv_arriveTime = (TextView) convertView.findViewById(R.id.tv_arriveTime);
		holder.tv_arriveTime.setText(list.get(position).get_arriveTime());
		convertView.setTag(holder);
		return convertView;
	}	
}
