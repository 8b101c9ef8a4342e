/*
 * Shows the full, paged POI list for one query. onCreate reads the "query" extra, builds an
 * inside-mode SubPoiScheduleAdapter and fetches the first page on a worker thread, and the footer
 * button calls loadMore for later pages. Worker threads run PoiChannel.query and GetChatItem, then
 * post a Message whose what code the handler turns into list updates: 100 first page, 118 next
 * page, 0 no more data, 800 failure. start and limit set the paging window for both fetch paths.
 */
package com.chat.va.poi;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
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

public class PoiListActivity extends MyBaseActivity {

	Button back;
	private Context context;
	private int visibleLastIndex = 0; // 最后的可视项索引
	private int visibleItemCount; // 当前窗口可见项总数
	TextView footerButton;
	View footerView;
	MyListView list;
	private LinearLayout pb_Loading;
	/**
	 * The handler is built during activity construction with no Looper argument, so it is tied to
	 * the main thread. Every view change from the worker threads goes through it.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				toastMessage(getString(R.string.nomoredata), 1000);
				// Hiding and removing the footer stops further loadMore taps once a page comes
				// back empty.
				footerView.setVisibility(View.GONE);
				list.removeFooterView(footerView);
				break;
			case 100:
				ChatItemPoi chatItem = (ChatItemPoi) msg.obj;
				ArrayList<PoiContent> poiList = chatItem.getPoiList();
				// The first page replaces the adapter's list rather than appending, so later
				// addItem calls append to the list held by this ChatItemPoi.
				adp.list = poiList;
				adp.notifyDataSetChanged();
				list.addFooterView(footerView,null,true);
				// A first page shorter than limit means there is nothing more to fetch: 7 results
				// with limit 10 remove the footer right after adding it.
				if (poiList.size() < limit) {
					footerView.setVisibility(View.GONE);
					list.removeFooterView(footerView);
				}
				pb_Loading.setVisibility(View.GONE);
				break;
			case 118:
				 chatItem = (ChatItemPoi) msg.obj;
				ArrayList<PoiContent> newList = chatItem.getPoiList();
				adp.addItem(newList);
				adp.notifyDataSetChanged();
				// Restores the first visible row after the append: with rows 3 to 8 visible,
				// visibleLastIndex 8 and visibleItemCount 6 give 8 - 6 + 1 = 3.
				list.setSelection(visibleLastIndex - visibleItemCount + 1); // 设置选中项
				footerButton.setText(context.getResources().getString(
						R.string.askformore));
				break;
			case 800:
				toastMessage(getString(R.string.noHttpResponse), 1000);
				pb_Loading.setVisibility(View.GONE);
				// Resetting the footer label lets the user retry after a failed page.
				footerButton.setText(context.getResources().getString(
						R.string.askformore));
				break;
			}
		}
	};

	private String location = "";
	private String userID = "";
	private String userCoop = "";
	private PoiChannel channel = new PoiChannel();
	private String queryString = "";
	private int start = 0;
	/**
	 * start is the offset of the last requested page and limit is its size; both go to the query
	 * as strings.
	 */
	private int limit = 10;
	SubPoiScheduleAdapter adp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_poilist);
		pb_Loading = (LinearLayout) findViewById(R.id.ly_progressbar);
		back = (Button) findViewById(R.id.btn_back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		context = this;
		this.userID = Global.getUser();
		userCoop = context.getString(R.string.testusercoop);
		location = Global.getCurrentCity(this);
		Bundle bb = this.getIntent().getExtras();
		if (bb != null) {
			String queryString = bb.getString("query");
			// An absent or empty extra leaves queryString at its initial empty value; this local
			// variable shadows the field.
			if (queryString == null || queryString.equals("")) {

			} else {
				this.queryString = queryString;
			}
		} else {
			this.queryString = "";
		}
		footerView = LayoutInflater.from(this).inflate(R.layout.footerview,
				null);
		footerButton = (TextView) footerView.findViewById(R.id.gofoot);
		list = (MyListView) findViewById(R.id.listview);
		list.setOnScrollListener(new AbsListView.OnScrollListener() {
			// Tracks the visible window on every scroll so case 118 can restore the position after
			// new rows arrive.
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				PoiListActivity.this.visibleItemCount = visibleItemCount;
				visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
			}

			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
		});
		ArrayList<PoiContent> poiList = new ArrayList<PoiContent>();
		adp = new SubPoiScheduleAdapter(context, poiList, InnerType.inside);
		list.setAdapter(adp);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		int screenWidth = dm.widthPixels;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth,

		LinearLayout.LayoutParams.WRAP_CONTENT);

		// The footer button spans the full screen width in pixels.
		footerButton.setLayoutParams(params);
		footerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		new Thread(new Runnable() {

			@Override
			public void run() {
				channel.query(queryString, location, userID,
						userCoop, start + "", limit + "",
						context);
				// GetChatItem parses channel's _JsonResult, so it runs after query on the same thread.
				// channel is also used by loadMore.
				ChatItemPoi chatItem = (ChatItemPoi) channel.GetChatItem();
				// GetChatItem returns null for a non-200 status or a JSON error, and either case
				// shows the no-response toast.
				if (chatItem == null
						|| chatItem.getPoiList() == null) {
					Message message = handler.obtainMessage();
					message.what = 800;
					handler.sendMessage(message);
					return;
				}
				Message message = handler.obtainMessage();
				message.what = 100;
				message.obj = chatItem;
				handler.sendMessage(message);
				// The usage event is sent only after a first page parses, and it carries the
				// item's layout type name.
				Global.SendEvent(PoiListActivity.this,Global.getCurrentState(PoiListActivity.this),Global.getCurrentCity(PoiListActivity.this),Global.getUser(),queryString , chatItem.get_chatLayoutType().toString(), "101",Global.getCurrentLat(),Global.getCurrentLng(),"000");
			}
		}).start();
	}

	public void loadMore() {
		// The label shows loading until the handler answers with 118 or 800.
		footerButton.setText(context.getString(R.string.loadingview));
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Locking channel keeps two quick taps from interleaving their changes to start
				// and their query-then-parse on the shared channel.
				synchronized (channel) {
					// The offset advances by 10 before each request and steps back when it fails. The
					// second page asks for start 10, the third for 20.
					start = start + limit;
					channel.query(queryString, location, userID,
							userCoop, start + "", limit + "",
							context);
					ChatItemPoi chatItem = (ChatItemPoi) channel.GetChatItem();
					if (chatItem == null
							|| chatItem.getPoiList() == null) {
						start = start - limit;
						Message message =handler.obtainMessage();
						message.what = 800;
						handler.sendMessage(message);
					} else if (chatItem.getPoiList().size() == 0) {
						Message message = handler.obtainMessage();
						message.what = 0;
						handler.sendMessage(message);
						Global.SendEvent(PoiListActivity.this,Global.getCurrentState(PoiListActivity.this),Global.getCurrentCity(PoiListActivity.this),Global.getUser(),queryString , "noresult", "101",Global.getCurrentLat(),Global.getCurrentLng(),"000");
					} else {
						Message message = handler.obtainMessage();
						message.what = 118;
						message.obj = chatItem;
						handler.sendMessage(message);
						Global.SendEvent(PoiListActivity.this,Global.getCurrentState(PoiListActivity.this),Global.getCurrentCity(PoiListActivity.this),Global.getUser(),queryString , chatItem.get_chatLayoutType().toString(), "101",Global.getCurrentLat(),Global.getCurrentLng(),"000");
					}
				}
			}
		}).start();
	}

	@Override
	public void toastMessage(final String msg, final int duration) {
		// Posting through the handler lets worker threads call this, while the Toast itself is
		// made on the main thread.
		handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, msg, duration).show();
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
	protected void onDestroy() {

		super.onDestroy();
	}

	@Override
	public Handler getHandler() {
		return handler;
	}

}
