/*
 * Binds an exchange-rate chat item to the item_exchangedetail layout. SetSelfView must run first
 * so that it can find the content TextView. SetContent then puts the item's detail text into that
 * view, after the base class has filled its own parts.
 */
package com.chat.va.exchange;

import android.view.View;
import android.widget.TextView;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatItemViewWithAdBase;
import com.chat.base.ChatLayoutType;
import com.talvovia.main.MainActivity;
import com.ixdatro.R;

public class ChatItemExchangeDetailView extends ChatItemViewWithAdBase {
	public TextView content;
	public ChatItemExchangeDetailView()
	{
		_chatLayoutResourceId =R.layout.item_exchangedetail;
		_chatLayoutType = ChatLayoutType.ExchangeContent;
	}
	@Override
	public void SetSelfView(View convertView)
	{
		super.SetSelfView(convertView);
		content = (TextView) convertView.findViewById(R.id.content);
	}

	@Override
	public void SetContent(MainActivity context, ChatItemBase _item)
	{
		super.SetContent(context,_item);
		// The item must be a ChatItemExchangeContent, or this cast throws ClassCastException.
		ChatItemExchangeContent item=(ChatItemExchangeContent)_item;
		String sContent="";
		if(null != item)
		{
			// Appending a null detail to "" produces the text "null".
			sContent += item.get_detailContent();
			content.setText(sContent);
		}
	}
}
