/*
 * Adapts a list of lottery kinds to lotterycontent rows, with the kind on the upper line and its
 * first draw on the lower line. getCount caps outside mode at 5 rows, while getItem and getView
 * index the full list.
 */
package com.chat.va.lotto.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.chat.va.lotto.ChatItemLotterySingle;
import com.talvovia.main.infrastructure.InnerType;
import com.ixdatro.R;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * One row per lottery kind: the kind and its latest draw. Outside mode shows at most 5 rows and
 * inside mode shows all.
 */
public class SubLotteryAdapter extends BaseAdapter
{
	private LayoutInflater mInflater;
	private LinkedList<ChatItemLotterySingle> list;
	private InnerType type;

	public SubLotteryAdapter(Context context, LinkedList<ChatItemLotterySingle> list, InnerType type)
	{
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
		this.type = type;
	}

	@Override
	public int getCount()
	{
		// For example, 8 kinds give 5 rows outside and 8 inside, and 3 kinds give 3 in either
		// mode.
		if (type.equals(InnerType.outside) && list.size() > 5)
		{
			return 5;
		}
		return list.size();
	}

	@Override
	public Object getItem(int position)
	{
		return list.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.lotterycontent, null);
		}
		TextView up = (TextView) convertView.findViewById(R.id.up);
		TextView down = (TextView) convertView.findViewById(R.id.down);
		ChatItemLotterySingle kind = list.get(position);
		up.setText(kind.getContent());
		// 最新一期: "date        N期 result"
		ArrayList<LotteryContent> draws = kind.getList();
		if (draws != null && draws.size() > 0)
		{
			// Index 0 is taken as the latest draw, so each kind's draw list must be ordered newest
			// first.
			LotteryContent latest = draws.get(0);
			down.setText(latest.getDate() + "        " + latest.getNumber() + "期\n" + latest.getResult());
		}
		else
		{
			// Cleared explicitly, because a recycled row would otherwise keep the previous kind's
			// draw text.
			down.setText("");
		}
		return convertView;
	}
}
