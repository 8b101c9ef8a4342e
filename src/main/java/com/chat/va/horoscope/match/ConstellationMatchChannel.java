/*
 * Parses the JSON reply in _JsonResult into a ChatItemConstellationMatch marked as a match. After
 * a status 200 check it takes one horoscope2 category, reads its first item's properties, and
 * copies each known property name into the matching field. A status other than 200, or no such
 * category, yields null; a JSONException is logged and yields null too.
 */
package com.chat.va.horoscope.match;

import android.util.Log;

import com.chat.base.ChannelBase;
import com.chat.base.ChannelType;
import com.chat.base.ChatItemBase;
import com.chat.utility.ConstellationIntroOrMatch;
import com.chat.utility.Global;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConstellationMatchChannel extends ChannelBase {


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
				
				// The first horoscope2 category is read; with none the result is null.
				JSONObject oo = GetCategory(category, ChannelType.horoscope2);
				if(oo == null)
					return null;
				String type = oo.getString("name");
				String entrance = oo.getString("Entrance");
				ChannelType t = Global.GetChannelType(type, entrance);
				// If the type check fails here, the item is returned with no fields and no type
				// set.
				if(t.equals(ChannelType.horoscope2)){
					JSONObject  Items  = oo.getJSONObject("Items");
					JSONArray Item = Items.getJSONArray("Item");
			
					JSONObject  Properties = Item.getJSONObject(0).getJSONObject("Properties");
					JSONArray Property = Properties.getJSONArray("Property");
					// Property names are the labels for friendship, love, marriage, family, detail
					// and title; other names are skipped, and a repeated name keeps its last text.
					for(int i = 0; i<Property.length(); i++){
						String name = Property.getJSONObject(i).getString("name");
						
						if(name.equals("友情")){
							chatItem.setFriendshipIndex(Property.getJSONObject(i).getString("text"));
						}
						else if(name.equals("爱情")){
							chatItem.setLoveIndex(Property.getJSONObject(i).getString("text"));
						}
						else if(name.equals("婚姻")){
							chatItem.setMarriageIndex(Property.getJSONObject(i).getString("text"));
						}else if(name.equals("亲情")){
							chatItem.setFamilyIndex(Property.getJSONObject(i).getString("text"));
						}else if(name.equals("详细")){
							
							String detail="";
							// Detail has its own try, so a missing text gives an empty detail; a
							// missing text on any other property throws to the outer catch and
							// drops the whole item.
							try{
								detail = Property.getJSONObject(i).getString("text");
								if(detail == null){
									detail = "";
								}
							}catch(Exception ex){
								detail = "";
							}
							chatItem.setDetail(detail);
						}else if(name.equals("标题")){
							chatItem.setTitle(Property.getJSONObject(i).getString("text"));
						}
					}
					chatItem.setImType(ConstellationIntroOrMatch.match);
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
