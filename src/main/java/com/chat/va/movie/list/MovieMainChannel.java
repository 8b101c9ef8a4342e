/*
 * Turns the stored JSON result of a movie query into a MovieMain chat item holding the titles and
 * follow-up queries of the listed movies. A null return means either a non-200 status or a parse
 * error.
 */
package com.chat.va.movie.list;

import android.util.Log;

import com.chat.base.ChannelBase;
import com.chat.base.ChannelType;
import com.chat.base.ChatItemBase;
import com.chat.utility.Global;
import com.chat.va.movie.MovieContent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MovieMainChannel extends ChannelBase {

	public ChatItemBase GetChatItem()
	{
		ChatItemMovieMain chatItem = null;
		
		try 
		{
			JSONObject json = new JSONObject(_JsonResult);
			json = json.getJSONObject("Response");
			
			int status = json.getInt("status");
			// Any status other than 200 leaves chatItem null.
			if(status == 200)
			{
				chatItem = new ChatItemMovieMain();
				JSONObject categories = json.getJSONObject("Categories");
				JSONArray category = categories.getJSONArray("Category");
				
				ArrayList<MovieContent> subList = new ArrayList<MovieContent>();
				for(int i = 0; i < category.length(); i++) 
				{
					JSONObject category1 = category.getJSONObject(i);

					String type = category1.getString("name");
					String entrance = category1.getString("Entrance");
					ChannelType t = Global.GetChannelType(type, entrance);
					
					//条目
					if(t.equals(ChannelType.movieshow1) 
						|| t.equals(ChannelType.movieshow3)
						|| t.equals(ChannelType.movieshow2))
					{
						JSONObject Items = category1.getJSONObject("Items");
						int total = Items.getInt("total");
						// Categories reporting a total of one or less are skipped, so a
						// single-item category contributes nothing.
						if(total > 1)
						{
							JSONArray Item = Items.getJSONArray("Item");
							for(int j = 0; j < Item.length(); j++) 
							{
								JSONObject oo = Item.getJSONObject(j);
								String title = oo.getString("Title"); //NAME
								String href = oo.getString("href"); //query
								// Keeps the text after the first '=', so "q=a=b" becomes "a=b". An
								// href without '=' is kept whole, because indexOf returns -1 and
								// adding 1 gives 0.
								href = href.substring(href.indexOf("=") + 1);

								MovieContent m_content = new MovieContent();
								m_content.setMovieName(title);
								m_content.setNextQuery(href);
								// Every entry carries the query that produced this result, which
								// the chat card's next button sends again.
								m_content.setQueryString(_orginalQuery);

								subList.add(m_content);
							}

							// subList is shared across categories, so entries from each qualifying
							// category accumulate in one list. If no category qualifies, the item
							// is returned without a list.
							chatItem.set_ary_movieList(subList);
							
						}						
					}		
				}
			}			
		} catch (JSONException e) {
			Log.i("json get","error =="+e.getMessage());
			e.printStackTrace();
			chatItem = null;
		}
		
		return chatItem;
	}	
}
