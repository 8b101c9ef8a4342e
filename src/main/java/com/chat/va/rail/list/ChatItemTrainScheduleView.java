/*
 * Binds a train schedule chat item to its row layout. It shows at most five trains through
 * SubTrainScheduleAdapter in outside mode and shows a next button when there are five or more.
 * That button starts TrainListActivity with the original query so the full paged list can be seen.
 * Tapping a train opens TrainDetailActivity with that row and its own query.
 */
package com.chat.va.rail.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatItemViewWithAdBase;
import com.chat.base.ChatLayoutType;
import com.chat.utility.ChatItemListView;
import com.chat.va.rail.TrainDetailActivity;
import com.talvovia.main.MainActivity;
import com.talvovia.main.infrastructure.InnerType;
import com.ixdatro.R;

import java.util.LinkedList;

/**
 * 火车班次，Item View
 */
public class ChatItemTrainScheduleView extends ChatItemViewWithAdBase 
{

	public TextView titlecontent;
	public ChatItemListView subList;
	public Button next ;
	
	public ChatItemTrainScheduleView()
	{
		_chatLayoutResourceId=R.layout.item_trainschedule;//从这个布局算起
		_chatLayoutType=ChatLayoutType.TrainSchedule;//按照聊天方式显示
	}
	
	/**
	 * SetContent uses subList and next as found here, so this must run first.
	 */
	public void SetSelfView(View chatItemView)//设置自己初始的变量
	{
		super.SetSelfView(chatItemView);
		subList= (ChatItemListView)chatItemView.findViewById(R.id.subview);
		next = (Button)chatItemView.findViewById(R.id.next);
		titlecontent = (TextView)chatItemView.findViewById(R.id.titlecontent);
	}
	
	public void SetContent(final MainActivity context,ChatItemBase pItem)
	{
		super.SetContent(context, pItem);
	
		final ChatItemTrainSchedule chatItem=(ChatItemTrainSchedule)pItem;
		
		final LinkedList<TrainListContent> ary_trainList=chatItem.getAry_TrainList();		
		
		// Matches the adapter's five-row cap: with 7 trains, 5 are shown and the button appears;
		// with 3, all are shown and the button is hidden.
		if (ary_trainList.size() < 5) {
			next.setVisibility(View.GONE);
		} else {
			next.setVisibility(View.VISIBLE);
		}
		//内容显示
		if(ary_trainList.size()>0)
		{
			// With an empty list, no adapter is set here.
			SubTrainScheduleAdapter adapter=new SubTrainScheduleAdapter(context,ary_trainList,InnerType.outside);
			subList.setAdapter(adapter);
		}
		
		next.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle b = new Bundle();
				b.putString("query",chatItem.get_orginalQuery());
				intent.putExtras(b);
				intent.setClass(context, TrainListActivity.class);
				context.startActivity(intent);
			}
		});
		subList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent();
				intent.setClass(context, TrainDetailActivity.class);
				Bundle data = new Bundle();
				// The click position indexes ary_trainList directly, since the rows map one to one
				// onto its first five entries.
				data.putSerializable("data", ary_trainList.get(arg2));
				data.putString("query", ary_trainList.get(arg2).getQuery());
				intent.putExtras(data);
				context.startActivity(intent);
			}
		});
	}
}
