/*
 * Turns the JSON reply held in _JsonResult into a ChatItemConstellationMatch marked as an intro. A
 * status other than 200 gives null, as does any JSONException from a missing or mistyped key.
 */
package com.chat.va.horoscope;

import com.chat.base.ChannelBase;
import com.chat.base.ChannelType;
import com.chat.base.ChatItemBase;
import com.chat.utility.ConstellationIntroOrMatch;
import com.chat.utility.Global;
import com.chat.va.horoscope.match.ChatItemConstellationMatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConstellationIntroChannel extends ChannelBase{

	@Override
	public ChatItemBase GetChatItem() {
		ChatItemConstellationMatch chatItem = null;
		try {
			JSONObject json = new JSONObject(_JsonResult); 
			JSONObject response = json.getJSONObject("Response");
			int status = response.getInt("status");
			if(status == 200){
				chatItem = new ChatItemConstellationMatch();
				JSONObject categories = response.getJSONObject("Categories");
				
				JSONArray category = categories.getJSONArray("Category");
				// With status 200 an item is returned even if no category is horoscope3; if
				// several are, the last one's text wins.
				for(int i = 0; i<category.length(); i++){
					JSONObject category1 = category.getJSONObject(i);
					String type = category1.getString("name");
					String entrance = category1.getString("Entrance");
					ChannelType t = Global.GetChannelType(type, entrance);
					if(t.equals(ChannelType.horoscope3)){
						JSONObject  Items  = category1.getJSONObject("Items");
						JSONArray Item = Items.getJSONArray("Item");
				
						// Only the first item and its first property are read; the others are
						// ignored.
						JSONObject  Properties = Item.getJSONObject(0).getJSONObject("Properties");
						JSONArray Property = Properties.getJSONArray("Property");
						JSONObject obje = Property.getJSONObject(0);
						String name = obje.getString("name");
						String content="";
						// The text is taken only when the first property's name is empty; any
						// other name leaves the intro as an empty string.
						if(name.equals("")){
							content = obje.getString("text");
						}
						
						chatItem.setImType(ConstellationIntroOrMatch.intro);
						chatItem.setIntroData(content);
					}
				}
			}
			
		}catch (JSONException e) {
			chatItem = null;
		}
		return chatItem;
	}

	
	
}
