/*
 * Shows a full stock ranking for one query. onCreate takes the query from the intent, shows it as
 * the title, attaches an adapter over an empty list and runs StockRankChannel on a background
 * thread. That thread posts the resulting ChatItemStockRank to handler with what set to 100.
 * handleMessage then swaps in the new list, refreshes the adapter and hides the loading bar.
 * Tapping a row opens StockDetailActivity for that stock.
 */
package com.chat.va.stock.rank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chat.utility.Global;
import com.chat.utility.MyListView;
import com.chat.va.stock.StockContent;
import com.chat.va.stock.StockDetailActivity;
import com.chat.va.stock.SubStockListAdapter;
import com.ixdatro.R;

import java.util.ArrayList;

public class StockRankDetailActivity extends Activity {
	ArrayList<StockContent> stocklist;
	Button back;
	MyListView list;
	private SubStockListAdapter adp;
	private TextView titlebar;
	/**
	 * Used as the query and title whenever the intent carries no non-empty query extra.
	 */
	private String queryString="涨幅榜";
	private LinearLayout pb_Loading;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_stockrank);
		pb_Loading=(LinearLayout)findViewById(R.id.ly_progressbar);
		back=(Button)this.findViewById(R.id.btn_back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				StockRankDetailActivity.this.finish();
			}
		});
		stocklist=new ArrayList<StockContent>();
		titlebar=(TextView)this.findViewById(R.id.stockranktitle);
		list=(MyListView)this.findViewById(R.id.listview);
		String userID=Global.getUser();
		String userCoop=this.getString(R.string.testusercoop);
		String location=Global.getCurrentCity(this);
		Bundle extras = getIntent().getExtras();
		// The default query stays when the intent carries no query.
		if (extras != null) {
			String q=extras.getString("query");
			if(q!=null && !q.equals("")){			
				queryString=q;
			}
		}else{
			queryString="涨幅榜";
		}
		titlebar.setText(queryString);
		adp=new SubStockListAdapter(this,stocklist);
		list.setAdapter(adp);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent= new Intent();
				 intent.setClass(StockRankDetailActivity.this, StockDetailActivity.class);
				 Bundle data = new Bundle();
				 // The row position is shifted down by one before indexing stocklist, so position
				 // 1 opens the first stock.
				 data.putSerializable("data", stocklist.get(position-1));
				 intent.putExtras(data);
				 StockRankDetailActivity.this.startActivity(intent);				 
			}
		});
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				StockRankChannel s_channel=new StockRankChannel();
				// query runs here, off the UI thread, and must complete before GetChatItem reads
				// the result it stored.
				s_channel.query(queryString, location, userID, userCoop, "0", "10", StockRankDetailActivity.this);
				ChatItemStockRank cc=(ChatItemStockRank)s_channel.GetChatItem();
				Message m=handler.obtainMessage();
				m.what=100;
				m.obj=cc;
				handler.sendMessage(m);
			}
		}).start();
	}
	
	/**
	 * Created while the activity is constructed, so it handles messages on that thread's looper,
	 * where the views may be updated.
	 */
	private Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				ChatItemStockRank cc=(ChatItemStockRank)msg.obj;
				// the channel returns null when the response could not be parsed
				if(cc!=null){
					// Both the field and the adapter must point at the new list, because row
					// clicks read stocklist while rows are drawn from adp.stockList.
					stocklist=cc.getStockList();					
					adp.stockList=stocklist;
					adp.notifyDataSetChanged();		
				}
				// The loading bar is hidden even when the result is null, which leaves the list
				// empty.
				pb_Loading.setVisibility(View.GONE);
				break;

			default:
				break;
			}
		}
		
	};
	
	@Override
	protected void onDestroy() {
	
		super.onDestroy();
	
	}
}
