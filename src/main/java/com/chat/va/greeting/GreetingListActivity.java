/*
 * Screen that pages through greetings for one query string. onCreate reads the query from the key
 * extra, sets up the list, footer and adapter, and fetches the first page on a worker thread.
 * loadMore fetches later pages the same way when the footer is tapped. Worker threads touch no
 * views: they send their results to handler, which updates the adapter, scroll position and footer
 * on the main thread.
 */
package com.chat.va.greeting;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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

public class GreetingListActivity extends MyBaseActivity {

	private final Context context = this;
	View footerView;
	TextView footerButton;
	MyListView list;
	
	/**
	 * Both are written by onScroll and read by the handler to keep the same rows in view after a
	 * page is appended.
	 */
	private int visibleLastIndex = 0;   
	private int visibleItemCount;
	
	/**
	 * Created while the activity is constructed, so it handles messages on the main thread; code
	 * 100 comes from the first fetch, codes 118 and 0 from loadMore.
	 */
	private Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case 118:
					ArrayList<GreetingContent> newList = (ArrayList<GreetingContent>)msg.obj;
					adp.addItem(newList);
					adp.notifyDataSetChanged();
					// Returns to the first visible row: with firstVisibleItem 3 and 5 visible
					// rows, visibleLastIndex is 7 and the selection is 7 - 5 + 1 = 3.
					list.setSelection(visibleLastIndex - visibleItemCount + 1); // 设置选中项
					footerButton.setText(context.getResources().getString(R.string.askformore));
					break;
				case 100:
					ArrayList<GreetingContent> firstPage = (ArrayList<GreetingContent>)msg.obj;
					// The first page replaces the adapter's list outright, so an empty result
					// leaves an empty list.
					adp.list = firstPage;
					adp.notifyDataSetChanged();
					// The footer is added, then removed again when the page has fewer than limit
					// entries; with limit 10 a page of 7 hides it.
					list.addFooterView(footerView,null,true);
					if(firstPage.size() < limit)
					{
						footerView.setVisibility(View.GONE);
						list.removeFooterView(footerView);
					}
				    pb_Loading.setVisibility(View.GONE);
				    break;
				case 800:
					
					toastMessage(getString(R.string.noHttpResponse), 1000);
					break;
				// loadMore found nothing new, so the footer is dropped and no further loads can be
				// started from it.
				case 0:
					toastMessage(getString(R.string.nomoredata), 1000);
					footerView.setVisibility(View.GONE);
					list.removeFooterView(footerView);
					break;
			}
		}
	};
  private LinearLayout pb_Loading;
  private String location = "";
  private String userID = "";
  private String userCoop = "";
  GreetingChannel greetingChannel = new GreetingChannel();
  private String queryString = "";
	
	/**
	 * start is the offset sent with each request; loadMore adds limit before its request, so with
	 * limit 10 the offsets run 10, 20, 30.
	 */
	private int start = 10;
	private int limit = 10;
	SubGreetingAdapter adp;
	Button back;
	   @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_jokelist);
		pb_Loading = (LinearLayout)findViewById(R.id.ly_progressbar);
		back=(Button)findViewById(R.id.btn_back);
	     back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
     });
		userID = Global.getUser();
		userCoop = context.getString(R.string.testusercoop);
	  location=Global.getCurrentCity(this);
		Bundle bb = getIntent().getExtras();
		// Without extras the fixed default query is used; extras with a missing or empty key leave
		// queryString empty.
		if(bb!=null){
		  String queryString = bb.getString("key");
		  if(queryString!=null && !queryString.equals(""))
		  {
			  this.queryString = queryString;
		  }
		}
		else{
		  this.queryString="笑话";
		}
		footerView = LayoutInflater.from(this).inflate(R.layout.footerview,null);
		footerButton = (TextView)footerView.findViewById(R.id.gofoot);
		list = (MyListView)findViewById(R.id.listview);
		list.setOnScrollListener(new AbsListView.OnScrollListener() {   
	         
	        @Override   
	        public void onScrollStateChanged(AbsListView view, int scrollState) {   
	            // The footer sits at index adp.getCount(), so this only logs when scrolling stops
	            // with the footer as the last visible row.
	            int itemsLastIndex = adp.getCount() - 1;    //数据集最后一项的索引   
	            int lastIndex = itemsLastIndex + 1;             //加上底部的loadMoreView项   
	            if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == lastIndex){   
	                Log.i("LOADMORE", "loading...");   
	            }   
	        }   
	     
	        @Override   
	        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {   
	             
	        	GreetingListActivity.this.visibleItemCount = visibleItemCount;
	        	visibleLastIndex = firstVisibleItem + visibleItemCount - 1;   
	            Log.i("firstVisibleItem", String.valueOf(firstVisibleItem));
	            Log.i("visibleItemCount", String.valueOf(visibleItemCount));
	            Log.i("totalItemCount", String.valueOf(totalItemCount));
	            Log.i("firstPosition", String.valueOf(list.getFirstVisiblePosition()));
	            Log.i("lasPosition", String.valueOf(list.getLastVisiblePosition()));
	        }   
	    });		
		ArrayList<GreetingContent> subList=new ArrayList<GreetingContent>();	
		adp=new SubGreetingAdapter(this, subList,InnerType.inside);
		list.setAdapter(adp);	
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		footerButton.setLayoutParams(params);
		footerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		
		new Thread(new Runnable()
		{
			public void run()
			{Log.i("runjoke", queryString);
			ArrayList<GreetingContent> list=new ArrayList<GreetingContent>();	
			// Paging values travel as strings; loadMore reuses the same start field after
			// advancing it.
			greetingChannel.query(queryString, location, userID, userCoop, start+"", limit+"",context);
			ChatItemGreeting chatItem=(ChatItemGreeting)greetingChannel.GetChatItem();
			if(chatItem!=null){
				list=chatItem.get_ary_Greeting();
			}
			    // Code 100 is sent even after a failed fetch, with an empty list, so the loading
			    // indicator is hidden either way.
			    Message message = handler.obtainMessage();
				message.what = 100;
		        message.obj = list;
		        handler.sendMessage(message);
		        if(chatItem!=null){
		        Global.SendEvent(GreetingListActivity.this, Global.getCurrentState(GreetingListActivity.this), Global.getCurrentCity(GreetingListActivity.this),
		        		Global.getUser(), queryString, chatItem.get_chatLayoutType().toString(), "101", Global.getCurrentLat(),Global.getCurrentLng(), "000");
		        }
			}
		}).start();
	}
	
	/**
	 * Returns the entries of newList that the adapter's list does not already contain, judged by
	 * contains; if every entry is present the result is empty.
	 */
	private ArrayList<GreetingContent> getAddList(ArrayList<GreetingContent> newList)
	{
		ArrayList<GreetingContent> list = new ArrayList<GreetingContent>();
		for(GreetingContent obj:newList)
		{
			if(!adp.list.contains(obj))
			{
				list.add(obj);
			}
		}
		return list;
	}
	
	public void loadMore() {
		footerButton.setText(getString(R.string.loadingview));
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Holding the channel's lock keeps two loadMore threads from interleaving their
				// start updates and query and GetChatItem pairs.
				synchronized (greetingChannel) {
					start = start + limit;
					ArrayList<GreetingContent> listarray=new ArrayList<GreetingContent>();	
					greetingChannel.query(queryString, location, userID, userCoop, start+"", limit+"",context);
					ChatItemGreeting chatItem=(ChatItemGreeting)greetingChannel.GetChatItem();
					if(chatItem!=null){
						listarray=chatItem.get_ary_Greeting();
					}
					ArrayList<GreetingContent> newList = getAddList(listarray);
					// An empty result, whether from an error or only known entries, sends code 0;
					// otherwise the new entries go out with code 118.
					if(newList.size() == 0)
					{
						Message msg = handler.obtainMessage();
						msg.what = 0;
						handler.sendMessage(msg);
					}
					else
					{
						Message msg = handler.obtainMessage();
						msg.what = 118;
				        msg.obj = newList;
				        handler.sendMessage(msg);
					}
				}
			}
		}).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void toastMessage(final String msg, final int duration)
	{
		// Posting to handler lets worker threads call this, with the toast shown on the main
		// thread.
		handler.post(new Runnable()
		{
			public void run()
			{
				Toast.makeText(GreetingListActivity.this, msg,duration).show();
			}
		});
	}

	@Override
	public void toastLongMessage(String msg) {
		
	}

	@Override
	protected void ChangeCurrentCity(String cityName) {
		
	}

	@Override
	public Handler getHandler() {
		return handler;
	}
}
