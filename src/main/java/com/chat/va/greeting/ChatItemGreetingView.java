/*
 * Binds a greeting chat item to its row view: SetSelfView looks up the sub-list, title and next
 * button, then SetContent fills them. The title shows the first entry's query string, an
 * outside-mode SubGreetingAdapter shows at most five entries, and the next button opens
 * GreetingListActivity for the full list.
 */
package com.chat.va.greeting;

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

public class ChatItemGreetingView  extends ChatItemViewWithAdBase {
	public ChatItemGreetingView()
	{
		_chatLayoutResourceId= R.layout.item_greeting;
        _chatLayoutType= ChatLayoutType.Greeting;
	}
    public ChatItemListView subList;
    public Button next;
    public TextView title;
	@Override
	public void SetSelfView(View v){
		super.SetSelfView(v);
		subList=(ChatItemListView)v.findViewById(R.id.subview);
		next=(Button) v.findViewById(R.id.next);
		title=(TextView)v.findViewById(R.id.titlecontent);
	}
    @Override
    public void SetContent(final MainActivity context,ChatItemBase item){
    	super.SetContent(context, item);
    	final ChatItemGreeting chatItem=(ChatItemGreeting)item;
    	// An empty list binds nothing and leaves the title, list and button as they were.
    	if(chatItem.get_ary_Greeting().size()>0){
    	  title.setText(chatItem.get_ary_Greeting().get(0).queryString);
    	  // The button appears only with five or more entries, matching the adapter's five-row cap
    	  // in outside mode; four entries show all four and hide it.
    	  if(chatItem.get_ary_Greeting().size()<5){
    	    	next.setVisibility(View.GONE);
    	  }
    	  else{
    	    	next.setVisibility(View.VISIBLE);
    	  }
    	SubGreetingAdapter adp=new SubGreetingAdapter(context, chatItem.get_ary_Greeting(),InnerType.outside);
        subList.setAdapter(adp);
        next.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				if(chatItem.get_ary_Greeting().size()>0){
					String queryString=chatItem.get_ary_Greeting().get(0).queryString;
					Intent intent=new Intent(); 
		   			Bundle bundle = new Bundle();
		   			bundle.putString("key", queryString);
		   		    intent.putExtras(bundle);
		   		    // The first entry's query string goes out under the key extra, which
		   		    // GreetingListActivity reads back as its query.
		   		    intent.setClass(context, GreetingListActivity.class);
		   		    context.startActivity(intent);
	               
				}
			}
		});
    	}
    	
    }
	
}
