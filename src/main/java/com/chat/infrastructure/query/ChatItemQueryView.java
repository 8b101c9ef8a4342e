/*
 * Renders a user query message by showing its text in a single TextView from item_query.
 */
package com.chat.infrastructure.query;

import android.view.View;
import android.widget.TextView;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatItemViewBase;
import com.chat.base.ChatLayoutType;
import com.talvovia.main.MainActivity;
import com.ixdatro.R;

public class ChatItemQueryView extends ChatItemViewBase {
	
	private  TextView tv_query;
	public ChatItemQueryView()
	{
		_chatLayoutResourceId=R.layout.item_query;
		_chatLayoutType=ChatLayoutType.QueryTextMsg;
	}

	@Override 
	public void SetSelfView(View convertView) {
		tv_query=(TextView) convertView.findViewById(R.id.tv_userquery);
	}  
 
	@Override
	public void SetContent(MainActivity context,ChatItemBase item) { 
		  // tv_query is set only by SetSelfView, so that must run first on this instance. The item
		  // must be a ChatItemQuery or the cast fails.
		  ChatItemQuery queryItem= (ChatItemQuery) item;
		  tv_query.setText(queryItem.getQueryText());
	}

}
