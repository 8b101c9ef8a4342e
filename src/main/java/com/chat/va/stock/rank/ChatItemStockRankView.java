/*
 * Binds a stock-ranking chat entry to its row layout. SetSelfView looks up the sub-list and the
 * two buttons once, and SetContent then fills the sub-list from the entry's stocks and wires the
 * clicks. Tapping a stock opens StockDetailActivity with that StockContent as a serializable
 * extra. Each button opens StockRankDetailActivity with a fixed query string. SetSelfView must run
 * before SetContent, because SetContent uses the views it stores.
 */
package com.chat.va.stock.rank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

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

public class ChatItemStockRankView extends ChatItemViewWithAdBase{

	private ChatItemListView subList;
	private Button stockRise,stockFall;
	public ChatItemStockRankView(){
		// Together these two fields tie this view to the item_stockrank layout and to items whose
		// layout type is StockRankInfo.
		this._chatLayoutResourceId=R.layout.item_stockrank;
		this._chatLayoutType=ChatLayoutType.StockRankInfo;
	}

	@Override
	public void SetSelfView(View convertView) {
		super.SetSelfView(convertView);
		subList=(ChatItemListView)convertView.findViewById(R.id.subview);		
		stockRise=(Button)convertView.findViewById(R.id.stockrise);
		stockFall=(Button)convertView.findViewById(R.id.stockfall);
	}

	@Override
	public void SetContent(final MainActivity context, ChatItemBase chatinfoItem) {
		super.SetContent(context, chatinfoItem);
		ChatItemStockRank item=(ChatItemStockRank)chatinfoItem;		
		final ArrayList<StockContent> stocklist=item.getStockList();
		// With an empty list no new adapter is set, so whatever adapter the sub-list already had
		// is left unchanged.
		if(stocklist.size()>0){		  
			SubStockListAdapter adapter = new SubStockListAdapter(context, stocklist);			
			subList.setAdapter(adapter);
		
		}
		subList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent= new Intent();
				 intent.setClass(context, StockDetailActivity.class);
				 Bundle data = new Bundle();
				 // The click position indexes stocklist directly, matching the adapter built from
				 // the same list.
				 data.putSerializable("data", stocklist.get(position));
				 intent.putExtras(data);
				 context.startActivity(intent);				 
			}
		});
		stockRise.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent= new Intent();
				 intent.setClass(context, StockRankDetailActivity.class);
				 Bundle data = new Bundle();
				 // StockRankDetailActivity uses this value as both its title and its search query;
				 // the fall button below sends a different literal under the same key.
				 data.putString("query", "涨幅榜");
				 intent.putExtras(data);
				 context.startActivity(intent);	
			}
		});
		stockFall.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent= new Intent();
				 intent.setClass(context, StockRankDetailActivity.class);
				 Bundle data = new Bundle();
				 data.putString("query", "跌幅榜");
				 intent.putExtras(data);
				 context.startActivity(intent);	 	
			}
		});
	}

}
