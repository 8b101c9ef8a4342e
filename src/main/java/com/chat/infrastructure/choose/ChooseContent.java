/*
 * Pairs a display name, which SubChooseAdapter shows and also uses to pick an icon, with the chat
 * item handed to the activity when that entry is clicked.
 */
package com.chat.infrastructure.choose;

import com.chat.base.ChatItemBase;

public class ChooseContent {
	private String _displayName;
	private ChatItemBase _chatItem;
	public String get_displayName() {
		return _displayName;
	}
	public void set_displayName(String _displayName) {
		this._displayName = _displayName;
	}
	public ChatItemBase get_chatItem() {
		return _chatItem;
	}
	public void set_chatItem(ChatItemBase _chatItem) {
		this._chatItem = _chatItem;
	}
}
