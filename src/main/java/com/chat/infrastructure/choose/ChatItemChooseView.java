/*
 * Binds a Choose chat item to its row view. SetSelfView finds the ChatItemListView in the inflated
 * layout, and SetContent then fills it with a SubChooseAdapter in inside mode, so every entry is
 * shown. SetContent relies on SetSelfView having set list first.
 */
package com.chat.infrastructure.choose;

import android.view.View;
import android.widget.AdapterView;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatItemViewWithAdBase;
import com.chat.base.ChatLayoutType;
import com.chat.utility.ChatItemListView;
import com.talvovia.main.MainActivity;
import com.talvovia.main.infrastructure.InnerType;
import com.ixdatro.R;

public class ChatItemChooseView extends ChatItemViewWithAdBase {
	public ChatItemListView list;
	
	public ChatItemChooseView()
	{
		_chatLayoutResourceId = R.layout.item_choose;
		_chatLayoutType = ChatLayoutType.Choose;
	}
	
	@Override
	public void SetSelfView(View convertView) {
		super.SetSelfView(convertView);
		
		list = (ChatItemListView)convertView.findViewById(R.id.subview);
	}
	
	@Override
	public void SetContent(final MainActivity context, ChatItemBase item) {
		super.SetContent(context, item);
		final ChatItemChoose chatItem = (ChatItemChoose)item;
		// An empty choice list leaves the list view's adapter and click listener as they were.
		if(chatItem.get_ary_ChooseList().size() > 0)
		{
			SubChooseAdapter adp = new SubChooseAdapter(context, chatItem.get_ary_ChooseList(), InnerType.inside);
			list.setAdapter(adp);
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView parent, View view, int position, long id) {
					// The adapter's getItem returns null, so the click looks up the entry by
					// position in the same list the adapter was built from and hands its chat item
					// to the activity.
					ChatItemBase single_chatItem = chatItem.get_ary_ChooseList().get(position).get_chatItem();
					context.SetChatItemList(single_chatItem);
				}
			});
		}
	}
}
