/*
 * Backs the about list with MenuItem rows and inflates content_about for each row, putting the
 * name in content and the value in city. Row 0 hides the image and shows the value in gray; every
 * other row hides the value and keeps the image. list is public so the activity can read the
 * tapped item's name.
 */
package com.talvovia.main.infrastructure.about;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvovia.main.infrastructure.menu.MenuItem;
import com.ixdatro.R;

import java.util.ArrayList;

public class SubAboutAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context context;
	public ArrayList<MenuItem> list;

	public SubAboutAdapter(Context context,ArrayList<MenuItem> list) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.list=list;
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
		// Every row reports id 0, so a click handler has to go by position.
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row view, so the holder only groups the lookups for this one
		// row.
		ViewHolder holder = new ViewHolder();
		convertView = mInflater.inflate(R.layout.content_about, null);
		holder.content = (TextView) convertView.findViewById(R.id.content);
		holder.image = (ImageView) convertView.findViewById(R.id.image);
		holder.content.setText(list.get(position).get_MenuName());
		holder.city = (TextView) convertView.findViewById(R.id.city);
		holder.city.setText(list.get(position).get_MenuValue());
		
		// AboutActivity passes empty values, so row 0 ends up with an empty gray city field.
		if (position == 0 ) {
			holder.image.setVisibility(View.GONE);
			holder.city.setTextColor(context.getResources().getColor(R.color.truegray));
		} else {
			holder.city.setVisibility(View.GONE);
		}

		return convertView;
	}


	public class ViewHolder {
		public TextView content;
		public TextView city;
		public ImageView image;
	}


}
