/*
 * Shows a constellation date item: the sign's icon, its text, and a button whose label is filled
 * from a template with the sign's name. The button opens ConstellationDetailActivity and passes
 * only the item's today link.
 */
package com.chat.va.horoscope.date;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatItemViewWithAdBase;
import com.chat.base.ChatLayoutType;
import com.chat.utility.Global;
import com.chat.va.horoscope.ConstellationDetailActivity;
import com.talvovia.main.MainActivity;
import com.ixdatro.R;

public class ChatItemConStellationDateView extends ChatItemViewWithAdBase{
	public TextView  content;
	public Button next;
	/**
	 * The button's original layout label, holding the "%%" placeholder.
	 */
	private String linkTemplate;
	public ImageView imLogo;
	public ChatItemConStellationDateView(){
	   	 _chatLayoutResourceId = R.layout.item_constellationdate;
	   	 _chatLayoutType = ChatLayoutType.ConstellationDate;
	}
	@Override
	public void SetSelfView(View convertView) {
		super.SetSelfView(convertView);
		content =  (TextView)convertView.findViewById(R.id.constellation);
		next = (Button)convertView.findViewById(R.id.constellationlink);
		// Read here, before SetContent ever sets the label; reading it later would find a name
		// already filled in instead of "%%".
		linkTemplate = next.getText().toString();
		imLogo = (ImageView)convertView.findViewById(R.id.imlogo);
	}
	
	@Override
	public void SetContent(final MainActivity context, ChatItemBase item) {
		super.SetContent(context, item);
		// The item must be a ChatItemConstellationDate, or the cast throws ClassCastException.
		final ChatItemConstellationDate chatItem = (ChatItemConstellationDate)item;
		String name = chatItem.get_name();
		// A null or empty name leaves the icon as it was.
		if(name != null && !name.equals("")){
			imLogo.setBackgroundDrawable(context.getResources().getDrawable(Global.getConstellType(name)));
		}
		
		content.setText(chatItem.get_content());
		// The layout's button label is a template, kept from when the view was built. "%%" becomes
		// the name, so "See %% today" with "Leo" reads "See Leo today".
		next.setText(linkTemplate.replace("%%", chatItem.get_name()));
		
		// Only the today link goes into the Intent, under "todaylink"; the detail activity gets no
		// other field from here.
		next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {

				Intent ii = new Intent();
				ii.setClass(context, ConstellationDetailActivity.class);
				ii.putExtra("todaylink", chatItem.get_todayLink());
				context.startActivity(ii);
			}
		});
	}
}
