/*
 * Binds a ChatItemLotteryMain to the item_lotterymain layout: SetSelfView finds the sub list, and
 * SetContent, run after it, sets an adapter over the lotteries when there are any. Tapping a row
 * opens LotteryDetailActivity with that lottery's draws and no moredata marker, so the detail
 * screen lists every draw.
 */
package com.chat.va.lotto.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatItemViewWithAdBase;
import com.chat.base.ChatLayoutType;
import com.chat.utility.ChatItemListView;
import com.chat.va.lotto.ChatItemLotterySingle;
import com.chat.va.lotto.LotteryDetailActivity;
import com.talvovia.main.MainActivity;
import com.talvovia.main.infrastructure.InnerType;
import com.ixdatro.R;

import java.util.ArrayList;
import java.util.LinkedList;

public class ChatItemLotteryMainView extends ChatItemViewWithAdBase
{
	public ChatItemListView subList;

	public ChatItemLotteryMainView()
	{
		_chatLayoutResourceId = R.layout.item_lotterymain;
		_chatLayoutType = ChatLayoutType.LotteryMain;
	}

	@Override
	public void SetSelfView(View convertView)
	{
		super.SetSelfView(convertView);
		subList = (ChatItemListView) convertView.findViewById(R.id.subview);
	}

	@Override
	public void SetContent(final MainActivity context, ChatItemBase item)
	{
		super.SetContent(context, item);
		ChatItemLotteryMain chatItem = (ChatItemLotteryMain) item;
		final LinkedList<ChatItemLotterySingle> list = chatItem.getList();
		// With a null or empty list no new adapter is set, so the sub list keeps whatever adapter
		// it already had.
		if (list != null && list.size() > 0)
		{
			SubLotteryAdapter adp = new SubLotteryAdapter(context, list,InnerType.inside);
			subList.setAdapter(adp);
		}
		subList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				// The row position indexes the same list the adapter was built from, so row n
				// opens lottery n.
				ArrayList<LotteryContent> sList = list.get(position).getList();
				Intent intent = new Intent();
				intent.setClass(context, LotteryDetailActivity.class);
				Bundle data = new Bundle();
				data.putSerializable("data", sList);
				intent.putExtras(data);
				context.startActivity(intent);
			}
		});
	}
}
