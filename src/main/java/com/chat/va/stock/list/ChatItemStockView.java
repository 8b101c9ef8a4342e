/*
 * Renders a ChatItemStock as a nested list inside the item_stock layout, backed by
 * SubStockListAdapter. SetSelfView must run first to find the sub-list view. SetContent then
 * attaches a fresh adapter and a click handler that opens StockDetailActivity for the tapped
 * stock, passing it as a serializable extra.
 */
package com.chat.va.stock.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatItemViewWithAdBase;
import com.chat.base.ChatLayoutType;
import com.chat.utility.ChatItemListView;
import com.chat.va.stock.StockContent;
import com.chat.va.stock.StockDetailActivity;
import com.chat.va.stock.SubStockListAdapter;
import com.talvovia.main.MainActivity;
import com.ixdatro.R;

import java.util.ArrayList;

public class ChatItemStockView extends ChatItemViewWithAdBase {
	public ChatItemListView subList;

	public ChatItemStockView() {
		_chatLayoutResourceId = R.layout.item_stock;
		_chatLayoutType = ChatLayoutType.StockInfo;
	}

	@Override
	public void SetSelfView(View convertView) {
		super.SetSelfView(convertView);
		subList = (ChatItemListView) convertView.findViewById(R.id.subview);
	}

	@Override
	public void SetContent(final MainActivity context, ChatItemBase item) {
		super.SetContent(context, item);
		// The cast throws ClassCastException for any item other than a ChatItemStock.
		final ChatItemStock chatItem = (ChatItemStock) item;
		final ArrayList<StockContent> stocklist = chatItem.getStockList();
		// With a null or empty list, the adapter from an earlier binding of this view is removed.
		if (stocklist != null && stocklist.size() > 0) {
			// A new adapter is made for each binding, since this view may be reused for another
			// item.
			SubStockListAdapter adapter = new SubStockListAdapter(context,
					stocklist);
			subList.setAdapter(adapter);
		} else {
			subList.setAdapter(null);
		}
		// The listener captures this binding's list, so a click refers to the item bound last. It
		// is set even when the adapter was cleared, in which case there are no rows to tap.
		subList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				Intent ii = new Intent();
				ii.setClass(context, StockDetailActivity.class);
				Bundle data = new Bundle();
				// The click position indexes the same list the adapter shows, so row index 3 opens
				// the fourth stock. The key data is the one StockDetailActivity reads.
				data.putSerializable("data", stocklist.get(arg2));
				ii.putExtras(data);
				context.startActivity(ii);

			}
		});

	}
}
