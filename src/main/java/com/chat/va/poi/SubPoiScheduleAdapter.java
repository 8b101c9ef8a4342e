/*
 * Adapts a list of PoiContent to poicontent rows showing name, address and telephone. In outside
 * mode, as in ChatItemPoiView, the row count is capped at 5. In inside mode, as in
 * PoiListActivity, every item is shown, and addItem appends later pages to the same list.
 */
package com.chat.va.poi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvovia.main.infrastructure.InnerType;
import com.ixdatro.R;

import java.util.ArrayList;

public class SubPoiScheduleAdapter extends BaseAdapter  {
	private LayoutInflater mInflater;
	public ArrayList<PoiContent> list;
	private InnerType type;

	public SubPoiScheduleAdapter(Context context, ArrayList<PoiContent> list,InnerType type) {
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
		this.type = type;
	}

	@Override
	public int getCount() {
		// With 8 items, outside mode reports 5, and with 3 items it reports 3; inside mode reports
		// list.size().
		int i = 5;
		if (type.equals(InnerType.outside)) {
			if(list.size()<5){
				i=list.size();
			}
		} else {
			i=list.size();
		}
		
		return i;
	}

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

		if (convertView == null) {
			convertView = this.mInflater.inflate(R.layout.poicontent, null);
		} 
		// Odd positions get the alternate background, giving striped rows. It is set on every call
		// because convertView may be a recycled row.
		if (position % 2 != 0)
			convertView.setBackgroundResource(R.drawable.gridsecond);
		else
			convertView.setBackgroundResource(R.drawable.gridnormal);

		// Uses a holder from the view's tag if one is there; otherwise it looks up the three text
		// views.
		PoiContentViewHolder holder =(PoiContentViewHolder)convertView.getTag(); 
		if (holder == null) {
			holder = initHolder(convertView);
		}
		PoiContent poi = list.get(position);
		holder.name.setText(poi.getName());
		holder.address.setText(poi.getAddress());
		holder.tel.setText(poi.getTel());
		return convertView;
	}

	private PoiContentViewHolder initHolder(View convertView) { 
		PoiContentViewHolder holder = new PoiContentViewHolder();
		holder.name = (TextView) convertView.findViewById(R.id.poiname);
		holder.address = (TextView) convertView.findViewById(R.id.poiaddress);
		holder.tel =  (TextView) convertView.findViewById(R.id.poitel);
		return holder;

	}

	class PoiContentViewHolder {
		TextView name;
		TextView address;
		TextView tel;
	}

	/**
	 * Appends to the adapter's own list and returns how many items were added. The caller then
	 * calls notifyDataSetChanged to refresh the rows.
	 */
	public int addItem(ArrayList<PoiContent> listadd) {
		for (PoiContent poiContent : listadd) {
			this.list.add(poiContent);
		}
		return listadd.size();
	}
}
