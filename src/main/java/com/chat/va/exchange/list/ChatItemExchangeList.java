/*
 * Holds the data for one exchange-rate list chat item: a query string and a list of
 * ChatItemExchangeContent rows. The constructor fixes the layout type to ExchangeList so that a
 * view of that type can render it.
 */
package com.chat.va.exchange.list;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatLayoutType;
import com.chat.va.exchange.ChatItemExchangeContent;

import java.util.ArrayList;

public class ChatItemExchangeList extends ChatItemBase
{
	private String _queryString;						// exchange query string






	public String get_queryString() {
		return _queryString;
	}


	public void set_queryString(String _queryString) {
		this._queryString = _queryString;
	}

	
	// exchange content list
	private ArrayList<ChatItemExchangeContent> _ary_ExchangeList;

	
	
	public ArrayList<ChatItemExchangeContent> get_ary_ExchangeList()
	{
		return _ary_ExchangeList;
	}





	public void set_ary_ExchangeList(ArrayList<ChatItemExchangeContent> _ary_ExchangeList)
	{
		// Stores the caller's list by reference, so later changes the caller makes to it show in
		// this item.
		this._ary_ExchangeList = _ary_ExchangeList;
	}





	public ChatItemExchangeList()
	{
		// set chat layout type
		this._chatLayoutType = ChatLayoutType.ExchangeList;
	}
}
