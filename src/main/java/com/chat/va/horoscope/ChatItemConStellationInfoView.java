/*
 * Binds a constellation info item to a row: the sign's icon, its title, a two-line summary of its
 * text, and a button that opens the detail screen with the whole item. SetSelfView looks up the
 * widgets once and SetContent fills them, so SetSelfView has to run first.
 */
package com.chat.va.horoscope;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatItemViewWithAdBase;
import com.chat.base.ChatLayoutType;
import com.chat.utility.Global;
import com.talvovia.main.MainActivity;
import com.ixdatro.R;

public class ChatItemConStellationInfoView  extends ChatItemViewWithAdBase{

	 public TextView content;
	 public Button next;
	 public ImageView name;
	 public TextView detail;
	 
	 /**
	  * Pairs this view with the item_constellationinfo layout and the ConstellationInfo type, the
	  * same type ChatItemConstellationInfo sets.
	  */
	 public ChatItemConStellationInfoView(){
		 _chatLayoutResourceId = R.layout.item_constellationinfo;
	   	 _chatLayoutType = ChatLayoutType.ConstellationInfo;
	 }
	 @Override
	 public void SetSelfView(View convertView) {
		 super.SetSelfView(convertView);
		 content = (TextView)convertView.findViewById(R.id.maincontent);
		 next = (Button)convertView.findViewById(R.id.next);
		 name = (ImageView)convertView.findViewById(R.id.name);
		 detail = (TextView)convertView.findViewById(R.id.contentdetail);
	 }
	 
	 @Override
	 public void SetContent(final MainActivity context, ChatItemBase item){
		 super.SetContent(context, item);
		 // The item must be a ChatItemConstellationInfo, or the cast throws ClassCastException.
		 final ChatItemConstellationInfo chatItem = (ChatItemConstellationInfo)item;
		 name.setImageResource(Global.getConstellType(chatItem.get_name()));
		 String itemContent = "";
		 if(chatItem.get_content() != null){
			 // only the first two lines are shown in the summary
			 String contents[] = chatItem.get_content().split("\n");
			 // Content "a\nb\nc" gives "a\nb", and a single line "a" gives "a\n"; an empty string
			 // splits to one empty element, so index 0 always exists.
			 itemContent += contents[0]+"\n";  
			 if(contents.length > 1){
				 itemContent += contents[1]; 
			 }
		 }
		 
		 content.setText(chatItem.get_title());
		 detail.setText(itemContent);
		 // The item travels to ConstellationDetailActivity under the "data" key, which works
		 // because ChatItemConstellationInfo is Serializable.
		 next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent ii = new Intent();
				ii.setClass(context, ConstellationDetailActivity.class);
				
				Bundle data = new Bundle();
				data.putSerializable("data", chatItem);
				ii.putExtras(data);
				context.startActivity(ii);
				
			}
		});
	 }
}
