/*
 * Binds a riddle chat item to the item_riddlelist layout. SetSelfView must run first, because it
 * looks up the sub-list, button and title views that SetContent then fills. SetContent uses the
 * first riddle's query string as the card title and feeds the riddles to an outside-mode
 * SubRiddleAdapter. Tapping a row shows that riddle's answer in a dialog. The next button opens
 * RiddleListActivity and passes the same query under the "key" extra.
 */
package com.chat.va.riddle;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatItemViewWithAdBase;
import com.chat.base.ChatLayoutType;
import com.chat.utility.ChatItemListView;
import com.talvovia.main.MainActivity;
import com.talvovia.main.infrastructure.InnerType;
import com.ixdatro.R;

import java.util.ArrayList;

public class ChatItemRiddleView extends ChatItemViewWithAdBase {
	public ChatItemRiddleView() {
		_chatLayoutResourceId = R.layout.item_riddlelist;
		_chatLayoutType = ChatLayoutType.Riddle;
	}
	
	public ChatItemListView subList;
	public Button next;
	public TextView title;
	
	@Override
	public void SetSelfView(View convertView) {
		super.SetSelfView(convertView);
		
		subList = (ChatItemListView) convertView.findViewById(R.id.subview);
		next = (Button) convertView.findViewById(R.id.next);
		title = (TextView) convertView.findViewById(R.id.titlecontent);
	}
	
	@Override
	public void SetContent(final MainActivity context, ChatItemBase item) {
		super.SetContent(context, item);
		
		ChatItemRiddle chatItem = (ChatItemRiddle)item;
		// A null item is skipped. A non-null item must carry a non-null list, because size() is
		// called on it directly.
		if (chatItem != null && chatItem.get_ary_RiddleList().size() > 0)
		{
			final ArrayList<RiddleContent> RiddleList = chatItem.get_ary_RiddleList();
			title.setText(RiddleList.get(0).queryString);
			// The button shows only when there are at
			// least five riddles, the most the outside adapter displays.
			if (RiddleList.size() < 5)
			{
				next.setVisibility(View.GONE);
			}
			else
			{
				next.setVisibility(View.VISIBLE);
			}
			
			if (RiddleList.size() > 0)
			{
				SubRiddleAdapter adp = new SubRiddleAdapter(context,RiddleList, InnerType.outside);
				subList.setAdapter(adp);
				subList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
							long arg3) {
						// arg2 is the tapped row's position. The outside adapter shows at most
						// five rows, so it indexes the first five riddles of the same list.
						new AlertDialog.Builder(context)
						.setTitle(context.getString(R.string.riddleAnswer))
						.setMessage(RiddleList.get(arg2).answer)
						.setPositiveButton(context.getString(R.string.submit), null)
						.show();
					}
				});
				
				//to riddlelist view;
				next.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						// The first riddle's query is the one passed on. Every riddle built by one
						// RiddleChannel call carries that channel's original query.
						String queryString = RiddleList.get(0).queryString;
						Intent ii = new Intent();
				        Bundle bb = new Bundle();
				        bb.putString("key", queryString);
				        ii.putExtras(bb);
				        ii.setClass(context, RiddleListActivity.class);
				        context.startActivity(ii);
					}
				});
			}
		}
	}
}
