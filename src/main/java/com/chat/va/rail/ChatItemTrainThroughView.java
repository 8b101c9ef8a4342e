/*
 * Binds a parsed train-schedule chat item to a chat row and lets the user open a route screen from
 * it. The constructor picks the row layout and layout type. SetSelfView caches the row's child
 * views in public fields. SetContent relies on those fields already being set, and fills them from
 * a ChatItemTrainThrough. The "ask for more" button starts TrainRouteActivity and passes the
 * item's query string in the intent extras.
 */
package com.chat.va.rail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatItemViewWithAdBase;
import com.chat.base.ChatLayoutType;
import com.chat.va.rail.route.TrainRouteActivity;
import com.talvovia.main.MainActivity;
import com.ixdatro.R;

public class ChatItemTrainThroughView extends ChatItemViewWithAdBase {

	
	/**
	 * These view references stay null until SetSelfView runs, so SetContent must be called after
	 * it on the same row.
	 */
	public Button askformore;
	public ImageView ttype;
	public TextView tnumber;
	public TextView startLoc;
	public TextView startTime;
	public TextView endLoc;
	public TextView endTime;
	public TextView distance;
	public TextView lastlong;
	public TextView traintype;
	public TextView first;
	public TextView second;
	public LinearLayout firstarea;
	public LinearLayout secondarea;
	
	public ChatItemTrainThroughView()
	{
		// Fixes which layout resource and layout type this row kind reports to the rest of the
		// chat code.
		_chatLayoutResourceId = R.layout.item_traindetail;
		_chatLayoutType = ChatLayoutType.TrainThrough;
	}
	
	@Override
	public void SetSelfView(View convertView) {		
		// The base class binds its own views first, and then the train fields are looked up in the
		// same convertView.
		super.SetSelfView(convertView);
		askformore = (Button)convertView.findViewById(R.id.askformore);
		ttype = (ImageView)convertView.findViewById(R.id.tstyle);
		tnumber = (TextView)convertView.findViewById(R.id.tnumber);
		startLoc = (TextView)convertView.findViewById(R.id.startloc);
		startTime = (TextView)convertView.findViewById(R.id.starttime);
		endLoc = (TextView)convertView.findViewById(R.id.endloc);
		endTime = (TextView)convertView.findViewById(R.id.endtime);
		distance = (TextView)convertView.findViewById(R.id.distance);
		lastlong = (TextView)convertView.findViewById(R.id.lastlong);
		traintype = (TextView)convertView.findViewById(R.id.traintype);
		first = (TextView)convertView.findViewById(R.id.first);
		second = (TextView)convertView.findViewById(R.id.second);
		firstarea = (LinearLayout)convertView.findViewById(R.id.firstarea);
		secondarea = (LinearLayout)convertView.findViewById(R.id.secondarea);
	}
	
	@Override
	public  void SetContent(final MainActivity context,ChatItemBase item)
	{
		super.SetContent(context, item);
		// The cast throws ClassCastException for any other item type, so the null check below only
		// covers a null item.
		ChatItemTrainThrough chatItem = (ChatItemTrainThrough)item;
		if(chatItem != null)
		{
			// The icon is chosen by substring, and "动车组" is tested first. A type such as "高速动车组"
			// contains both strings, so it gets qns_train_tt, not qns_train_d. Any type containing
			// neither string gets qns_train_t.
			if(chatItem.getTrainType().contains("动车组")){
				ttype.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.qns_train_tt));
			}else if(chatItem.getTrainType().contains("高速动车")){
				ttype.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.qns_train_d));
			}else{
				ttype.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.qns_train_t));
			}
			tnumber.setText(chatItem.getTrainNumber());
			startLoc.setText(chatItem.getStartLocation());
			startTime.setText(chatItem.getStartTime());
			endLoc.setText(chatItem.getEndLocation());
			endTime.setText(chatItem.getEndTime());
			distance.setText(chatItem.getDistance());
			lastlong.setText(chatItem.getTotalTime());
			traintype.setText(chatItem.getTrainType());
			// A seat area is hidden when its text is null or empty. Both branches set visibility,
			// so a reused convertView that was hidden for an earlier item is shown again.
			if(TextUtils.isEmpty(chatItem.getFirst()))
				firstarea.setVisibility(View.GONE);
			else
				firstarea.setVisibility(View.VISIBLE);
			first.setText(chatItem.getFirst());
			if(TextUtils.isEmpty(chatItem.getSecond()))
				secondarea.setVisibility(View.GONE);
			else
				secondarea.setVisibility(View.VISIBLE);
			second.setText(chatItem.getSecond());
			
						
			// The query is captured as a final local so the anonymous listener can read it. It
			// holds the value at bind time, not at click time.
			final String queryLink = chatItem.getQuery();			
			
			// The listener is replaced on every SetContent call, so a reused row always launches
			// with the current item's query.
			askformore.setOnClickListener(new View.OnClickListener(){
			    @Override
			    public void onClick(View v) {
			    	Intent ii = new Intent();
			    	ii.setClass(context, TrainRouteActivity.class);
			        Bundle data = new Bundle();
			        // The query is stored under the key "queryLink" as a Serializable String.
			        data.putSerializable("queryLink", queryLink);
			        ii.putExtras(data);
			        context.startActivity(ii);
			    }
			    
			});				
		}
		

	}

}
