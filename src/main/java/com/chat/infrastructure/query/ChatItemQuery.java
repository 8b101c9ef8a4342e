/*
 * Data model for the user's own query message, tagged with the QueryTextMsg layout type so the
 * matching view renders it.
 */
package com.chat.infrastructure.query;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatLayoutType;

public class ChatItemQuery extends ChatItemBase {
	
	private String QueryText;
	
	public ChatItemQuery()
	{
		_chatLayoutType=ChatLayoutType.QueryTextMsg;
	}
	
	public String getQueryText() {
		return QueryText;
	}

	public void setQueryText(String queryText) {
		QueryText = queryText;
	}

}
