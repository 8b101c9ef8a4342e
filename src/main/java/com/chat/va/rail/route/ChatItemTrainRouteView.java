/*
 * Binds a ChatItemTrainRoute to a chat row. SetSelfView looks up the row's text views and station
 * list once, then SetContent fills them from the item and gives the list a SubRouteAdapter over
 * the item's stops. SetSelfView must run before SetContent, since SetContent writes to the views
 * it found.
 */
package com.chat.va.rail.route;

import android.view.View;
import android.widget.TextView;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatItemViewWithAdBase;
import com.chat.base.ChatLayoutType;
import com.chat.utility.ChatItemListView;
import com.talvovia.main.MainActivity;
import com.talvovia.main.infrastructure.InnerType;
import com.ixdatro.R;

import java.util.ArrayList;

public class ChatItemTrainRouteView extends ChatItemViewWithAdBase
{
	public ChatItemTrainRouteView()
	{
		// Row layout for this item type; its ids are the ones looked up in SetSelfView.
		_chatLayoutResourceId=R.layout.item_trainroute;
		_chatLayoutType=ChatLayoutType.TrainRoute;
	}

	public TextView tv_TrainNum;
	
	private SubRouteAdapter adp;
	
	public ChatItemListView list;
	
	public TextView tv_startStation;
	
	public TextView tv_endStation;

	@Override
	public void SetSelfView(View view) 
	{
		super.SetSelfView(view);
		tv_TrainNum=(TextView) view.findViewById(R.id.tv_routeNum);
		tv_startStation=(TextView) view.findViewById(R.id.tv_startstation);
		tv_endStation=(TextView) view.findViewById(R.id.tv_endstation);
		list=(ChatItemListView) view.findViewById(R.id.subview);
	}
	
	@Override
	public void SetContent(MainActivity context, ChatItemBase obj)
	{
		super.SetContent(context, obj);
		// The cast assumes that only items of layout type TrainRoute reach this view.
		ChatItemTrainRoute chatitem=(ChatItemTrainRoute) obj;
		tv_TrainNum.setText(chatitem.getTrainNumber());
		tv_startStation.setText(chatitem.getStartStation());
		tv_endStation.setText(chatitem.getEndStation());
		ArrayList<TrainRouteContent> ary_Station=chatitem.getStationList();
		if(ary_Station.size()>0)
		{
			// Built on every bind: a recycled row shows this item's stations.
			adp=new SubRouteAdapter(context, ary_Station, InnerType.inside);
			list.setAdapter(adp);
		}
	}
}
