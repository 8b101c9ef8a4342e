/*
 * Binds a ChatItemFlightNum to the flight row layout. SetSelfView caches the row's text and image
 * views, and SetContent relies on those fields, so it must run after SetSelfView. SetContent
 * copies the flight's names, places, planned and actual times, state and date into the views. It
 * chooses the airline logo by exact match of the company name against a fixed set of names, each
 * tied to one drawable; any other name clears the image.
 */
package com.chat.va.flight;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatItemViewWithAdBase;
import com.chat.base.ChatLayoutType;
import com.talvovia.main.MainActivity;
import com.ixdatro.R;

public class ChatItemFlightNumView extends ChatItemViewWithAdBase
{
	public TextView airName;
	
	public ImageView airCompanyIcon;
	
	public TextView endLoc;
	public TextView endTime;
	public TextView endTimeAct;
	
	public TextView startLoc;
	public TextView startTime;
	public TextView startTimeAct;
	
	public TextView state;
	public TextView airCompany;
	public TextView date;
	public ChatItemFlightNumView()
	{
		// set chat item resource id
		this._chatLayoutResourceId = R.layout.item_flightnum;
		this._chatLayoutType= ChatLayoutType.FlightNum;
	}
	
	@Override
	public void SetSelfView(View convertView)
	{
		super.SetSelfView(convertView);
		// If findViewById finds no view with an id, its field stays null and SetContent then
		// throws on that field.
		airName = (TextView)convertView.findViewById(R.id.airname);
		airCompanyIcon = (ImageView)convertView.findViewById(R.id.aircompanyicon);
		endLoc = (TextView)convertView.findViewById(R.id.endloc);
		endTime = (TextView)convertView.findViewById(R.id.endtime);
		endTimeAct = (TextView)convertView.findViewById(R.id.endtime1);
		startLoc = (TextView)convertView.findViewById(R.id.startloc);
		startTime = (TextView)convertView.findViewById(R.id.starttime);
		startTimeAct = (TextView)convertView.findViewById(R.id.starttime1);
		state = (TextView)convertView.findViewById(R.id.airstatte);
		date = (TextView)convertView.findViewById(R.id.airdate);
	}

	@Override
	public void SetContent(MainActivity context, ChatItemBase item)
	{
		super.SetContent(context, item);		
		// The item must be a non-null ChatItemFlightNum: any other type fails this cast, and null
		// fails at the first getter.
		ChatItemFlightNum chatItem = (ChatItemFlightNum)item;			
		// Company and number are joined with no separator, so 国航 and CA1234 show as 国航CA1234; a
		// null part prints as the text null.
		airName.setText(chatItem.getFlightCompany() + chatItem.getFlightNumber());
		// A null field leaves its TextView empty, because setText treats null as empty text.
		endLoc.setText(chatItem.getEndLoc());
		endTime.setText(chatItem.getEndTime());
		startLoc.setText(chatItem.getStartLoc());
		startTime.setText(chatItem.getStartTime());
		state.setText(chatItem.getState());
		date.setText(chatItem.getDate());
		startTimeAct.setText(chatItem.getStartTimeAct());
		endTimeAct.setText(chatItem.getEndTimeAct());
		// A null or empty company, or one not in the list below, clears the icon.
		if(chatItem.getFlightCompany()!=null&&!chatItem.getFlightCompany().equals(""))
		{
			String str = chatItem.getFlightCompany();
			// Names must match exactly, so a variant spelling or extra spaces falls through to the
			// final else and gets no logo.
			if(str.equals("川航"))
			{
				airCompanyIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ch));
			}
			else if(str.equals("祥鹏航空"))
			{
				airCompanyIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.xphk));
			}
			else if(str.equals("国航"))
			{
				airCompanyIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.gh));
			}
			else if(str.equals("南航"))
			{
				airCompanyIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.nh));
			}
			else if(str.equals("鹰联航空"))
			{
				airCompanyIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ylhk));
			}
			else if(str.equals("上海航空"))
			{
				airCompanyIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.shhk));
			}
			else if(str.equals("华夏航空公司"))
			{
				airCompanyIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.hxhk));
			}
			else if(str.equals("上海吉祥航空"))
			{
				airCompanyIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.shjxhk));
			}
			else if(str.equals("海南航空"))
			{
				airCompanyIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.hnhk));
			}
			else if(str.equals("日本佳速航空"))
			{
				airCompanyIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.shoudhk));
			}
			else if(str.equals("中联航"))
			{
				airCompanyIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.zlhk));
			}
			else if(str.equals("厦门航空"))
			{
				airCompanyIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.xmhk));
			}
			else if(str.equals("东航"))
			{
				airCompanyIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.dh));
			}
			else if(str.equals("东北航空"))
			{
				airCompanyIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.dbhk));
			}
			else if(str.equals("重庆航空"))
			{
				airCompanyIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.chongqhk));
			}
			else if(str.equals("西部航空"))
			{
				airCompanyIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.xbhk));
			}
			else if(str.equals("山东航空"))
			{
				airCompanyIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.sdhk));
			}
			else if(str.equals("深圳航空"))
			{
				airCompanyIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.szhk));
			}
			else if(str.equals("春秋航空"))
			{
				airCompanyIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.cqhk));
			}
			else if(str.equals("奥凯航空"))
			{
				airCompanyIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.akhk));
			}
			else if(str.equals("大新华航空"))
			{
				airCompanyIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.dxhhk));
			}
			else
			{
				// Clearing matters because a row view can be reused; without it, the logo from an
				// earlier flight would remain.
				airCompanyIcon.setImageDrawable(null);
			}
		}
		else
		{
			airCompanyIcon.setImageDrawable(null);
		}
	}
}
