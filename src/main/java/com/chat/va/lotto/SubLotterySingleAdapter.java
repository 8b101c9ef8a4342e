/*
 * Adapts a list of LotteryContent draws to list-view rows, each with a heading line and a result
 * line. The InnerType passed in picks the row count: outside caps it at five for the chat card,
 * and any other type shows every draw.
 */
package com.chat.va.lotto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.chat.va.lotto.list.LotteryContent;
import com.talvovia.main.infrastructure.InnerType;
import com.ixdatro.R;

import java.util.ArrayList;

public class SubLotterySingleAdapter extends BaseAdapter
{
	private LayoutInflater mInflater;
	private Context context;
	private ArrayList<LotteryContent> list;
	private InnerType type;
	public SubLotterySingleAdapter(Context context, ArrayList<LotteryContent> list,InnerType type)
	{
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
		this.type = type;
	}

	@Override
	public int getCount()
	{
		// Outside with 8 draws gives 5 and outside with 3 gives 3; inside gives the full size.
		int i = 5;
		if(type.equals(InnerType.outside))
		{
		   if(list.size() < 5)
		   {
			i = list.size();
		   }
		}
		else
		{
			i = list.size();
		}
		return i;
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = new ViewHolder();
		convertView = mInflater.inflate(R.layout.lotterysinglecontent, null);
		holder.up = (TextView) convertView.findViewById(R.id.up);
		// The heading is the date, eight spaces, then the issue number followed by 期; for example,
		// issue number 105 ends the line with 105期.
		holder.up.setText(list.get(position).getDate() + "        "+(list.get(position).getNumber())+"期");
		holder.down = (TextView) convertView.findViewById(R.id.downt);
		holder.down.setText(list.get(position).getResult());
		return convertView;
	}

	public class ViewHolder
	{
		public TextView up;
		public TextView down;
	}
}
