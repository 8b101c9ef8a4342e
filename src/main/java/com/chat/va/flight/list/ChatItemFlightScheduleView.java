/*
 * Binds a ChatItemFlightSchedule into a chat row: a route header taken from the first flight,
 * today's date, up to five flights in an inner list, and a button that opens FlightListActivity
 * with the full list. SetSelfView must run before SetContent, because SetContent uses the views
 * that SetSelfView looks up. Tapping an inner row opens FlightDetailActivity for that flight.
 */
package com.chat.va.flight.list;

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
import com.chat.va.flight.FlightDetailActivity;
import com.talvovia.main.MainActivity;
import com.talvovia.main.infrastructure.InnerType;
import com.ixdatro.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

 public class ChatItemFlightScheduleView extends	ChatItemViewWithAdBase {
	 private TextView airroute;
	 private TextView time;
	 public ChatItemListView subList;
	 public Button next;
	 public TextView titlecontent;
	 
	 public ChatItemFlightScheduleView()
	  {
		  this._chatLayoutResourceId = R.layout.item_flightschedule;
		  this._chatLayoutType=ChatLayoutType.FlightSchedule;
	  }
	  
	  @Override
	  public void SetSelfView(View convertView)
	  {
		  super.SetSelfView(convertView);
		  subList = (ChatItemListView)convertView.findViewById(R.id.subview);
		  next = (Button)convertView.findViewById(R.id.next);
		  titlecontent = (TextView)convertView.findViewById(R.id.titlecontent);
		  airroute = (TextView)convertView.findViewById(R.id.airroute);
		  time = (TextView)convertView.findViewById(R.id.airdate);
	  }
	  
	 @Override
	 public void SetContent(final MainActivity context,ChatItemBase item)
	 {
		 super.SetContent(context, item);
		final ChatItemFlightSchedule chatItem =(ChatItemFlightSchedule) item;
		 final LinkedList<FlightListContent> ary_flightList = chatItem.getFlightList();
		 // The button shows only at five or more flights, which matches the five-row cap the
		 // adapter applies for InnerType.outside. For example, 4 flights show all four rows and no
		 // button, while 8 flights show five rows and the button.
		 if(ary_flightList.size()<5)
			 next.setVisibility(View.GONE);
		 else {
			next.setVisibility(View.VISIBLE);
		}
		 if(ary_flightList.size()>0)
		 {
			 Date dt = new Date();
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
				time.setText(sdf.format(dt));
			 // The route comes from the first flight only: its fromCity and toCity joined with
			 // "-".
			 String route = ary_flightList.get(0).getFromCity()+"-"+ary_flightList.get(0).getToCity();
				airroute.setText(route);		 
			 SubFlightScheduleAdapter adapter=new SubFlightScheduleAdapter(ary_flightList,InnerType.outside,context);
				subList.setAdapter(adapter);
		 }
		 next.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent ii = new Intent();
				Bundle bb = new Bundle();
				// The button passes the item's original query as "query", and FlightListActivity
				// reads it to fetch the full list.
				bb.putString("query", chatItem.getOrginalQuery());
				ii.putExtras(bb);
				ii.setClass(context, FlightListActivity.class);
				context.startActivity(ii);
				
			}
		});
		 subList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent ii = new Intent();
				ii.setClass(context,FlightDetailActivity.class);
				Bundle data = new Bundle();
				// arg2 indexes ary_flightList directly, because the inner list shows the first
				// rows in order, so a row's position equals its list index. The flight is
				// Serializable, so the whole row travels in the Bundle, with its query link
				// alongside.
				data.putSerializable("data", ary_flightList.get(arg2));
				data.putString("query",ary_flightList.get(arg2).getQueryLink() );
				ii.putExtras(data);
				context.startActivity(ii);
			}
		});
	 }
}
