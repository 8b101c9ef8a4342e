/*
 * Chat item model for a choice list: the constructor tags it with the Choose layout type, and its
 * ChooseContent entries are set and read through plain accessors.
 */
package com.chat.infrastructure.choose;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatLayoutType;

import java.util.ArrayList;

public class ChatItemChoose extends ChatItemBase {
	private ArrayList<ChooseContent> _ary_ChooseList;
	
	public ChatItemChoose()
	{
		_chatLayoutType = ChatLayoutType.Choose;
	}

	public ArrayList<ChooseContent> get_ary_ChooseList() {
		return _ary_ChooseList;
	}

	public void set_ary_ChooseList(ArrayList<ChooseContent> _ary_ChooseList) {
		this._ary_ChooseList = _ary_ChooseList;
	}
}
