/*
 * Shows a scrolling list of lottery draws passed in the launching intent, and closes on the back
 * button or when the intent has no extras. With the moredata marker from the single-lottery card,
 * the first five draws are dropped because the card already lists them. Without it, as when opened
 * from the main list view, the whole list is shown. Rows use the inside adapter mode, which has no
 * five-row cap.
 */
package com.chat.va.lotto;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.chat.utility.MyListView;
import com.chat.va.lotto.list.LotteryContent;
import com.talvovia.main.MyBaseActivity;
import com.talvovia.main.infrastructure.InnerType;
import com.ixdatro.R;

import java.util.ArrayList;

public class LotteryDetailActivity extends MyBaseActivity
{
	private MyListView list;
	private Button back;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_lottery);
		back = (Button) findViewById(R.id.btn_back);
		back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				LotteryDetailActivity.this.finish();
			}
		});
		list = (MyListView) findViewById(R.id.listview);
		Bundle data = this.getIntent().getExtras();
		if (data != null)
		{
			@SuppressWarnings("unchecked")
			ArrayList<LotteryContent> obj = (ArrayList<LotteryContent>) data
					.getSerializable("data");
			String sMore =  data.getString("more");
			if (obj != null)
			{
				ArrayList<LotteryContent> filterList = new ArrayList<LotteryContent>();
                // 过滤掉前5条数据。
				if(sMore!=null&&sMore.equals("moredata"))
				{
				// Keeps indices 5 and up: a 7-entry list yields its last 2, and a list of 5 or
				// fewer yields an empty list.
				for(int i=0;i<obj.size();i++)
				{
					if(i>4)
					{
						filterList.add(obj.get(i));
					}
				}
				}
				else
				{
					filterList = obj;
				}
				SubLotterySingleAdapter adp = new SubLotterySingleAdapter(this,
						filterList,InnerType.inside);
				list.setAdapter(adp);				
			}
		} else
		{
			finish();
		}
		
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	protected void ChangeCurrentCity(String cityName)
	{
		
	}

	@Override
	public void toastMessage(String msg, int duration)
	{
		
	}

	@Override
	public void toastLongMessage(String msg)
	{
		
	}

	@Override
	public Handler getHandler()
	{
		return null;
	}
}
