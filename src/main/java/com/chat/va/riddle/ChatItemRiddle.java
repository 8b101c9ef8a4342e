/*
 * A chat item that sets its layout type to riddle and holds the parsed riddles. The list stays
 * null until set_ary_RiddleList is called.
 */
package com.chat.va.riddle;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatLayoutType;

import java.util.ArrayList;

public class ChatItemRiddle extends ChatItemBase {
	public ChatItemRiddle() {
		_chatLayoutType = ChatLayoutType.Riddle;
		
	}
	
	private ArrayList<RiddleContent> _ary_RiddleList;
	
	public ArrayList<RiddleContent> get_ary_RiddleList() {
		return _ary_RiddleList;
	}
	
	public void set_ary_RiddleList(ArrayList<RiddleContent> _ary_RiddleList) {
		this._ary_RiddleList = _ary_RiddleList;
	}
}
