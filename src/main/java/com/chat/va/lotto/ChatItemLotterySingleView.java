/*
 * Binds a ChatItemLotterySingle to the item_lotterysingle layout: SetSelfView looks up the title,
 * the draw sub list and the more button, and SetContent fills them, so SetSelfView must run first.
 * The sub list uses the outside adapter mode, which shows at most five draws. The more button
 * opens LotteryDetailActivity with the whole list plus a marker, so the detail screen skips the
 * draws the card already shows.
 */
package com.chat.va.lotto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatItemViewWithAdBase;
import com.chat.base.ChatLayoutType;
import com.chat.utility.ChatItemListView;
import com.talvovia.main.MainActivity;
import com.talvovia.main.infrastructure.InnerType;
import com.ixdatro.R;

public class ChatItemLotterySingleView extends ChatItemViewWithAdBase
{
	// 彩票种类
	public TextView content;
	// 开奖具体数据
	public ChatItemListView subList;
	//更多历史记录入口。
	public Button next;

	public ChatItemLotterySingleView()
	{
		_chatLayoutResourceId = R.layout.item_lotterysingle;
		_chatLayoutType = ChatLayoutType.LotterySingle;
	}

	@Override
	public void SetSelfView(View convertView)
	{
		super.SetSelfView(convertView);
		content = (TextView) convertView.findViewById(R.id.titlecontent);
		subList = (ChatItemListView) convertView.findViewById(R.id.subview);
		next = (Button) convertView.findViewById(R.id.next);
	}

	@Override
	public void SetContent(MainActivity context, ChatItemBase item)
	{
		super.SetContent(context, item);
		final ChatItemLotterySingle chatItem = (ChatItemLotterySingle) item;
		if (chatItem != null)
		{
			content.setText(chatItem.getContent());
			// An empty list removes any adapter the sub list already had.
			if (chatItem.getList().size() > 0)
			{
				SubLotterySingleAdapter adp = new SubLotterySingleAdapter(
						context, chatItem.getList(), InnerType.outside);
				subList.setAdapter(adp);
			}
			else
			{
				subList.setAdapter(null);
			}
			// Only under5 hides the button; any other value, including null, shows it, so a count
			// of 7 gives a visible button.
			if(chatItem.getEntrance()==ChatItemLotterySingle.LotteryEntrance.under5)
			{
				next.setVisibility(View.GONE);
			}
			else
			{
				next.setVisibility(View.VISIBLE);
			}
			next.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
						Intent intent = new Intent();
						intent.setClass(context, LotteryDetailActivity.class);
						Bundle data = new Bundle();
						data.putSerializable("data", chatItem.getList());
						// The moredata marker makes LotteryDetailActivity drop indices 0 to 4, the
						// ones already on the card; for example, 8 draws open as 3.
						data.putString("more", "moredata");
					    intent.putExtras(data);
						context.startActivity(intent);				
				}
			});
		}
	}
}
