/*
 * Parses the JSON held in _JsonResult into a ChatItemMovieMain of movie titles. GetChatItem walks
 * Response.Categories.Category and keeps entries that Global.GetChannelType maps to movieshow2.
 * Each of their items becomes a MovieContent with the title, the part of href after its first '=',
 * and _orginalQuery. A missing key or a wrong type ends in null.
 */
package com.chat.va.movie.live;

import android.util.Log;

import com.chat.base.ChannelBase;
import com.chat.base.ChannelType;
import com.chat.base.ChatItemBase;
import com.chat.utility.Global;
import com.chat.va.movie.MovieContent;
import com.chat.va.movie.list.ChatItemMovieMain;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MovieLiveChannel extends ChannelBase {
	public MovieLiveChannel() {
	}
	

	@Override
	public ChatItemBase GetChatItem() {
		ChatItemMovieMain chatItem = null;
		try {

			JSONObject json = new JSONObject(this._JsonResult);
			JSONObject response = json.getJSONObject("Response");
			int status = response.getInt("status");
			// A status other than 200 leaves chatItem null, so the caller gets null.
			if(status == 200){
				chatItem = new ChatItemMovieMain();
				JSONObject categories = response.getJSONObject("Categories");
				JSONArray category = categories.getJSONArray("Category");
				// All matching categories share one list, so each set_ary_movieList call passes
				// every item gathered so far. A category whose total is 0 or less adds nothing and
				// sets nothing.
				ArrayList<MovieContent> subList = new ArrayList<MovieContent>();
				for (int i = 0; i < category.length(); i++) {
					JSONObject category1 = category.getJSONObject(i);
					String type = category1.getString("name");
					String entrance = category1.getString("Entrance");
					ChannelType t = Global.GetChannelType(type,entrance);
					if(t.equals(ChannelType.movieshow2)){
						JSONObject Items = category1.getJSONObject("Items");
						int total = Items.getInt("total");
						if(total > 0){
							JSONArray Item = Items.getJSONArray("Item");
							for (int j = 0; j < Item.length(); j++) {
								JSONObject oo = Item.getJSONObject(j);
								String title = oo.getString("Title");
								String href = oo.getString("href");
								// For "show?id=42" this keeps "42"; with no '=' indexOf gives -1,
								// so the whole href is kept.
								href = href.substring(href.indexOf("=") + 1);
								MovieContent m_content = new MovieContent();
								m_content.setMovieName(title);
								m_content.setNextQuery(href);
								m_content.setQueryString(_orginalQuery);
								subList.add(m_content);
							}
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
