/*
 * Shows a pageable list of movies for a query. Each page loads on a worker thread and is applied
 * through a shared Handler that is keyed by message codes. onCreate reads the query from the
 * intent, picks either the paged channel or the select lookup, and posts the first page as code
 * 100. The footer button calls loadMore, which fetches the next offset and posts 118 or 0. start,
 * limit and the adapter's list are shared between those threads and the handler, and a row tap
 * opens another instance of this activity with that row's follow-up query.
 */
package com.chat.va.movie.list;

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

import com.chat.base.ChatItemBase;
import com.chat.utility.Global;
import com.chat.utility.MyListView;
import com.chat.va.movie.JsonGetMovieDetail;
import com.chat.va.movie.JsonMovieSelect;
import com.chat.va.movie.MovieContent;
import com.chat.va.movie.MovieDetailActivity;
import com.chat.va.movie.MovieTicketObject;
import com.talvovia.main.MyBaseActivity;
import com.talvovia.main.infrastructure.InnerType;
import com.ixdatro.R;

import java.util.ArrayList;

public class MovieListActivity extends MyBaseActivity {
	MyListView list;
	View footerView;
	Button back;
	private LinearLayout pb_Loading;

	private Context context;

	// index
	private int visibleLastIndex = 0; // 最后的可视项索引
	private int visibleItemCount; // 当前窗口可见项总数

	// Adapter
	SubMovieAdapter adp;
	
	// Button
	TextView footerButton;

	/**
	 * Created during activity construction with no explicit looper, so it is bound to the thread
	 * that builds the activity, and every case below runs there. Codes: 0 no more data, 100 first
	 * page, 118 appended page, 800 no response, 1000 fetch detail, 1010 open a list, 10200 open
	 * detail.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			ArrayList<MovieContent> list;
			switch (msg.what) {
			case 0:
				toastMessage(getString(R.string.nomoredata), 1000);
				footerView.setVisibility(View.GONE);
				// Dropping the footer removes the load-more button, so no further pages can be
				// requested from this screen.
				MovieListActivity.this.list.removeFooterView(footerView);
				break;
			case 100:
				list = (ArrayList<MovieContent>) msg.obj;
				// Replaces the adapter's list rather than appending to it, since this is the first
				// page.
				adp.list = list;
				adp.notifyDataSetChanged();
				// The footer is added and then removed again when the page is short. With limit
				// 10, a first page of 7 movies leaves no footer, while a full 10 keeps it.
				MovieListActivity.this.list.addFooterView(footerView, null, true);
				if (list.size() < limit) {
					footerView.setVisibility(View.GONE);
					MovieListActivity.this.list.removeFooterView(footerView);
				}
				pb_Loading.setVisibility(View.GONE);
				break;

			case 118:
				list = (ArrayList<MovieContent>) msg.obj;
				adp.addItem(list);
				adp.notifyDataSetChanged();
				// visibleLastIndex - visibleItemCount + 1 equals the first visible position
				// recorded by onScroll, so the view stays where it was after the new rows arrive.
				// For example, first 3 with 5 visible gives a last index of 7, and 7 - 5 + 1 = 3.
				MovieListActivity.this.list.setSelection(visibleLastIndex - visibleItemCount + 1); // 设置选中项
				footerButton.setText(MovieListActivity.this.context.getResources().getString(R.string.askformore));
				break;

			case 800:
				toastMessage(getString(R.string.noHttpResponse), 1000);
				break;
			
			case 1000:
				final String nextQuery = (String) msg.obj;
				// Posting to the same handler runs the detail fetch on this handler's thread after
				// the current message finishes, and its result comes back as code 10200.
				handler.post(new Runnable() {
					public void run() {
						JsonGetMovieDetail jm = new JsonGetMovieDetail();
						MovieTicketObject data = jm.fetchData(nextQuery,
								Global.getCurrentCity(MovieListActivity.this),
								Global.getUser(),
								context.getString(R.string.testusercoop), "0","10",context);
						Message message = handler.obtainMessage();
						message.what = 10200;
						message.obj = data;
						handler.sendMessage(message);
				}
				});
				break;
				
			case 1010:
				Intent ii = new Intent();
				String query = (String) msg.obj;
				ii.setClass(context, MovieListActivity.class);
				Bundle bb = new Bundle();
				bb.putString("query", queryString);
				ii.putExtras(bb);
				context.startActivity(ii);
				break;
				
			case 10200:
				ii = new Intent();
				MovieTicketObject tr = (MovieTicketObject)msg.obj;
				ii.setClass(MovieListActivity.this.context, MovieDetailActivity.class);
				Bundle dataS = new Bundle();
				dataS.putSerializable("data", tr);
				ii.putExtras(dataS);
				context.startActivity(ii);
				break;
			default:
				break;
			}
		}

	};
	/**
	 * Set from the intent's querytype; only the value "movielist" selects the paged channel path
	 * in onCreate.
	 */
	private String sQueryType;

	private String location="";
	private String userID="";
	private String userCoop="";
	/**
	 * Used by both the first-page load and loadMore. loadMore locks on it, so its own requests run
	 * one after another.
	 */
	private MovieMainChannel channel = new MovieMainChannel();
	
	private String queryString = "";	
	/**
	 * Offset of the last requested page. The first load uses 0, and each loadMore adds 10 before
	 * querying.
	 */
	private int start = 0;
	private int limit = 10;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.detail_movielist);
		pb_Loading = (LinearLayout) findViewById(R.id.ly_progressbar);

		back = (Button) findViewById(R.id.btn_back);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		context = this;

		//加载其他参数
		userID = Global.getUser();
		userCoop = context.getString(R.string.testusercoop);
		location = Global.getCurrentCity(MovieListActivity.this);

		//获取查询条件，querystring,是否是从电影首页跳转过来
		sQueryType = null;
		Bundle bb = this.getIntent().getExtras();
		if (bb != null) { 
			String queryString = bb.getString("query");
			// A missing query and an empty query both become the empty string.
			if (queryString == null || queryString.equals(""))
				this.queryString = "";
			else
				this.queryString = queryString;
			
			sQueryType = bb.getString("querytype");
			
		} else {
			this.queryString = "";
			finish();
		}

		
		
		footerView = LayoutInflater.from(this).inflate(R.layout.footerview,null);
		footerButton = (TextView) footerView.findViewById(R.id.gofoot);

		list = (MyListView) findViewById(R.id.listview);
		list.setOnScrollListener(new AbsListView.OnScrollListener() {

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Records the visible window so the 118 case can restore the scroll position;
				// visibleLastIndex is the last on-screen position.
				MovieListActivity.this.visibleItemCount = visibleItemCount;
				// 计算最后可见条目的索引
				visibleLastIndex = firstVisibleItem + visibleItemCount - 1;

				Log.i("firstVisibleItem", String.valueOf(firstVisibleItem));
				Log.i("visibleItemCount", String.valueOf(visibleItemCount));
				Log.i("totalItemCount", String.valueOf(totalItemCount));
				Log.i("firstPosition",
						String.valueOf(list.getFirstVisiblePosition()));
				Log.i("lasPosition",
						String.valueOf(list.getLastVisiblePosition()));

			}

			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 滚动停止在底部的View时只记录日志
				int itemsLastIndex = adp.getCount() - 1; // 数据集最后一项的索引
				// The adapter count equals the footer's position: with 10 movies, the data
				// occupies 0 to 9 and the footer sits at 10. Reaching it while idle only logs;
				// loading more needs a tap on the footer button.
				int lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& visibleLastIndex == lastIndex) {
					Log.i("LOADMORE", "loading...");
				}
			}
		});		
		
		ArrayList<MovieContent> subList = new ArrayList<MovieContent>();
		adp = new SubMovieAdapter(this, subList,InnerType.inside);
		list.setAdapter(adp);
		// View Content
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				String queryString = (adp.list.get(arg2-1)).getNextQuery();
				// Rows without a follow-up query do nothing; other rows open a new list for that
				// query.
				if (queryString == null || queryString.equals(""))
					return;

				Intent ii = new Intent();
				ii.setClass(MovieListActivity.this.context, MovieListActivity.class);
				Bundle bb = new Bundle();
				bb.putString("query", queryString);
				ii.putExtras(bb);
				context.startActivity(ii);
				
			}
		});

        DisplayMetrics dm = new DisplayMetrics();  
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int screenWidth = dm.widthPixels;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth,LinearLayout.LayoutParams.WRAP_CONTENT);
		footerButton.setLayoutParams(params);
		// listener
		footerButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				MovieListActivity.this.loadMore();
			}
		});

		
		

		Thread t = new Thread(new Runnable() {
			public void run() {

				// The movielist type comes from the next button on the chat card and pages through
				// MovieMainChannel. Any other entry goes through JsonMovieSelect, which decides
				// between a list and a single movie.
				if (sQueryType != null && sQueryType.equals("movielist")){
					//通过首页跳转过来的，需要调用new的接口
					channel.query(queryString, location, userID, userCoop, start+"", limit+"", context);
					ChatItemBase chatItem = channel.GetChatItem();
					if(chatItem != null)
					{
						ChatItemMovieMain chatItemMain = (ChatItemMovieMain) chatItem;
						ArrayList<MovieContent> list = chatItemMain.get_ary_movieList();

						Message message = handler.obtainMessage();
						message.what = 100;
						message.obj = list;
						handler.sendMessage(message);

					}					
					
				}else{
					//直接进入的，需要用select的接口
					JsonMovieSelect jm = new JsonMovieSelect();
					JsonMovieSelect.MovieReturn obj =  jm.GetFetchData(queryString, Global.getCurrentCity(MovieListActivity.this), userID, userCoop, "0","10",context);

					// SelectType 1 means a list, which AnalyseDataFromJson turns into a MovieMain
					// item. SelectType 2 means one movie, whose raw JSON is handed to
					// MovieDetailActivity before this screen closes.
					if(obj.SelectType == 1)
					{
						//电影列表或者电影介绍已经解析好的物件
						ChatItemMovieMain sp = (ChatItemMovieMain)jm.AnalyseDataFromJson(queryString, obj.MovieJsonResult, location, userID, userCoop,start+"", limit+"", context);
						if (sp != null)
						{
							ArrayList<MovieContent> list = sp.get_ary_movieList();
							
							Message message = handler.obtainMessage();
							message.what = 100;
							message.obj = list;
							handler.sendMessage(message);

						}	
					}
					else if(obj.SelectType == 2)
					{
						String sJsonResult = obj.MovieJsonResult;
						Intent ii = new Intent();
						ii.setClass(MovieListActivity.this.context, MovieDetailActivity.class);
						Bundle data = new Bundle();
						data.putString("JsonResult", sJsonResult);
						ii.putExtras(data);
						MovieListActivity.this.context.startActivity(ii);
						MovieListActivity.this.finish();
					}
				}
				
				// Runs after either branch and records the query as a MovieMain event.
				Global.SendEvent(MovieListActivity.this,
						Global.getCurrentState(MovieListActivity.this), Global
						.getCurrentCity(MovieListActivity.this), Global
						.getUser(), queryString, "MovieMain", "101",
						Global.getCurrentLat(), Global.getCurrentLng(), "000");		

			}
		});

		t.start();
	}
	/**
	 * Keeps only entries not already in the adapter, using MovieContent equality, so a page that
	 * repeats earlier rows yields fewer new items or none.
	 */
	private ArrayList<MovieContent> getAddList(ArrayList<MovieContent> newList) {
		ArrayList<MovieContent> list = new ArrayList<MovieContent>();
		for (MovieContent obj : newList) {
			if (adp.list.contains(obj))
				continue;
			list.add(obj);
		}
		return list;

	}


	public void loadMore() {
		// Shows the loading label at once. Message 118 restores the ask-for-more label, and
		// message 0 removes the footer.
		footerButton.setText(context.getString(R.string.loadingview));

		Thread t = new Thread(new Runnable() {
			public void run() { 
				synchronized (channel) {
					// Advances by 10 before querying, so the first call asks for offset 10 and the
					// second for 20.
					start = start + 10;
					ArrayList<MovieContent> listarray = new ArrayList<MovieContent>();
					channel.query(queryString, location, userID, userCoop, start+"", limit+"", context);
					ChatItemBase chatItem = channel.GetChatItem();
					if(chatItem != null)
					{
						ChatItemMovieMain chatItemMovie = (ChatItemMovieMain) chatItem;
						listarray = chatItemMovie.get_ary_movieList();
					}
					ArrayList<MovieContent> newList = MovieListActivity.this.getAddList(listarray);
				
					// When GetChatItem returns null, listarray stays empty, so that case is also
					// reported as no more data.
					if (newList.size() == 0) {
						Message message = handler.obtainMessage();
						message.what = 0;
						handler.sendMessage(message);
					} else {
						Message message = handler.obtainMessage();
						message.what = 118;
						message.obj = newList;
						handler.sendMessage(message);

					}
				}
			}
		});
		t.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void ChangeCurrentCity(String cityName) {
	}

	@Override
	public void toastMessage(final String msg, final int duration) {
		// Posts to the handler so that callers on worker threads can show a toast.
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
		return this.handler;
	}

}
