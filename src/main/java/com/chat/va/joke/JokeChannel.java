/*
 * Turns the JSON reply held in _JsonResult into a ChatItemJoke, or null when the reply is not
 * usable. It reads Response, requires status 200, takes the joke category from Categories, and
 * builds one JokeContent per item from that item's properties and links. Each joke is stamped with
 * _orginalQuery. A JSONException, a null category or an empty result all give null.
 */
package com.chat.va.joke;

import android.util.Log;

import com.chat.base.ChannelBase;
import com.chat.base.ChannelType;
import com.chat.base.ChatItemBase;
import com.chat.utility.Global;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JokeChannel extends ChannelBase
{
	public ChatItemBase GetChatItem()
	{
		JSONObject json;
		JSONObject response;
		JSONObject Items;
		int status;

		ChatItemJoke chatItem=null;
		
		try
		{
			json=new JSONObject(_JsonResult);
			response=json.getJSONObject("Response");
			status=response.getInt("status");
			if(status==200)//means right
			{
				chatItem=new ChatItemJoke();
				ArrayList<JokeContent> cdList = new ArrayList<JokeContent>();
				JSONObject categories =response.getJSONObject("Categories");
				JSONArray category = categories.getJSONArray("Category");
				// The first joke category is read; with none the result is null.
				JSONObject oo = GetCategory(category, ChannelType.joke);
				if(oo == null)
					return null;
				String name = oo.getString("name");
				String entrance = oo.getString("Entrance");
				int i;
				ChannelType t = Global.GetChannelType(name, entrance);

				// If the category's name and entrance do not map to the joke channel type, no
				// items are read, cdList stays empty and null is returned below.
				if (t.equals(ChannelType.joke))
				{
					String queryString=_orginalQuery;
					Items=oo.getJSONObject("Items");
					JSONArray item=Items.getJSONArray("Item");
					for(int j=0;j<item.length();j++)
					{
						JSONObject Properties=item.getJSONObject(j).getJSONObject("Properties");
						JSONArray Property=Properties.getJSONArray("Property");
						String content="";
						for(i=0;i<Property.length();i++)
						{
							JSONObject property=Property.getJSONObject(i);
							String propertyName=property.getString("name");
							if(propertyName.equals("内容"))
							{
								content=property.getString("text");
							}
						}
						
						
						JSONObject link=item.getJSONObject(j).getJSONObject("Links");
						JSONArray links=link.getJSONArray("Link");
						
						int number = 0;
						String nextQuery="";
						// Only the last link survives the loop. Its text becomes the like count,
						// and the part of its href after the first '=' becomes nextPost; e.g.
						// "a?b=c" gives "c". An href with no '=' is kept whole, since indexOf
						// returns -1.
						for(i=0;i<links.length();i++)
						{
							JSONObject linkItem=links.getJSONObject(i);
							number=linkItem.getInt("text");
							nextQuery=linkItem.getString("href");
							
							nextQuery=nextQuery.substring(nextQuery.indexOf("=")+1);
						}
						JokeContent jc=new JokeContent();
						jc.content=content;
						jc.like=false;
						jc.number=number;
						jc.queryString=queryString;
						jc.nextPost=nextQuery;
						cdList.add(jc);
					}

				}
				if (cdList.size() == 0)
				{
					chatItem=null;
				}else
				{
					chatItem.set_ary_jokeList(cdList);
				}
			}
		}
		catch (JSONException e)
		{
			Log.i("json get","error =="+e.getMessage());
			e.printStackTrace();
			chatItem =null;
		}
		return chatItem;
	}

}
