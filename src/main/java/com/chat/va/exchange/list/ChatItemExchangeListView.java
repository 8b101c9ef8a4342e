/*
 * Binds a ChatItemExchangeList to the exchange-list row layout. SetSelfView looks up the nested
 * list and two text views in the row, and SetContent fills them, so SetContent needs SetSelfView
 * to have run first. When the item has rows, SetContent shows a fixed heading and the current date
 * from Global, and attaches a SubExchangeAdapter over the rows. Tapping a row opens
 * ExchangeDetailActivity with that row's next link in the "query" extra.
 */
package com.chat.va.exchange.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatItemViewWithAdBase;
import com.chat.base.ChatLayoutType;
import com.chat.utility.ChatItemListView;
import com.chat.utility.Global;
import com.chat.va.exchange.ChatItemExchangeContent;
import com.chat.va.exchange.ExchangeDetailActivity;
import com.chat.va.exchange.SubExchangeAdapter;
import com.talvovia.main.MainActivity;
import com.talvovia.main.infrastructure.InnerType;
import com.ixdatro.R;

public class ChatItemExchangeListView extends ChatItemViewWithAdBase
{
	public ChatItemListView subList;
	public TextView timenow;
	public TextView lastlong;
	
	public ChatItemExchangeListView()
	{
		// set chat item resource id
		this._chatLayoutResourceId = R.layout.item_exchangelist;
		this._chatLayoutType= ChatLayoutType.ExchangeList;
	}
	
	@Override
	public void SetSelfView(View convertView)
	{
		super.SetSelfView(convertView);
		subList = (ChatItemListView)convertView.findViewById(R.id.subview);
		timenow=(TextView)convertView.findViewById(R.id.timenow);
		lastlong=(TextView)convertView.findViewById(R.id.lastlong);
	}

	@Override
	public void SetContent(final MainActivity context, ChatItemBase item)
	{
		super.SetContent(context, item);

		// A null item passes the cast and goes to the else branch, while an item of any other type
		// throws ClassCastException here.
		final ChatItemExchangeList chatItem = (ChatItemExchangeList)item;

		// With a null item or a null or empty list, a reused view's earlier rows are removed.
		if(chatItem != null && chatItem.get_ary_ExchangeList() != null && chatItem.get_ary_ExchangeList().size() > 0)
		{
			timenow.setText("最新汇率");
			lastlong.setText(Global.getFullDate());
			SubExchangeAdapter adp=new SubExchangeAdapter(context,chatItem.get_ary_ExchangeList(),InnerType.outside);
			subList.setAdapter(adp);
			// The listener captures chatItem and indexes its list by the tapped position, so it
			// reads the item that was bound when the listener was set.
			subList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// Rows with a null or empty next link ignore taps.
					if(chatItem.get_ary_ExchangeList().get(arg2).getNextLink()!=null
							&&!chatItem.get_ary_ExchangeList().get(arg2).getNextLink().equals(""))
					{
						Intent ii = new Intent();
						ii.setClass(context, ExchangeDetailActivity.class);				
						Bundle data = new Bundle();
						data.putString("query", chatItem.get_ary_ExchangeList().get(arg2).getNextLink());
						ii.putExtras(data);
						context.startActivity(ii);
					}
				}
				
			});
		}
		else
		{
			// Only the adapter is cleared here; the two text views and the click listener keep
			// whatever they held before.
			subList.setAdapter(null);
		}

	}
}
