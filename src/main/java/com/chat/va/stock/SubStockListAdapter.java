/*
 * Adapts a list of StockContent to rows of the stockrank layout for the multi-result stock chat
 * item. Each row shows the view name, current price and rise range, and rows alternate
 * backgrounds. The list is held by reference, not copied.
 */
package com.chat.va.stock;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdatro.R;

import java.util.ArrayList;

public class SubStockListAdapter extends BaseAdapter{
	private LayoutInflater mInflater;
	/**
	 * Public and the same object as the caller's list. getCount dereferences it, so it must be
	 * non-null.
	 */
	public ArrayList<StockContent> stockList;
	
	public SubStockListAdapter(Activity context, ArrayList<StockContent> stocklist)
	{
		mInflater = LayoutInflater.from(context);
		stockList = stocklist;
	}

	@Override
	public int getCount()
	{
		return stockList.size();
	}

	@Override
	public Object getItem(int arg0)
	{
		return null;
	}

	@Override
	public long getItemId(int arg0)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Rows are reused when convertView is given, so the background and every field are set
		// again below, replacing the old row's values.
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.stockrank, null);
		}
		// Odd positions (1, 3, and so on) get gridsecond and even ones get gridnormal; for
		// example, position 2 gets gridnormal.
		if(position%2!=0){				
			convertView.setBackgroundResource(R.drawable.gridsecond);
		}else{
			convertView.setBackgroundResource(R.drawable.gridnormal);
		}
		// The three view lookups run on every call, since no holder is stored on the row.
		StockRankViewHolder holder = initHolder(convertView);

		StockContent stock = stockList.get(position);
		holder.name.setText(stock.getStockViewName());
		holder.price.setText(stock.getStockViewCurprice());
		// This column shows the rise range, not the absolute rise.
		holder.rise.setText(stock.getRiserange());
		return convertView;
	}

	private StockRankViewHolder initHolder(View convertView)
	{
		StockRankViewHolder holder = new StockRankViewHolder();
		holder.name = (TextView) convertView.findViewById(R.id.stockname);
		holder.price = (TextView) convertView.findViewById(R.id.stockprice);
		holder.rise = (TextView) convertView.findViewById(R.id.stockrise);
		return holder;
	}

	class StockRankViewHolder
	{
		TextView name;
		TextView price;
		TextView rise;
	}

}
