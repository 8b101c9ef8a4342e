/*
 * Binds a joke chat item to its row layout. SetSelfView must run first to look up the sub-list,
 * title and next button, then SetContent fills them from the item's joke list. The title and the
 * query passed on both come from the first joke. The sub-list uses an outside-mode adapter, which
 * shows at most five jokes. The next button opens the full list screen for the same query.
 */
package com.chat.va.joke;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatItemViewWithAdBase;
import com.chat.base.ChatLayoutType;
import com.chat.utility.ChatItemListView;
import com.talvovia.main.MainActivity;
import com.talvovia.main.infrastructure.InnerType;
import com.ixdatro.R;

public class ChatItemJokeView extends ChatItemViewWithAdBase {
	private ChatItemListView subList;
	private Button next;
	private TextView title;
	
	public ChatItemJokeView() {
		_chatLayoutResourceId=R.layout.item_joke;
		_chatLayoutType=ChatLayoutType.Joke;
	}
	
	public void SetSelfView(View convertView)
	{
		super.SetSelfView(convertView);
		
		//**for specified**//
		subList=(ChatItemListView)convertView.findViewById(R.id.subview);
		next=(Button)convertView.findViewById(R.id.next);
		title=(TextView)convertView.findViewById(R.id.titlecontent);
	}
	
	public void SetContent(final MainActivity context,ChatItemBase citem)
	{
		super.SetContent(context, citem);
		final ChatItemJoke chatItem=(ChatItemJoke)citem;
		
		//**for specified**//
		if(chatItem.get_ary_jokeList().size()>0)
		{
			title.setText(chatItem.get_ary_jokeList().get(0).queryString);
			// With fewer than five jokes the preview already shows all of them, so the button for
			// more is hidden; e.g. 3 jokes hide it and 5 show it.
			if(chatItem.get_ary_jokeList().size()<5)
			{
				next.setVisibility(View.GONE);
			}else
			{
				next.setVisibility(View.VISIBLE);
			}
			SubJokeAdapter adp=new SubJokeAdapter(context, chatItem.get_ary_jokeList(),InnerType.outside);
			subList.setAdapter(adp);
			
			
			next.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(chatItem.get_ary_jokeList().size()>0)
					{
						String queryString=chatItem.get_ary_jokeList().get(0).queryString;
						Intent ii=new Intent();
						Bundle bb=new Bundle();
						bb.putString("key", queryString);
						ii.putExtras(bb);
						ii.setClass(context, JokeListActivity.class);
						context.startActivity(ii);
					}
				}
			});
		}
	}

}
