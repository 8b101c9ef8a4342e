/*
 * Shows the full stop list of one train. onCreate wires the views and then takes the route from
 * the intent. A ready ChatItemTrainRoute under "data" is shown at once. Otherwise a background
 * thread queries TrainRouteChannel, by "query" via TrainThroughChannel first or by "queryLink"
 * directly, and posts the result as message 100 to the handler, which fills the views on the main
 * thread and hides the loading view. An intent with no extras closes the activity.
 */
package com.chat.va.rail.route;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chat.utility.Global;
import com.chat.utility.MyListView;
import com.chat.va.rail.ChatItemTrainThrough;
import com.chat.va.rail.TrainThroughChannel;
import com.talvovia.main.MyBaseActivity;
import com.talvovia.main.infrastructure.InnerType;
import com.ixdatro.R;

import java.io.Serializable;
import java.util.ArrayList;

public class TrainRouteActivity extends MyBaseActivity
{
	private TextView tv_startStation;
	private TextView tv_endStation;
	private Context context;
	private Button backButton;
	private SubRouteAdapter adp;
	private MyListView subList;
	private LinearLayout pb_Loading;
	@Override
	protected void ChangeCurrentCity(String cityName) {
		
	}
	/**
	 * Returns null; the private handler below is not exposed through it.
	 */
	@Override
	public Handler getHandler() {
		return null;
	}
	@Override
	public void toastMessage(String string, int showtime) {
		
	}
	@Override
	public void toastLongMessage(String string) {
		
	}
	/**
	 * Created as a field when the activity is constructed on the main thread, so handleMessage
	 * runs there even for messages sent from the worker thread.
	 */
	private Handler handler=new Handler()
	{
		@Override
		public void handleMessage(Message msg) 
		{
			switch(msg.what) 
			{
				// Message 100 carries a ChatItemTrainRoute, or null, from the worker thread.
				case 100://列车路线数据
					ChatItemTrainRoute tr=(ChatItemTrainRoute) msg.obj;
					if(tr!=null)
					{
						tr.getTrainNumber();
						tv_startStation.setText(tr.getStartStation());
						tv_endStation.setText(tr.getEndStation());
						ArrayList<TrainRouteContent> ary_Station=tr.getStationList();
						if(ary_Station.size()>0)
						{
							adp=new SubRouteAdapter(context, ary_Station, InnerType.inside);
							subList.setAdapter(adp);
						}
					}
					// Hidden whether or not a route arrived, so a failed query still ends the
					// loading state.
					pb_Loading.setVisibility(View.GONE);//gone掉
					break;
			}
		};		
	};
	
	/**
	 * Filled in onCreate before the thread starts; the worker thread passes them as arguments to
	 * each channel query.
	 */
	private String location="";
	private String userid="";
	private String usercoop="";
	private String query="";
	private String queryLink="";
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_trainroute);
		pb_Loading = (LinearLayout) findViewById(R.id.ly_progressbar);
		tv_startStation=(TextView) findViewById(R.id.tv_startstation);
		tv_endStation=(TextView) findViewById(R.id.tv_endstation);
		context=this;
		backButton=(Button) findViewById(R.id.btn_back);
		subList=(MyListView) findViewById(R.id.subview);
		userid=Global.getUser();
		usercoop=context.getString(R.string.testusercoop);
		location=Global.getCurrentCity(this);
		backButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				finish();
			}
		});
		
		Bundle data=this.getIntent().getExtras();
		if(data!=null)
		{
			query = data.getString("query");
			queryLink = data.getString("queryLink");
			// A route already parsed by the caller needs no network query, so it is shown directly
			// and the loading view is hidden.
			Serializable s=data.getSerializable("data");
			if(s!=null)
			{
				ChatItemTrainRoute tr=(ChatItemTrainRoute) s;
				if(tr!=null)
				{
					tr.getTrainNumber();
					tv_startStation.setText(tr.getStartStation());
					tv_endStation.setText(tr.getEndStation());
					ArrayList<TrainRouteContent> ary_Station=tr.getStationList();
					if(ary_Station.size()>0)
					{
						adp=new SubRouteAdapter(context, ary_Station, InnerType.inside);
						subList.setAdapter(adp);
					}
				}
				pb_Loading.setVisibility(View.GONE);//gone掉
			}
			else
			{
				// Channel queries run off the main thread; their results reach the views only
				// through the handler.
				new Thread(new Runnable() 
				{
					@Override
					public void run() 
					{
						// Takes precedence over queryLink: the question is first resolved by
						// TrainThroughChannel, and the query that result carries is then sent to
						// TrainRouteChannel.
						if(query!=null&&!query.equals(""))//有经过此车次的问题字段，先换一次车次
						{
							TrainThroughChannel tt = new TrainThroughChannel();
							tt.query(query, location, userid, usercoop, "0", "10", context);
							//拉取数据后，转换为要显示的数据
							ChatItemTrainThrough chatTT = (ChatItemTrainThrough) tt.GetChatItem();
							
							TrainRouteChannel trChannel=new TrainRouteChannel();
							trChannel.query(chatTT.getQuery(), location, userid, usercoop, "0", "10", context);
							ChatItemTrainRoute route=(ChatItemTrainRoute) trChannel.GetChatItem();
							Message message=handler.obtainMessage();
							message.what=100;
							message.obj=route;
							// Sent even when route is null so the handler still hides the loading
							// indicator.
							handler.sendMessage(message);
							// Logged with the layout type of the TrainThroughChannel result, not
							// that of the route.
							Global.SendEvent(TrainRouteActivity.this, Global.getCurrentState(TrainRouteActivity.this),
									Global.getCurrentCity(TrainRouteActivity.this),
									Global.getUser(),query,
									chatTT.get_chatLayoutType().toString(),
									"101",Global.getCurrentLat(),Global.getCurrentLng(),"000");//对取车次记录日志
						}
						else if(queryLink!=null&&!queryLink .equals(""))
						{
							// Used only when query is null or empty; the link is queried as it is.
							TrainRouteChannel trChannel=new TrainRouteChannel();
							trChannel.query(queryLink, location, userid, usercoop, "0", "10", context);
							ChatItemTrainRoute route=(ChatItemTrainRoute) trChannel.GetChatItem();
							Message message=handler.obtainMessage();
							message.what=100;
							message.obj=route;
							handler.sendMessage(message);
							// The event is logged only when there is a result, because its layout
							// type is read from route.
							if(route!=null)
							{
								Global.SendEvent(TrainRouteActivity.this, Global.getCurrentState(TrainRouteActivity.this),
										Global.getCurrentCity(TrainRouteActivity.this),
										Global.getUser(),queryLink,
										route.get_chatLayoutType().toString(),
										"101",Global.getCurrentLat(),Global.getCurrentLng(),"000");//对取车次记录日志
							}
						}
					}
				}).start();
			}
		}
		else
		{
			// Without extras there is nothing to show, so the activity closes.
			finish();
		}
	}
}
