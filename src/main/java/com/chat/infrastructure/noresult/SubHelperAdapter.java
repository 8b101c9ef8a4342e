/*
 * Adapter that shows an array of help titles as rows with an icon. Each getView call inflates a
 * fresh content_help row and sets the title as its text. The icon is picked by comparing the title
 * with two fixed strings.
 */
package com.chat.infrastructure.noresult;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdatro.R;

public class SubHelperAdapter extends BaseAdapter {

	public String[] list;// 数据源
	private LayoutInflater mInflater;//布局解析器
	private Context context;

	public SubHelperAdapter(Context context,String[] list) {
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
	}

	public int getCount() {
		return list.length;
	}

	public Object getItem(int position) {
		return list[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();

		// The passed convertView is never reused, so each call builds a new row.
		convertView = mInflater.inflate(R.layout.content_help, null);
		holder.content = (TextView) convertView.findViewById(R.id.content);
		holder.image = (ImageView) convertView.findViewById(R.id.image);
		String cname = list[position];
		holder.content.setText(cname);
		// A title matching neither string keeps whatever background the layout gives the image.
		if (cname.equals("互联网搜索")) {
			holder.image.setBackgroundDrawable(this.context.getResources()
					.getDrawable(R.drawable.qns_search_web_icon));
		} else if (cname.equals("使用帮助")) {
			holder.image.setBackgroundDrawable(this.context.getResources()
					.getDrawable(R.drawable.qns_help_local_icon));
		}

		return convertView;
	}

	public class ViewHolder {
		public TextView content;
		public ImageView image;
	}
}
