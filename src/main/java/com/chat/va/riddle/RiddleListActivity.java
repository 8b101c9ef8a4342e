/*
 * Shows a full-screen list of riddles for one query. onCreate fetches the first page on a
 * background thread and posts it to the handler as message 100. The footer button calls loadMore,
 * which fetches the next page and posts 118 with new rows, or 0 when none came back. The
 * background threads hand their results to the main thread only through handler messages. loadMore
 * serializes its own fetches by locking the shared channel.
 */
package com.chat.va.riddle;

import android.app.AlertDialog;
import android.content.Context;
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
import com.talvovia.main.MyBaseActivity;
import com.talvovia.main.infrastructure.InnerType;
import com.ixdatro.R;

import java.util.ArrayList;

public class RiddleListActivity extends MyBaseActivity {
	
	/**
	 * The scroll listener keeps both values current, and message 118 uses them to restore the
	 * scroll position after rows are appended.
	 */
	private int visibleLastIndex = 0;   //最后的可视项索引  
	private int visibleItemCount;       // 当前窗口可见项总数 
	TextView footerButton;
	
	/**
	 * The handler is created with the activity, so it runs on the main thread; 800 shows a
	 * no-response toast.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) { // handle message
			switch (msg.what) {
			case 800:
				toastMessage(getString(R.string.noHttpResponse), 1000);
				break;
			case 100:
				// The footer is added only once the first page arrives, so it is absent while the
				// initial fetch runs.
				list.addFooterView(footerView,null,true);
				ArrayList<RiddleContent> list1 = (ArrayList<RiddleContent>)msg.obj;
				// The adapter now holds the fetched list object itself, and later appends through
				// addItem grow that same list.
				adp.list = list1;
				adp.notifyDataSetChanged();
				pb_Loading.setVisibility(View.GONE);
				break;
			case 0:
				toastMessage(getString(R.string.nomoredata), 1000);
				// Once removed, the footer stays gone, so loadMore can no longer be reached from
				// it.
				footerView.setVisibility(View.GONE);
				list.removeFooterView(footerView);
				break;
			case 118:
				ArrayList<RiddleContent> newList = (ArrayList<RiddleContent>)msg.obj;
				adp.addItem(newList);
				adp.notifyDataSetChanged();
				// For example, a last visible index of 19 with 8 rows visible selects row 12, so
				// the rows seen before loading stay roughly in place.
				list.setSelection(visibleLastIndex - visibleItemCount + 1);
				footerButton.setText(context.getResources().getString(R.string.askformore));
			}
		}
	};

	@Override
	protected void ChangeCurrentCity(String cityName) {
	}
	
	@Override
	public void toastMessage(final String msg, final int duration) {
		// Posting through the handler lets this be called from any thread.
		handler.post(new Runnable() {
			public void run() {
				Toast.makeText(context, msg, duration).show();
			}
		});
	}

	@Override
	public void toastLongMessage(String msg) {
	}

	@Override
	public Handler getHandler() {
		return handler;
	}
	
	SubRiddleAdapter adp ;
	Button back;
	private LinearLayout pb_Loading;
	private Context context;

	private String location = "";
	private String userID = "";
	private String userCoop = "";
	private RiddleChannel channel = new RiddleChannel();
	private String queryString = "";

	/**
	 * loadMore adds 10 before each query, so the first page is requested at 10 and later pages at
	 * 20, 30 and so on; limit is the page size.
	 */
	private int start = 10;
	private int limit = 10;
	
	MyListView list;
	View footerView ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_riddlelist);
		
		pb_Loading = (LinearLayout) findViewById(R.id.ly_progressbar);
		
		back = (Button) findViewById(R.id.btn_back);
		back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				RiddleListActivity.this.finish();
			}
			
		});
		
		context = RiddleListActivity.this;
		userID = Global.getUser();
		userCoop = context.getString(R.string.testusercoop);
		location = Global.getCurrentCity(this);
		
		// The default query applies only when there are no extras at all. With extras but a
		// missing or empty "key", queryString stays "".
		Bundle bb = this.getIntent().getExtras();
		if (bb != null) {
			String queryString = bb.getString("key");
			if (queryString != null && queryString.equals("") == false) {
				this.queryString = queryString;
			}
		} else {
			this.queryString = "谜语";
		}
		
		footerView = (LayoutInflater.from(RiddleListActivity.this)).inflate(R.layout.footerview, null) ;
		footerButton = (TextView) footerView.findViewById(R.id.gofoot);
		
		list = (MyListView) findViewById(R.id.listview);
		list.setOnScrollListener(new AbsListView.OnScrollListener() {
			// 组件滚动   
		     public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,  
		             int totalItemCount) {  
		         RiddleListActivity.this.visibleItemCount = visibleItemCount;  
		         visibleLastIndex = firstVisibleItem + visibleItemCount - 1;  
		           
		         Log.i("firstVisibleItem", String.valueOf(firstVisibleItem));  
		         Log.i("visibleItemCount", String.valueOf(visibleItemCount));  
		         Log.i("totalItemCount", String.valueOf(totalItemCount));  
		         Log.i("firstPosition", String.valueOf(list.getFirstVisiblePosition()));  
		         Log.i("lasPosition", String.valueOf(list.getLastVisiblePosition()));  
		     } 
		     public void onScrollStateChanged(AbsListView view, int scrollState) {  
		    	 // lastIndex equals the adapter's row count. Reaching it while idle only logs, and
		    	 // loading is left to the footer button.
		    	 int itemsLastIndex = adp.getCount() - 1;	
		    	     int lastIndex = itemsLastIndex + 1;			
		         if(scrollState == SCROLL_STATE_IDLE && visibleLastIndex == lastIndex) {
		        	 Log.i("LOADMORE","loading...");
		         }  
		     }
		});
		
		ArrayList<RiddleContent> subList = new ArrayList<RiddleContent>();
		adp = new SubRiddleAdapter(this, subList, InnerType.inside);
		list.setAdapter(adp);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				try
				{
					// arg2 - 1 is used as the data index, so list positions are treated as offset
					// by one row. Any failure, such as an out-of-range index, is swallowed by the
					// empty catch.
					new AlertDialog.Builder(context)
					.setTitle(context.getString(R.string.riddleAnswer))
					.setMessage(adp.list.get(arg2-1).answer)
					.setPositiveButton(context.getString(R.string.submit), null)
					.show();
				}catch(Exception e)
				{
					
				}
			}
		});
		
		DisplayMetrics dm = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(dm); 
		int screenWidth = dm.widthPixels;
		// The footer button is stretched to the full screen width in pixels.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		footerButton.setLayoutParams(params);
		footerButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		
		new Thread(new Runnable() {
			public void run() {
				// The network query runs off the main thread and is then parsed. The list sent
				// with message 100 is never null.
				channel.query(queryString, location, userID, userCoop,String.valueOf(start), String.valueOf(limit),context);
				ChatItemRiddle chatItem = (ChatItemRiddle)channel.GetChatItem();
				// a failed or empty answer shows an empty list
				ArrayList<RiddleContent> list = chatItem == null ? new ArrayList<RiddleContent>() : chatItem.get_ary_RiddleList();
				Message message = handler.obtainMessage();
				message.what = 100;
				message.obj = list;
				handler.sendMessage(message);
				// The event is sent only when a riddle item was parsed, and its fields come from
				// Global's current state.
				if (chatItem != null)
				Global.SendEvent(RiddleListActivity.this, Global.getCurrentState(RiddleListActivity.this), Global.getCurrentCity(RiddleListActivity.this),
						Global.getUser(), queryString, chatItem.get_chatLayoutType().toString(), "101",Global.getCurrentLat(), Global.getCurrentLng(), "000");
			}
		}).start();
	}

	public void loadMore()
	{
		// The label changes at once on the main thread. Message 118 restores it, and message 0
		// removes the footer.
		footerButton.setText(context.getString(R.string.loadingview));
		new Thread(new Runnable() { 
			public void run() {
				// Locking on channel stops two quick taps from interleaving query and GetChatItem
				// on the shared channel, or from both bumping start before either reads it.
				synchronized (channel) {
					// start advances before the query, so a failed or empty fetch still moves the
					// offset on.
					start +=10;
					channel.query(queryString, location,userID,userCoop, String.valueOf(start), String.valueOf(limit), context);
				
					ChatItemRiddle chatItem = (ChatItemRiddle)channel.GetChatItem();
					// an empty result comes back as a null item
					ArrayList<RiddleContent> list = chatItem == null ? null : chatItem.get_ary_RiddleList();

					if (list == null || list.size() == 0) {
						Message message = handler.obtainMessage();
						message.what = 0;
						handler.sendMessage(message);
					} else {
						Message message = handler.obtainMessage();
						message.what = 118;
						message.obj = list;
						handler.sendMessage(message);
					}

				}
			}
		}).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
