/*
 * Shows the full paged list of trains for one query. onCreate reads the query from the intent,
 * then a worker thread asks TrainScheduleChannel for the first page of limit rows and posts the
 * parsed item to handler as message 100. The footer button calls loadMore, which advances start by
 * limit and posts 118 with new rows, or 0 when none come back. All adapter and footer changes
 * happen in handleMessage, while the worker threads only query, parse and send statistics events.
 */
package com.chat.va.rail.list;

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
import com.chat.va.rail.TrainDetailActivity;
import com.talvovia.main.MyBaseActivity;
import com.talvovia.main.infrastructure.InnerType;
import com.ixdatro.R;

import java.util.LinkedList;

public class TrainListActivity extends MyBaseActivity {
	Button back;
	View footerView;
	TextView footerButton;
	MyListView list;
	SubTrainScheduleAdapter adapter;

	private Context context;
	private LinearLayout pb_Loading;

	/**
	 * Both are updated in onScroll; visibleLastIndex minus visibleItemCount plus one gives back
	 * the first visible position, which case 118 uses.
	 */
	private int visibleLastIndex = 0; // 最后的可视项索引
	private int visibleItemCount; // 当前窗口可见项总数
	
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 800:
				toastMessage(getString(R.string.noHttpResponse), 1000);
				break;
			case 0:
				// Message 0 means a loadMore page came back empty: the footer is hidden and
				// removed, so the footer button can no longer start a load.
				toastMessage(getString(R.string.nomoredata), 1000);
				footerView.setVisibility(View.GONE);
				list.removeFooterView(footerView);
				break;
			case 100:
				ChatItemTrainSchedule chatItem=(ChatItemTrainSchedule)msg.obj;
				// a failed or empty first page shows an empty list
				LinkedList<TrainListContent> ary_TrainList=(chatItem == null || chatItem.getAry_TrainList() == null) ? new LinkedList<TrainListContent>() : chatItem.getAry_TrainList();
				// Replaces the adapter's list outright, so later addItem calls append to this
				// page's list.
				adapter.list = ary_TrainList;
				adapter.notifyDataSetChanged();
				// The footer is added after each first page, then dropped when the page is short:
				// with limit 10, 7 rows mean no next page is expected.
				list.addFooterView(footerView,null,true); 
				if(ary_TrainList.size() < limit){
					footerView.setVisibility(View.GONE);
					list.removeFooterView(footerView);
				}
				pb_Loading.setVisibility(View.GONE);
				break;
			case 118:
				//追加项为newlist
				ChatItemTrainSchedule chatItem1=(ChatItemTrainSchedule)msg.obj;
				LinkedList<TrainListContent> newList=chatItem1.getAry_TrainList();
				adapter.addItem(newList);
				adapter.notifyDataSetChanged();
				//更新状态
				list.setSelection(visibleLastIndex - visibleItemCount + 1); 								// 设置选中项
				footerButton.setText(context.getResources().getString(R.string.askformore));

				break;
			default:
				break;
			}

		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.detail_trainlist);
		pb_Loading = (LinearLayout)findViewById(R.id.ly_progressbar);
		back = (Button) findViewById(R.id.btn_back);
		back.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				finish();
			}
		});
		
		context = this;
		userID = Global.getUser();
		userCoop = context.getString(R.string.testusercoop);

		location = Global.getCurrentCity(this);

		Bundle b = getIntent().getExtras();
		if (b != null) {
			String strSrc = b.getString("query");
			// A bundle with a missing or empty query leaves queryString at its empty default; only
			// a missing bundle falls back to the built-in route.
			if (strSrc != null && strSrc.equals("") == false) {
				queryString = strSrc;
			}
		} else {
			queryString = "上海到北京的火车";
		}

		footerView = LayoutInflater.from(this).inflate(R.layout.footerview, null);
		footerButton = (TextView) footerView.findViewById(R.id.gofoot);
		list = (MyListView) findViewById(R.id.listview);
		list.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// lastIndex equals the adapter count, one past its last data index; this branch
				// only logs, and loading is started by the footer button.
				int itemsLastIndex = adapter.getCount() - 1; // 数据集最后一项的索引
				int lastIndex = itemsLastIndex + 1;
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& visibleLastIndex == lastIndex) {
					Log.i("LOADMORE", "loading...");
				}

			}

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				TrainListActivity.this.visibleItemCount = visibleItemCount;
				visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
				Log.i("firstVisibleItem", String.valueOf(firstVisibleItem));
				Log.i("visibleItemCount", String.valueOf(visibleItemCount));
				Log.i("totalItemCount", String.valueOf(totalItemCount));
				Log.i("firstPosition", String.valueOf(list.getFirstVisiblePosition() ));
				Log.i("lasPosition", String.valueOf(list.getLastVisiblePosition() ));
			}
		});

		LinkedList<TrainListContent> listDetail = new LinkedList<TrainListContent>();
		adapter = new SubTrainScheduleAdapter(this, listDetail,InnerType.inside);
		list.setAdapter(adapter);
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The tapped position is shifted down by one before indexing adapter.list; any
				// exception from the lookup or the launch is caught, and the tap then does
				// nothing.
				int index = arg2 - 1;
				try {
					Intent intent = new Intent();
					intent.setClass(context, TrainDetailActivity.class);
					Bundle data = new Bundle();
					data.putSerializable("data", adapter.list.get(index));
					data.putString("query", adapter.list.get(index).getQuery());
					intent.putExtras(data);
					context.startActivity(intent);
				} catch (Exception e) {
				}
			}
		});
		
		//设置滚动界面底部的view
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth,
		LinearLayout.LayoutParams.WRAP_CONTENT);
		// Footer text is stretched to the full screen width in pixels.
		footerButton.setLayoutParams(lp);
		
		footerButton.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				loadMore();
			}
		});

		new Thread(new Runnable()
		{
			public void run() {
				// First page: start 0 and limit 10, both sent as strings.
				channel.query(queryString,location,userID,userCoop,start + "",limit+ "",context);
				ChatItemTrainSchedule chatItem=(ChatItemTrainSchedule)channel.GetChatItem();

				Message message=handler.obtainMessage();
				// Message 100 is sent even when the item is null, and handleMessage turns that
				// into an empty list; the statistics event is sent only for a non-null item.
				message.what=100;
				message.obj=chatItem;
				handler.sendMessage(message);
				if (chatItem != null)
				Global.SendEvent(TrainListActivity.this,Global.getCurrentState(TrainListActivity.this),Global.getCurrentCity(TrainListActivity.this),Global.getUser(),queryString,chatItem.get_chatLayoutType().toString(),"101",Global.getCurrentLat(),Global.getCurrentLng(),"000");//发送统计
			}
		}).start();
	}

	/**
	 * These are shared by the first load and every loadMore thread; start and limit form the
	 * paging window, so start runs 0, 10, 20 as pages are asked for.
	 */
	private TrainScheduleChannel channel = new TrainScheduleChannel();
	private String queryString = "";
	private int start = 0;
	private int limit = 10;
	private String location = "";
	private String userID = "";
	private String userCoop = "";

	public void loadMore() {
		footerButton.setText(context.getString(R.string.loadingview));
		new Thread(new Runnable() {
			public void run() {
				// Locking channel keeps two loadMore threads from interleaving the start update,
				// the query and GetChatItem, so each parse follows its own query.
				synchronized (channel) {
					start = start + limit;
					channel.query(queryString, location, userID, userCoop, start
							+ "", limit + "", context);
					ChatItemTrainSchedule chatItem=(ChatItemTrainSchedule)channel.GetChatItem();
					// 没有结果时GetChatItem返回null
					int size=(chatItem == null || chatItem.getAry_TrainList() == null) ? 0 : chatItem.getAry_TrainList().size();
					// A null item or an empty row list both count as no more data and send message
					// 0 with a noresult event.
					if (size==0) {
						Message message=handler.obtainMessage();
						message.what=0;
						handler.sendMessage(message);
						Global.SendEvent(TrainListActivity.this,Global.getCurrentState(TrainListActivity.this),Global.getCurrentCity(TrainListActivity.this),Global.getUser(),queryString,"noresult","101",Global.getCurrentLat(),Global.getCurrentLng(),"000");//发送统计
					} else {
						Message message=handler.obtainMessage();
						message.what=118;
						message.obj=chatItem;
						handler.sendMessage(message);
						Global.SendEvent(TrainListActivity.this,Global.getCurrentState(TrainListActivity.this),Global.getCurrentCity(TrainListActivity.this),Global.getUser(),queryString,chatItem.get_chatLayoutType().toString(),"101",Global.getCurrentLat(),Global.getCurrentLng(),"000");//发送统计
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
	public void toastMessage(final String msg, final int duration) {
		// Posting to handler runs the toast on the handler's thread, so worker threads may call
		// this too.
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

	@Override
	protected void ChangeCurrentCity(String cityName) {
		
	}

}
