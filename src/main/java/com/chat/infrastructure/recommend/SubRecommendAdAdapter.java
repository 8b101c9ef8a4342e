/*
 * Adapter for the ad rows of a recommendation entry. Each ChatAdItem has its row inflated and its
 * image loaded once. The view is then stored on the item and returned directly on later getView
 * calls, so scrolling does not reinflate or reload it.
 */
package com.chat.infrastructure.recommend;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvovia.main.infrastructure.InnerType;
import com.ixdatro.R;

import java.util.LinkedList;

import net.tsz.afinal.FinalBitmap;

public class SubRecommendAdAdapter extends BaseAdapter {

	public LinkedList<ChatAdItem> list;// 数据源
	private LayoutInflater mInflater;//布局解析器
	private Context context;
	private FinalBitmap fb;
	private InnerType type;

	public SubRecommendAdAdapter(Context context,LinkedList<ChatAdItem> list,FinalBitmap fb) {
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
		this.fb = fb;
	}

	public int getCount() {
		return list.size();
	}

	/**
	 * getItem and getItemId return constants, so callers read rows through the public list
	 * instead.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		ChatAdItem adItem =  list.get(position);
		// A cached row is returned as is, without rebinding its text or image.
		if(adItem!=null&&adItem.cacheView!=null)
		{
			return adItem.cacheView;
		}
		ViewHolder holder = new ViewHolder();
		convertView = mInflater.inflate(R.layout.content_help, null);
		holder.content = (TextView) convertView.findViewById(R.id.content);
		holder.content.setText(list.get(position).displayString);
		holder.image = (ImageView) convertView.findViewById(R.id.image);
		fb.reload(list.get(position).imgUrl, holder.image);
		// Caching on the item ties the row view to this data object for as long as the item lives.
		adItem.cacheView=convertView;
		Log.i("nocache", "no used cache");
		return convertView;
	}

	public class ViewHolder {
		public TextView content;
		public ImageView image;
	}
}
