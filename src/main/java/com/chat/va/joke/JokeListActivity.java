/*
 * Shows a paged list of jokes for a query passed in the launching intent. onCreate sets up the
 * list with an inside-mode adapter and a footer. A background thread then fetches the first page
 * through JokeChannel and posts it to the handler with code 100. Each footer tap calls loadMore,
 * which fetches the next page and keeps only jokes not already shown. It posts code 118 with those
 * jokes, or code 0 when none are new. Worker threads never change views themselves; they hand
 * their results to the handler.
 */
package com.chat.va.joke;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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

public class JokeListActivity  extends MyBaseActivity{
	private Context context;
	MyListView list;
	TextView footerButton;
	Button back;
	SubJokeAdapter adp=null;
	private int visibleLastIndex = 0; // 最后的可视项索引
	private LinearLayout pb_Loading;   //加载进度布局视图
	private int visibleItemCount; // 当前窗口可见项总数
	
	
	/**
	 * Message codes: 100 is the first page, 118 an appended page, 0 no new jokes and 800 no HTTP
	 * response. msg.obj carries the joke list for 100 and 118.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 100:
				//first one
				ArrayList<JokeContent> list1=(ArrayList<JokeContent>)msg.obj;
				adp.list=list1;
				adp.notifyDataSetChanged();
				//add footer
				list.addFooterView(footerView,null,true);
				
				// A first page shorter than limit means there is nothing more to load, so the
				// footer just added is removed again; e.g. 7 jokes with limit 10 remove it.
				if(list1.size()<limit){
					footerView.setVisibility(View.GONE);
					list.removeFooterView(footerView);
				}
				pb_Loading.setVisibility(View.GONE);
				
				break;
			case 800:
				toastMessage(getString(R.string.noHttpResponse),1000);
				break;
				
			case 118:
				//for add
				ArrayList<JokeContent> newList=(ArrayList<JokeContent>)msg.obj;
				adp.addItem(newList);
				
				adp.notifyDataSetChanged();
				//set again
				list.setSelection(visibleLastIndex - visibleItemCount + 1);
				
				footerButton.setText(context.getResources().getString(R.string.askformore));
				break;
			case 0:
				toastMessage(getString(R.string.nomoredata), 1000);
				
				footerView.setVisibility(View.GONE);
				list.removeFooterView(footerView);
				break;
				
			}
		}
	};
	
	private String location="";
	private String userID="";
	private String userCoop="";
	
	JokeChannel jokeChannel=new JokeChannel();
	private String queryString="";
	/**
	 * start is the offset sent with each query and limit is the page size. The first page is
	 * requested with start 10, and each loadMore adds 10 before it queries.
	 */
	private int start=10,limit=10;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_jokelist);
		
		pb_Loading = (LinearLayout)findViewById(R.id.ly_progressbar);
		
		back=(Button)findViewById(R.id.btn_back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		context = this;
		
		//初始化
		userID=Global.getUser();
		userCoop=context.getString(R.string.testusercoop);
		location = Global.getCurrentCity(this);

		// A non-empty key from the extras replaces queryString. With no extras the fixed default
		// query is used, but extras without a usable key leave queryString empty.
		Bundle bb = getIntent().getExtras();
		if (bb != null) {
			String queryString = bb.getString("key");
			if (queryString != null && !queryString.equals("")) {
				this.queryString = queryString;
			}
		}else{
			this.queryString="笑话";
		}
		
		footerView=LayoutInflater.from(this).inflate(R.layout.footerview , null);
		footerButton=(TextView)footerView.findViewById(R.id.gofoot);

		list=(MyListView)findViewById(R.id.listview);
		list.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				JokeListActivity.this.visibleItemCount = visibleItemCount;
				visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
			}

			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
		});
		ArrayList<JokeContent> subList=new ArrayList<JokeContent>();
		
		adp=new SubJokeAdapter(this, subList,InnerType.inside);
		list.setAdapter(adp);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels; // 当前分辩率 宽度
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		footerButton.setLayoutParams(params);
		
		footerButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		// Fetches the first page off the main thread. A null item still posts code 100 with an
		// empty list, so the loading indicator is hidden. The usage event is sent only when a
		// result was parsed.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Log.i("runjoke",queryString);
				ArrayList<JokeContent> list=new ArrayList<JokeContent>();
				jokeChannel.query(queryString, location, userID, userCoop,start+"",limit+"", context);
				
				ChatItemJoke chatItem = (ChatItemJoke) jokeChannel
						.GetChatItem();
				if (chatItem != null) {
					list=chatItem.get_ary_jokeList();
				}
				Message message=handler.obtainMessage();
				message.what=100;
				message.obj=list;
				handler.sendMessage(message);
				
				if (chatItem != null) {
					Global.SendEvent(JokeListActivity.this, 
							Global.getCurrentState(JokeListActivity.this),
							Global.getCurrentCity(JokeListActivity.this),
							Global.getUser(), 
							queryString,
							chatItem.get_chatLayoutType().toString(),
							"101",
							Global.getCurrentLat(),
							Global.getCurrentLng(),
							"000");
				}
				
			}
		}).start();
	}

	/**
	 * contains uses the equality JokeContent inherits from Object, so only the very same objects
	 * already in the adapter are dropped.
	 */
	private ArrayList<JokeContent> getAddList(ArrayList<JokeContent> newList) {
		ArrayList<JokeContent> list=new ArrayList<JokeContent>();
		for(JokeContent obj:newList){
			if(!adp.list.contains(obj)){
				list.add(obj);
			}
		}
		return list;
	}

	View footerView;
	
	public void loadMore(){
		footerButton.setText(getString(R.string.loadingview));
		//start to load data
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Locking on jokeChannel stops overlapping taps from interleaving their query and
				// GetChatItem calls on the shared channel. The start bump also happens inside the
				// lock.
				synchronized (jokeChannel) {
					start=start+10;
					ArrayList<JokeContent> listarray=new ArrayList<JokeContent>();
					jokeChannel.query(queryString, location, userID, userCoop,start+"",limit+"", context);
				
					ChatItemJoke chatItem = (ChatItemJoke) jokeChannel
							.GetChatItem();
					if (chatItem != null) {
						listarray=chatItem.get_ary_jokeList();
					}
				
					ArrayList<JokeContent> newList=getAddList(listarray);
				
					// An empty filtered page, whether from no reply or only repeats, posts code 0.
					// That removes the footer, so no further pages can be requested.
					if(newList.size()==0){
						Message message=handler.obtainMessage();
						message.what=0;
						handler.sendMessage(message);
					}else{
						Message message=handler.obtainMessage();
						message.what=118;
						message.obj=newList;
						handler.sendMessage(message);
					}
				}
			}
		}).start();
	}

	@Override
	protected void ChangeCurrentCity(String CityName) {
		
	}

	@Override
	public Handler getHandler() {
		return this.handler;
	}

	@Override
	public void toastMessage(final String msg, final int duration) {
		handler.post(new Runnable(){

			@Override
			public void run() {
				Toast.makeText(JokeListActivity.this, msg, duration).show();
			}
			
		});
	}

	@Override
	public void toastLongMessage(String msg) {
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
