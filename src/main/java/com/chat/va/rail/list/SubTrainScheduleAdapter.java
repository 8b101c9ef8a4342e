/*
 * Feeds train rows into a list view, capping the row count at five when built with
 * InnerType.outside and showing every entry otherwise. Each row is drawn straight from list by
 * position, with alternating backgrounds, a type icon, and the number, stations, times and
 * duration text. The list field is public, so callers may replace it or append through addItem,
 * then call notifyDataSetChanged.
 */
package com.chat.va.rail.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvovia.main.infrastructure.InnerType;
import com.ixdatro.R;

import java.util.LinkedList;

public class SubTrainScheduleAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context context;
	public LinkedList<TrainListContent> list;
	private InnerType type;
	
	/**
	 * Appends into whatever list the adapter holds now and returns how many were added, not the
	 * new total; callers must notify the adapter afterwards.
	 */
	public int addItem(LinkedList<TrainListContent> listadd) {
		for (TrainListContent obj : listadd) {
			list.add(obj);
		}
		return listadd.size();
	}

	public SubTrainScheduleAdapter(Context context, LinkedList<TrainListContent> list, InnerType type) {
		super();
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
		this.type = type;
	}

	public int getCount() {
		int count = 0;
		// Example: 8 rows give a count of 5 in outside mode and 8 in inside mode.
		if(type.equals(InnerType.outside))
		{	
			if(list.size()< 5)
			{
				count = list.size();
			}else
			{
				count = 5;
			}
		}else
		{
			count = list.size();
		}
		return count;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			// A recycled view keeps its old background and texts until each one is reset below.
			convertView = mInflater.inflate(R.layout.trainnewcontent, null);
		}
		
		//隔行变色
		if(position % 2 != 0)
		{	
			convertView.setBackgroundResource(R.drawable.gridsecond);
		}
		else
		{
			convertView.setBackgroundResource(R.drawable.gridnormal);
		}
		
		//类型图标
		holder.icon = (ImageView) convertView.findViewById(R.id.icon_left);
		// The checks run in order, so a type containing both phrases, such as 高速动车组, matches the
		// first branch; anything else falls to the default icon.
		if(list.get(position).getTrainType().contains("动车组"))
		{
			holder.icon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.qns_train_tt));
		}else if(list.get(position).getTrainType().contains("高速动车"))
		{
			holder.icon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.qns_train_d));
		}else 
		{
			holder.icon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.qns_train_t));
		}
		
		//车次
		holder.tnumber = (TextView)convertView.findViewById(R.id.tnumber);
		holder.tnumber.setText(list.get(position).getTrainNumber());

		//班次类型
		holder.ttype = (TextView)convertView.findViewById(R.id.ttype);
		holder.ttype.setText(list.get(position).getTrainType());
		
		//出发地点
		holder.startloc = (TextView) convertView.findViewById(R.id.startloc);
		holder.startloc.setText(list.get(position).getStartLocation());
		
		//出发时间
		holder.starttime = (TextView) convertView.findViewById(R.id.starttime);
		holder.starttime.setText(list.get(position).getStartTime());
		
		//到达地点
		holder.endloc = (TextView) convertView.findViewById(R.id.endloc);
		holder.endloc.setText(list.get(position).getEndLocation());
		
		//到达时间
		holder.endtime = (TextView) convertView.findViewById(R.id.endtime);
		holder.endtime.setText(list.get(position).getEndTime());
		
		//耗时
		holder.lastlong = (TextView) convertView.findViewById(R.id.lastlong);
		holder.lastlong.setText(list.get(position).getTotalTime());
		
		return convertView;
	}

	public class ViewHolder {
		//图标
		public ImageView icon;
		//车次
		public TextView tnumber;
		//车次类型
		public TextView ttype;
		//起点
		public TextView startloc;
		//起点时间
		public TextView starttime;
		//终点
		public TextView endloc;
		//终点时间
		public TextView endtime;
		//时间
		public TextView lastlong;
		
	}
}
