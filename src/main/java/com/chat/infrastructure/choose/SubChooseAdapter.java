/*
 * Draws ChooseContent entries as rows of text and icon. The row count depends on the InnerType
 * given at construction, and each row's icon is chosen by matching its display name against a
 * fixed set of names. getItem and getItemId return only placeholders, so callers index the backing
 * list themselves by position.
 */
package com.chat.infrastructure.choose;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvovia.main.infrastructure.InnerType;
import com.ixdatro.R;

import java.util.ArrayList;

public class SubChooseAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context context;
	private ArrayList<ChooseContent> list;
	private InnerType type;
	public SubChooseAdapter(Context context, ArrayList<ChooseContent> list, InnerType type) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.list = list;
		this.type = type;
	}
	

	@Override
	public int getCount() {
		// the outside list shows at most five entries
		int count = 5;
		if(type.equals(InnerType.outside))
		{
			if(list.size() < 5)
			{
				count = list.size();
			}
		}
		else
		{
			// Any type other than outside shows every entry; an outside list of 3 entries returns
			// 3, and one of 8 returns 5.
			count = list.size();
		}
		return count;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}
	
	public class ViewHolder {
		public TextView content;
		public ImageView image;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		// A fresh row is inflated on every call, so convertView is never reused and the holder
		// only groups the two child views for this call.
		ViewHolder holder = new ViewHolder();

		convertView = mInflater.inflate(R.layout.content_help, null);

		holder.content = (TextView) convertView.findViewById(R.id.content);
		holder.content.setText(list.get(position).get_displayName());
		
		holder.image = (ImageView)convertView.findViewById(R.id.image);
		String menuName = list.get(position).get_displayName();
		// Names not matched below fall through to a null drawable, which clears the icon; two of
		// the names share one drawable.
		if(menuName.equals("天气预报"))
		{
			holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.bst_tianqi));
		}
		else if(menuName.equals("笑话祝福"))
		{
			holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.bst_xiaohua));
		}
		else if(menuName.equals("猜猜谜语"))
		{
			holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.bst_miyu));
		}
		else if(menuName.equals("星座运势"))
		{
			holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.bst_xingzuo));
		}
		else if(menuName.equals("航班出行"))
		{
			holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.bst_feiji));
		}
		else if(menuName.equals("电影演出"))
		{
			holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.bst_dianying));
		}
		else if(menuName.equals("汇率利率"))
		{
			holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.bst_huilv));
		}
		else if(menuName.equals("彩票信息"))
		{
			holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.bst_caipiao));
		}
		else if(menuName.equals("股票动态"))
		{
			holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.bst_gupiao));
		}
		else if(menuName.equals("商家搜索") || menuName.equals("热线电话"))
		{
			holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.bst_haobaizhuanxi));
		}
		else if(menuName.equals("列车时刻"))
		{
			holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.bst_huoche));
		}
		else
		{
			holder.image.setImageDrawable(null);
		}
		return convertView;
	}
}
