/*
 * Shows up to 10 saved queries for the current user, read through QueryHistory, in a MyListView
 * with an empty-state text. Tapping an entry opens MainActivity with that query and closes this
 * screen. The clear button empties the shown list and deletes the user's stored rows. adp is
 * created in every onCreate branch because both the clear and click handlers dereference it.
 */
package com.chat.infrastructure.history;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.chat.database.QueryHistory;
import com.chat.utility.Global;
import com.chat.utility.MyListView;
import com.talvovia.main.MainActivity;
import com.talvovia.main.MyBaseActivity;
import com.ixdatro.R;

import java.util.LinkedList;

public class HistoryActivity extends MyBaseActivity {
	MyListView list;
	HistoryDataAdapter adp = null;
	QueryHistory q_history;
	Button back;
	private Button clear;
	private String userid = "";
	private int pageSize = 10;

	@Override
	protected void ChangeCurrentCity(String city) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);
		back = (Button) findViewById(R.id.btn_back);
		clear = (Button) findViewById(R.id.clear);
		clear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Empties the on-screen list first, then deletes the stored rows; the returned row
				// count is only logged.
				adp.list.clear();
				adp.notifyDataSetChanged();
				int ret=q_history.clearAll(userid);
				Log.i("historydatabase", "delete rows = " + ret);
			}
		});
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		// Read before q_history.get and clearAll, which both key on this user id.
		userid = Global.getUser();
		q_history = new QueryHistory(this);
		list = (MyListView) findViewById(R.id.listview);

		list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The clicked position is offset by one against adp.list; the query text is passed
				// to MainActivity under the "query" key.
				String query = adp.list.get(position-1).getQueryData();
				Intent ii = new Intent();
				ii.setClass(HistoryActivity.this, MainActivity.class);
				Bundle data = new Bundle();
				data.putString("query", query);
				ii.putExtras(data);
				HistoryActivity.this.startActivity(ii);
				// Finishing removes this screen, so Back from MainActivity does not return here.
				HistoryActivity.this.finish();
			}
		});
		TextView tv = (TextView) findViewById(R.id.empty);
		list.setEmptyView(tv);
		LinkedList<HistoryData> subList = q_history.get(userid);
		if (subList != null && subList.size() > 0) {
			LinkedList<HistoryData> listH = new LinkedList<HistoryData>();
			// Copies the first pageSize entries; with 4 stored entries, get throws for indexes 4
			// to 9 and the catch skips them, leaving 4.
			for (int i = 0; i < pageSize; i++) {
				try {
					listH.add(subList.get(i));
				} catch (Exception e) {

				}
			}
			adp = new HistoryDataAdapter(this, listH);
			list.setAdapter(adp);
		} else {
			// An empty adapter still lets the empty view show and keeps adp non-null for the
			// handlers.
			adp = new HistoryDataAdapter(this,
					new LinkedList<HistoryData>());
			list.setAdapter(adp);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void toastMessage(String msg, int flag) {

	}

	@Override
	public void toastLongMessage(String msg) {

	}

	@Override
	public Handler getHandler() {
		return null;
	}

}
