/*
 * Data model for a recommendation message whose only content is a help text, tagged with the
 * Recommend layout type.
 */
package com.chat.infrastructure.recommend;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatLayoutType;

public class ChatItemRecommend extends ChatItemBase {
	
	private String _helpMsg;//帮助的文本
	
	public ChatItemRecommend(){
		_chatLayoutType = ChatLayoutType.Recommend;
	}

	public String get_helpMsg() {
		return _helpMsg;
	}

	public void set_helpMsg(String _helpMsg) {
		this._helpMsg = _helpMsg;
	}

}
