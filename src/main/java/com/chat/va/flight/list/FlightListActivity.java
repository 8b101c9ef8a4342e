/*
 * Shows the full, paged flight list for the query passed in the "query" extra. onCreate wires the
 * views, then a background thread asks FlightScheduleChannel for the first page (start 0, limit
 * 10) and posts the result to the handler as what 100. Tapping the footer runs loadMore, which
 * fetches the next page off the main thread and posts 118 with rows or 0 with none. The adapter's
 * rows change only inside the handler, which runs on the main thread. Tapping a row opens
 * FlightDetailActivity with the tapped FlightListContent.
 */
package com.chat.va.flight.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chat.utility.Global;
import com.chat.utility.MyListView;
import com.chat.va.flight.FlightDetailActivity;
import com.talvovia.main.MyBaseActivity;
import com.talvovia.main.infrastructure.InnerType;
import com.ixdatro.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public class FlightListActivity extends MyBaseActivity {
	
	Button back ;
	private String location = "";
	private String userID = "";
	private String userCoop="";
	private LinearLayout pb_Loading;
	/**
	 * One channel instance serves every page: each query replaces its result, and GetChatItem
	 * reads that result right after. For this reason loadMore holds the channel's lock across both
	 * calls.
	 */
	private FlightScheduleChannel channel =new FlightScheduleChannel();
	private String queryString="";
	private TextView airroute;
	private TextView time;
	/**
	 * start is the offset of the page being requested. loadMore advances it by limit before
	 * querying, so pages ask for 0, 10, 20 and so on; limit also decides whether the footer stays
	 * after the first page.
	 */
	private int start=0;
	private int limit=10;
	MyListView list;
	TextView footerButton;
	SubFlightScheduleAdapter adp;
	View footerView;
	private Context context;
	/**
	 * Kept up to date by onScroll, so that case 118 can restore the scroll position and the scroll
	 * listener can tell when the footer is the last visible row.
	 */
	private int visibleLastIndex = 0;   //最后的可视项索引   
    private int visibleItemCount;       // 当前窗口可见项总数
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_flightlist);
		pb_Loading = (LinearLayout) this.findViewById(R.id.ly_progressbar);
		back= (Button) this.findViewById(R.id.btn_back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FlightListActivity.this.finish();
				
			}
		});
		context= this;
		userID = Global.getUser();
		userCoop =context.getString(R.string.testusercoop);
		location = Global.getCurrentCity(this);
		airroute= (TextView) this.findViewById(R.id.airroute);
		time= (TextView) this.findViewById(R.id.airdate);
		// An intent that has extras but an empty or absent "query" leaves queryString empty. Only
		// an intent with no extras at all gets the built-in fallback query.
		Bundle bb = this.getIntent().getExtras();
		if (bb != null) {
			String queryString = bb.getString("query");
			if (queryString != null && !queryString.equals("")) {
				this.queryString = queryString;
			}
		
		}else {
			this.queryString = "上海到北京的航班";
		}
	
		// The footer is inflated once here. It is added to the list only when the first page
		// arrives (case 100), and it is removed again once a page shows there is no more data.
		footerView = LayoutInflater.from(this).inflate(R.layout.footerview, null); 
		footerButton = (TextView) footerView.findViewById(R.id.gofoot);
		list=  (MyListView) this.findViewById(R.id.listview);
		list.setOnScrollListener(new AbsListView.OnScrollListener() {  
            @Override  
          
            /**
             * firstVisibleItem 第一项的index 
             * visibleItemCount 当前页面可见项总数 
             * totalItemCount 总项数
             * */
            public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {  
                FlightListActivity.this.visibleItemCount=visibleItemCount;  
                // Position of the last visible row, counting the footer; for example, a first
                // visible row of 4 with 6 rows visible gives 9.
                visibleLastIndex = firstVisibleItem+visibleItemCount-1;  
                Log.i("firstVisibleItem", String.valueOf(firstVisibleItem));
                Log.i("visibleItemCount", String.valueOf(visibleItemCount));
                Log.i("totalItemCount", String.valueOf(totalItemCount));
                Log.i("firstPosition", String.valueOf(list.getFirstVisiblePosition()));
                Log.i("lasPosition", String.valueOf(list.getLastVisiblePosition())); 
            }  
  
            @Override  
            /** 
             * scrollState 滚动状态的改变 
             * getCount()返回所显示的项数 
             * */  
            public void onScrollStateChanged(AbsListView view, int scrollState) {  
                int itemsLastIndex = adp.getCount()-1;   //数据集最后一项的索引
                int lastIndex = itemsLastIndex+1;        //加上底部的loadMoreView项  
                
                 
                // The footer sits at position getCount(), one past the last data row; with 10 rows
                // it is position 10. Stopping the scroll with the footer as the last visible row
                // only writes a log entry, so new pages load only when the footer is tapped.
                if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&   
                        visibleLastIndex == lastIndex){   
                     //如果是自动加载,可以在这里放置异步加载数据的代码  
                    
                    Log.i("LOADMORE","loading...");     
                } 
               }  
        });  
		
        LinkedList<FlightListContent> subList = new LinkedList<FlightListContent>();   
      adp=new SubFlightScheduleAdapter(subList,InnerType.inside,this);
		list.setAdapter(adp);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The clicked position is shifted down by one before indexing adp.list. A click
				// whose shifted index has no row, such as position 0 giving -1, throws inside the
				// try and starts nothing.
				int i = arg2-1;
				try {
					Intent ii = new Intent();
					ii.setClass(context,FlightDetailActivity.class);
					Bundle data = new Bundle();
					data.putSerializable("data", adp.list.get(i));
					data.putString("query",adp.list.get(i).getQueryLink() );
					ii.putExtras(data);
					context.startActivity(ii);
				} catch (Exception e) {
				}
			}
		});
		
		// Sizes the footer text to the full screen width in pixels, with a height that wraps its
		// content.
		DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(screenWidth,LinearLayout.LayoutParams.WRAP_CONTENT);
		footerButton.setLayoutParams(params);
		footerButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		 // Runs the first query off the main thread. The result goes to the handler as what 100
		 // even when it is null, and the usage event is sent only for a non-null item.
		 new Thread(new Runnable() {
			 @Override
				public void run() 
			 {			
					channel.query(queryString, location, userID, userCoop,start+"",limit+"",context);
					ChatItemFlightSchedule chatItem = (ChatItemFlightSchedule)channel.GetChatItem();
					Message message = handler.obtainMessage();
					message.what = 100;
					message.obj = chatItem;
					handler.sendMessage(message);
					
					//用户接入渠道点击频率
					if (chatItem != null)
					Global.SendEvent(FlightListActivity.this,Global.getCurrentState(FlightListActivity.this), Global.getCurrentCity(FlightListActivity.this), Global.getUser(), queryString,chatItem.get_chatLayoutType().toString(),"101",Global.getCurrentLat(),Global.getCurrentLng(),"000");
			}}).start();
			
	}
	private Handler handler = new Handler(){
		// 重写handleMessage()方法，根据msg中what的值判断是否执行后续操作
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
						case 100:
				        	ChatItemFlightSchedule chatItem = (ChatItemFlightSchedule)msg.obj;
					       // a failed first page shows an empty list and no route
					       LinkedList<FlightListContent> ary_flightList = chatItem == null ? new LinkedList<FlightListContent>() : chatItem.getFlightList();
					         // Shows today's date in yyyy-MM-dd form, not a date taken from the
					         // results.
					         Date dt = new Date();
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
								time.setText(sdf.format(dt));
							  if (ary_flightList.size() > 0) {
							  String route = ary_flightList.get(0).getFromCity()+"-"+ary_flightList.get(0).getToCity();
								airroute.setText(route);
							  }
								
								adp.list=ary_flightList;
								adp.notifyDataSetChanged();
								// The footer is added before the size check so that a short first
								// page can remove it straight away. For example, 7 rows with a
								// limit of 10 remove it, while 10 rows keep it so loadMore can be
								// reached.
								list.addFooterView(footerView, null, true);	
								if(ary_flightList.size()<limit)
								{
									footerView.setVisibility(View.GONE);
									list.removeFooterView(footerView);
								}
								pb_Loading.setVisibility(View.GONE);
								break;
						case 118:
							ChatItemFlightSchedule chatItem1 = (ChatItemFlightSchedule)msg.obj;
							// Appends the new rows to the list the adapter already holds; for the
							// first page, that list is the one taken from the page's chat item.
							LinkedList<FlightListContent> newList = chatItem1.getFlightList();
							adp.addItem(newList);
							adp.notifyDataSetChanged();
							// visibleLastIndex is firstVisibleItem+visibleItemCount-1, so this
							// argument equals the first visible position from the last onScroll.
							// For example, 9-6+1 gives 4, and the list keeps its place after the
							// rows are added.
							list.setSelection(visibleLastIndex - visibleItemCount + 1); // 设置选中项
							footerButton.setText(context.getResources().getString(R.string.askformore)); 
							break;

						// loadMore sends case 0 when a page is null or empty. Removing the footer
						// means no further page can be asked for.
						case 0:
							FlightListActivity.this.toastMessage(getString(R.string.nomoredata), 1*1000);
							footerView.setVisibility(View.GONE);
							list.removeFooterView(footerView);
							break;


						case 800:
							FlightListActivity.this.toastMessage(getString(R.string.noHttpResponse), 1*1000);
							break;
			default:
				break;
			}

		}
	};
	/**
	 * Shows the loading text on the footer, then fetches the next page on a new thread. start is
	 * advanced before the query and never rolled back, so an empty page still moves the offset.
	 * Each tap starts its own thread, and the lock on channel makes those threads run one after
	 * another, each with the next offset.
	 */
	public void loadMore()
	{
		footerButton.setText(context.getString(R.string.loadingview)); 
		
		 new Thread(new Runnable() {
			 @Override
				public void run() 
			 {
				synchronized (channel) {
						start = start + limit;
						channel.query(queryString, location, userID, userCoop,start+"",limit+"",context);
						ChatItemFlightSchedule chatItem = (ChatItemFlightSchedule)channel.GetChatItem();
				    
						if(chatItem == null || chatItem.getFlightList().size()==0)
						{
							Message message = handler.obtainMessage();
							message.what = 0;
							handler.sendMessage(message);
						
							Global.SendEvent(FlightListActivity.this, Global.getCurrentState(FlightListActivity.this), Global.getCurrentCity(FlightListActivity.this), Global.getUser(), queryString,"noresult","101",Global.getCurrentLat(),Global.getCurrentLng(),"000");
						}else{
							Message message = handler.obtainMessage();
							message.what = 118;
							message.obj=chatItem;
							handler.sendMessage(message);	
							Global.SendEvent(FlightListActivity.this, Global.getCurrentState(FlightListActivity.this), Global.getCurrentCity(FlightListActivity.this), Global.getUser(), queryString,chatItem.get_chatLayoutType().toString(),"101",Global.getCurrentLat(),Global.getCurrentLng(),"000");
					   }
				}
			}}).start();
		
	
	}
	@Override
	protected void ChangeCurrentCity(String cityName) {

	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
	}

	/**
	 * Posts the toast through the handler so that this method can be called from any thread; the
	 * toast is always shown on the main thread.
	 */
	@Override
	public void toastMessage(final String msg, final int duration) {
		this.handler.post(new Runnable() {

			@Override
			public void run() {

				Toast.makeText(context, msg, duration).show();

			}

		});
	}

	@Override
	public void toastLongMessage(String msg) {
		
	}

	/**
	 * Returns the same handler that receives the page messages and the toast posts.
	 */
	@Override
	public Handler getHandler() {
	
		return this.handler;
	}
}
