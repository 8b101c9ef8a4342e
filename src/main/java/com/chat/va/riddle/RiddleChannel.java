/*
 * Turns the JSON in _JsonResult into a ChatItemRiddle; callers in this package call query before
 * GetChatItem. It walks Response, Categories and Category. For each Item it reads the riddle text
 * and answer from named properties, and the like count and next-post query from its links. The
 * result is null when the status is not 200, when no riddle is found, or when the JSON does not
 * parse as expected.
 */
package com.chat.va.riddle;

import android.util.Log;

import com.chat.base.ChannelBase;
import com.chat.base.ChannelType;
import com.chat.base.ChatItemBase;
import com.chat.utility.Global;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RiddleChannel extends ChannelBase {
	@Override
	public ChatItemBase GetChatItem() {
		ChatItemRiddle chatItem = null;

		try {
			JSONObject json = new JSONObject(_JsonResult);
			JSONObject response = json.getJSONObject("Response");

			int status = response.getInt("status");
			if (status == 200) {
				chatItem = new ChatItemRiddle();
				
				ArrayList<RiddleContent> cdList = new ArrayList<RiddleContent>();

				JSONObject categories = response.getJSONObject("Categories");
				JSONArray category = categories.getJSONArray("Category");

				// The first riddle category is read; with none the result is null.
				JSONObject oo = GetCategory(category, ChannelType.riddle);
				if(oo == null)
					return null;

				String name = oo.getString("name");
				String entrance = oo.getString("Entrance");
				// The category must also map to the riddle channel type by its name and entrance.
				// Otherwise no items are read, the list stays empty, and null is returned.
				ChannelType t = Global.GetChannelType(name, entrance);
				
				if(t.equals(ChannelType.riddle))
				{
					String queryString = _orginalQuery;
					
					JSONObject Items = oo.getJSONObject("Items");
					JSONArray item = Items.getJSONArray("Item");
				
					for(int j=0; j<item.length(); j++)
					{
						JSONObject Properties = item.getJSONObject(j).getJSONObject("Properties");
						JSONArray Property = Properties.getJSONArray("Property");
						
						// Properties with other names are ignored. A riddle that lacks either
						// property keeps an empty string for it.
						String content = "";
						String answer ="";
						for (int i = 0; i < Property.length(); i++) 
						{
							JSONObject property = Property.getJSONObject(i);
							String propertyName = property.getString("name");
							if(propertyName.equals("谜面"))
							{
								content = property.getString("text");
							}
							else if(propertyName.equals("谜底"))
							{
								answer = property.getString("text");
							}
						}
						
						JSONObject link = item.getJSONObject(j).getJSONObject("Links");
						JSONArray links = link.getJSONArray("Link");
						int number = 0;
						String nextQuery = "";
						// Each link overwrites the last, so only the final link's count and query
						// survive. With no links the count is 0 and the query is empty.
						for(int i=0;i<links.length();i++)
						{
							JSONObject linkItem = links.getJSONObject(i);
							number = linkItem.getInt("text");
							nextQuery = linkItem.getString("href");
							// For example, an href of "a?id=42" keeps "42". With no "=", indexOf
							// returns -1, so the whole href is kept.
							nextQuery = nextQuery.substring(nextQuery.indexOf("=") + 1);
						}
						
						RiddleContent r_content = new RiddleContent();
						r_content.content = content;
						// Each riddle starts unliked. The adapter flips this when its like area is
						// tapped.
						r_content.like = false;
						r_content.likenumber = number;
						r_content.answer = answer;
						r_content.queryString = queryString;
						r_content.nextPost = nextQuery;
						cdList.add(r_content);
					}
				}
				
				if (cdList.size() == 0)
					chatItem = null;
				else {
					chatItem.set_ary_RiddleList(cdList);
				}
			}
		} catch (JSONException e) {
			// A missing key or a wrong type anywhere lands here and discards riddles already
			// parsed.
			Log.i("json get","error =="+e.getMessage());
			e.printStackTrace();
			chatItem = null;
		}

		return chatItem;
	}
}
