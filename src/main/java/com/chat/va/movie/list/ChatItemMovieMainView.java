/*
 * Binds a MovieMain chat item to the item_movielist layout. The item's movies fill an embedded
 * list, and taps on that list or on the next button open MovieListActivity with a query.
 * SetSelfView must run before SetContent, because SetContent uses the subList and next views that
 * SetSelfView looks up.
 */
package com.chat.va.movie.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatItemViewWithAdBase;
import com.chat.base.ChatLayoutType;
import com.chat.utility.ChatItemListView;
import com.chat.va.movie.MovieContent;
import com.talvovia.main.MainActivity;
import com.talvovia.main.infrastructure.InnerType;
import com.ixdatro.R;

import java.util.ArrayList;

public class ChatItemMovieMainView extends ChatItemViewWithAdBase {

	public ChatItemListView subList;
	public Button next;

	public ChatItemMovieMainView()
	{
		this._chatLayoutResourceId = R.layout.item_movielist;
		this._chatLayoutType = ChatLayoutType.MovieMain;
	}
	
	public void SetSelfView(View convertView)
	{
		super.SetSelfView(convertView);
		subList = (ChatItemListView)convertView.findViewById(R.id.subview);   
		next = (Button)convertView.findViewById(R.id.next);
	}		
	
	public void SetContent(final MainActivity context,final ChatItemBase item)
	{
		super.SetContent(context,item);
		//show the infomation in the item
		final ChatItemMovieMain chatItem = (ChatItemMovieMain)item;	
		if(chatItem != null)
		{	
			// With a null or empty list nothing below runs, so the adapter, the button visibility
			// and the listeners are left as they were.
			if(chatItem.get_ary_movieList() != null && chatItem.get_ary_movieList().size() >0)
			{
				final ArrayList<MovieContent> Movielist = chatItem.get_ary_movieList();    
				// The next button shows only when there are five or more movies; for example, four
				// entries hide it and five show it.
				if (Movielist.size() < 5)
					next.setVisibility(View.GONE);
				else
					next.setVisibility(View.VISIBLE);
				
				SubMovieAdapter adp = new SubMovieAdapter(context,Movielist,InnerType.outside);
				subList.setAdapter(adp);
				

				//next Click
				next.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent ii = new Intent();
						Bundle b=new Bundle();
						// The first movie's query string is the query that produced the list. The
						// querytype "movielist" makes MovieListActivity page through
						// MovieMainChannel instead of using the select lookup.
						b.putString("query", Movielist.get(0).getQueryString());	
						b.putString("querytype", "movielist");
						ii.putExtras(b);
						ii.setClass(context, MovieListActivity.class);
						context.startActivity(ii);
						}
				});
				
				//listview click
				subList.setOnItemClickListener(new AdapterView.OnItemClickListener() 
				{

					@Override
					
					public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
						
						String queryString = Movielist.get(arg2).getNextQuery();
						// Entries without a follow-up query are not navigation targets, so the tap
						// is ignored.
						if (queryString == null || queryString.equals(""))
							return;

						Intent ii = new Intent();
						ii.setClass(context, MovieListActivity.class);
						Bundle bb=new Bundle();
						bb.putString("query", queryString);
						ii.putExtras(bb);
						context.startActivity(ii);
						
					}
				 });
			}		
		}
	}	

}
