/*
 * Renders a recommendation message by putting its help text into one TextView from item_recommend.
 */
package com.chat.infrastructure.recommend;

import android.view.View;
import android.widget.TextView;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatItemViewBase;
import com.chat.base.ChatLayoutType;
import com.talvovia.main.MainActivity;
import com.ixdatro.R;

public class ChatItemRecommendView extends ChatItemViewBase{

	public TextView tv_Msg;//帮助的内容部分
	
	public ChatItemRecommendView(){
		_chatLayoutResourceId = R.layout.item_recommend;
		_chatLayoutType = ChatLayoutType.Recommend;
	}
	@Override
	public void SetSelfView(View convertView) {
		tv_Msg = (TextView) convertView.findViewById(R.id.messagedetail_row_text);
	}

	@Override
	public void SetContent(MainActivity context, ChatItemBase item) {
		ChatItemRecommend chatItem = (ChatItemRecommend) item;
		// A null item leaves the current text unchanged. tv_Msg must already have been set by
		// SetSelfView.
		if(chatItem != null){
			//绑定推送信息
			tv_Msg.setText(chatItem.get_helpMsg());
		}
	}

}
