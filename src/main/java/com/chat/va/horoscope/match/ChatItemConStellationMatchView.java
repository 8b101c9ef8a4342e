/*
 * Renders a ChatItemConstellationMatch in one of two modes chosen by its type. An intro shows its
 * text and hides the match block, while a match shows the block with four labelled indices and the
 * detail text. The title is set in both modes.
 */
package com.chat.va.horoscope.match;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatItemViewWithAdBase;
import com.chat.base.ChatLayoutType;
import com.talvovia.main.MainActivity;
import com.ixdatro.R;

public class ChatItemConStellationMatchView extends ChatItemViewWithAdBase {
	public TextView tv_content;
	private TextView  tv_title;
	private TextView tv_matchdetail;
	private LinearLayout matchData;
	public ChatItemConStellationMatchView() {
		_chatLayoutResourceId = R.layout.item_constellationmatch;
		_chatLayoutType = ChatLayoutType.ConstellationMatch;
	}

	@Override
	public void SetSelfView(View convertView) {
		super.SetSelfView(convertView);
		tv_content = (TextView) convertView.findViewById(R.id.content);
		tv_title = (TextView) convertView.findViewById(R.id.titlecontent);
		tv_matchdetail = (TextView)convertView.findViewById(R.id.detail);
		matchData = (LinearLayout)convertView.findViewById(R.id.matchData);
	}

	@Override
	public void SetContent(MainActivity context, ChatItemBase item) {
		super.SetContent(context, item);
		final ChatItemConstellationMatch chatItem = (ChatItemConstellationMatch) item;
		if(chatItem != null){
			tv_title.setText(chatItem.getTitle());
			String content="";
			// imType must be set, because switching on a null enum throws NullPointerException.
			switch(chatItem.getImType()){
			case intro:
				content = chatItem.getIntroData();
				matchData.setVisibility(View.GONE);
				tv_content.setText(content);
				break;
			case match:
				matchData.setVisibility(View.VISIBLE);
				// Each resource label is joined directly to its value, and the four pairs are
				// joined with no separator added here.
				content += context.getString(R.string.constellation_friendship)+chatItem.getFriendshipIndex();
				content += context.getString(R.string.constellation_love)+chatItem.getLoveIndex();
				content += context.getString(R.string.constellation_merry)+chatItem.getMarriageIndex();
				content += context.getString(R.string.constellation_family)+chatItem.getFamilyIndex();
				tv_matchdetail.setText(context.getString(R.string.constellation_detail)+chatItem.getDetail());
				break;
			}
			// In the intro case this repeats the same text; in the match case it puts the four
			// indices into the content view.
			tv_content.setText(content);
			
		}
	}
	
}
