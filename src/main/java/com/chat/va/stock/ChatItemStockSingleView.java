/*
 * Renders a ChatItemStockSingle into the item_stocksingle layout. SetSelfView looks up the eight
 * text views and keeps them in a holder, and SetContent then fills them from the item's
 * StockContent, so SetSelfView must run on a view before SetContent uses it. The fields shown and
 * their label prefixes are the same as in StockDetailActivity.
 */
package com.chat.va.stock;

import android.view.View;
import android.widget.TextView;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatItemViewWithAdBase;
import com.chat.base.ChatLayoutType;
import com.talvovia.main.MainActivity;
import com.ixdatro.R;

public class ChatItemStockSingleView extends ChatItemViewWithAdBase
{
	private StockSingleHolder holder;
	public ChatItemStockSingleView()
	{
		_chatLayoutResourceId = R.layout.item_stocksingle;
		_chatLayoutType = ChatLayoutType.StockSingle;
	}
	
	@Override
	public void SetSelfView(View convertView)
	{
		super.SetSelfView(convertView);
		// The holder is replaced on each call, so it refers to the views of the latest
		// convertView.
		holder = new StockSingleHolder();
		holder.name = (TextView) convertView.findViewById(R.id.stockname);
		holder.price = (TextView) convertView.findViewById(R.id. stockprice);
		holder.rice = (TextView) convertView.findViewById(R.id. stockrice);
		holder.ricerate = (TextView) convertView.findViewById(R.id. stockricerate);
		holder.high= (TextView) convertView.findViewById(R.id. stockhigh);
		holder.low = (TextView) convertView.findViewById(R.id.stocklow);
		holder.open = (TextView) convertView.findViewById(R.id. stockopen);
		holder.count = (TextView) convertView.findViewById(R.id.stockcount);
	}
	
	@Override
	public void SetContent(MainActivity context, ChatItemBase item)
	{
		super.SetContent(context, item);
		// The cast throws ClassCastException for any item that is not a ChatItemStockSingle, and
		// the stock must be non-null or the first setText throws.
		final ChatItemStockSingle chatItem = (ChatItemStockSingle) item;
		StockContent stock = chatItem.getStock();
		
		// Name and code are joined with no separator: name ABC and code 600000 give ABC600000.
		// Both parts depend on the stock's type.
		holder.name.setText(stock.getStockViewName()+stock.getStockViewCode());
		holder.price.setText(stock.getStockViewCurprice());
		holder.rice.setText("涨跌:"+stock.getRise());
		holder.ricerate.setText("涨跌幅:"+stock.getRiserange());
		holder.high.setText("最高价:"+stock.getHighprice());
		holder.low.setText("最低价:"+stock.getLowprice());
		holder.open.setText("开盘价:"+stock.getOpenprice());
		// getStockViewTurn already includes its own label, so no prefix is added here.
		holder.count.setText(stock.getStockViewTurn());
	}
	
	/**
	 * Cache of the views for one bound layout; its field names follow the layout ids.
	 */
	class StockSingleHolder
	{
		TextView name;
		TextView price;
		TextView count;
		TextView rice;
		TextView ricerate;
		TextView high;
		TextView low;
		TextView open;
	}
}
