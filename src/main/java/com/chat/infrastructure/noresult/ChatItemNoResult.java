/*
 * Data model for a no-result chat entry: it holds the user's query and the help titles that
 * ChatItemNoResultView lists, and tags itself with the NoResult layout type.
 */
package com.chat.infrastructure.noresult;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatLayoutType;

public class ChatItemNoResult extends ChatItemBase {
	
	private String _query;//用户查询字符串
	private String[] _ary_HelpTitle;
	
	public ChatItemNoResult(){
		_chatLayoutType = ChatLayoutType.NoResult;
	}
	
	public String get_query() {
		return _query;
	}
	
	public void set_query(String _query) {
		this._query = _query;
	}
	
	public String[] get_ary_HelpTitle() {
		return _ary_HelpTitle;
	}
	
	public void set_ary_HelpTitle(String[] _ary_Helpinfos) {
		this._ary_HelpTitle = _ary_Helpinfos;
	}
	
	

}
