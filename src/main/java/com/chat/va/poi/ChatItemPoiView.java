/*
 * Binds a ChatItemPoi to the item_poiwap layout. SetSelfView finds the inner list and the next
 * button, then SetContent fills the list through an outside-mode SubPoiScheduleAdapter and wires
 * the button to open PoiListActivity for the full results.
 */
package com.chat.va.poi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatItemViewWithAdBase;
import com.chat.base.ChatLayoutType;
import com.chat.utility.ChatItemListView;
import com.talvovia.main.MainActivity;
import com.talvovia.main.infrastructure.InnerType;
import com.ixdatro.R;

import java.util.ArrayList;

public class ChatItemPoiView extends ChatItemViewWithAdBase  {
	public ChatItemPoiView (){
		_chatLayoutResourceId = R.layout.item_poiwap;
		_chatLayoutType = ChatLayoutType.PoiWap;
	}
	
	public ChatItemListView subList;
	public Button next;
	@Override
	public void SetSelfView( View convertView){
		super.SetSelfView(convertView);
		subList = (ChatItemListView)convertView.findViewById(R.id.subview);
		next = (Button)convertView.findViewById(R.id.next);
	}
	
	@Override
	public void SetContent(final MainActivity context ,ChatItemBase item){
		
		super.SetContent(context,item);
	
		final  ChatItemPoi chatItem = (ChatItemPoi)item; 
		ArrayList<PoiContent> poiList = chatItem.getPoiList();
		// The outside adapter shows at most 5 rows, so the button appears only when there may be
		// more: 4 results hide it, 5 or more show it.
		if(poiList.size()<5){
			next.setVisibility(View.GONE);
		}else{
			next.setVisibility(View.VISIBLE);
		}
		if(poiList.size()>0){
			SubPoiScheduleAdapter adapter = new SubPoiScheduleAdapter(context,poiList,InnerType.outside);
			subList.setAdapter(adapter);
		}
		next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent ii = new Intent();
				Bundle bb = new Bundle();
				// PoiListActivity reads this "query" extra and repeats the search with paging.
				bb.putString("query", chatItem.get_orginalQuery());
				ii.putExtras(bb);
				ii.setClass(context,PoiListActivity.class);
				context.startActivity(ii);
			}
		});
		
	}
}
