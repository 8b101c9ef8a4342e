/*
 * Parses the JSON reply in _JsonResult into a ChatItemConstellationDate. Within each horoscope4
 * category it reads the first item: its first property gives the name and text, and its links give
 * the today link. A status other than 200 yields null, and any JSONException is logged and also
 * yields null.
 */
package com.chat.va.horoscope.date;

import android.util.Log;

import com.chat.base.ChannelBase;
import com.chat.base.ChannelType;
import com.chat.base.ChatItemBase;
import com.chat.utility.Global;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConstellationDateChannel extends ChannelBase{


	@Override
	public ChatItemBase GetChatItem() {
		ChatItemConstellationDate chatItem = null;
		try {
			JSONObject json = new JSONObject(_JsonResult); 
			JSONObject response = json.getJSONObject("Response");
			int status = response.getInt("status");
			if(status == 200){
				chatItem = new ChatItemConstellationDate();
				JSONObject categories = response.getJSONObject("Categories");
				
				JSONArray category = categories.getJSONArray("Category");
				// A status-200 reply always yields an item; with several horoscope4 categories,
				// the last one's values win.
				for(int i = 0; i<category.length(); i++){
					JSONObject category1 = category.getJSONObject(i);
					String type = category1.getString("name");
					String entrance = category1.getString("Entrance");
					ChannelType t = Global.GetChannelType(type, entrance);
					if(t.equals(ChannelType.horoscope4)){
						JSONObject  Items  = category1.getJSONObject("Items");
						JSONArray Item = Items.getJSONArray("Item");
						
						
						JSONObject  Properties = Item.getJSONObject(0).getJSONObject("Properties");
						JSONArray Property = Properties.getJSONArray("Property");
						JSONObject obje = Property.getJSONObject(0);
						
						JSONObject link = Item.getJSONObject(0).getJSONObject("Links");
						JSONArray links = link.getJSONArray("Link");
						for(int j = 0; j<links.length(); j++){
							String text =  links.getJSONObject(j).getString("text");
							String href = links.getJSONObject(j).getString("href");
								// Only the link labelled as today's reading is kept; if several
								// match, the last one wins.
								if(text.equals("查今日运程")){
									// The part after the first "=" is kept, so "x?id=12" gives
									// "12"; with no "=", indexOf returns -1 and the whole href
									// stays.
									String nextLink = href.substring(href.indexOf("=") + 1);
									chatItem.set_todayLink(nextLink);
								}
						}
				
						// The date region and the content read the same property, so they hold
						// the same text.
						String date = obje.getString("text");
						String content = obje.getString("text");
						// The name later picks the icon and fills the button label in the date
						// view.
						String name = obje.getString("name");
						chatItem.set_name(name);
						chatItem.set_content(content);
						chatItem.set_dateRegion(date);
					}
				}
			}
			
		}catch (JSONException e) {
			Log.i("json get", "error =="+ e.getMessage());
			e.printStackTrace();
			chatItem = null;
		}
		return chatItem;
	}

	
	
}
