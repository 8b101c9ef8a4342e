/*
 * Parses the JSON text in _JsonResult into a ChatItemTrainThrough. An item is produced only when
 * the Response has status 200 and its railinfo2 category maps back to ChannelType.railinfo2. Each
 * Item's text Properties are matched by name onto setters. The href of the last link, cut after
 * its first "=", becomes the query. Any JSONException yields null and is logged.
 */
package com.chat.va.rail;

import android.util.Log;

import com.chat.base.ChannelBase;
import com.chat.base.ChannelType;
import com.chat.base.ChatItemBase;
import com.chat.utility.Global;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainThroughChannel extends ChannelBase {
	
	@Override
	public ChatItemBase GetChatItem()
	{
		// Stays null unless the status-200 path is taken.
		ChatItemTrainThrough chatItem = null;
		try {
			// Any missing key makes getJSONObject, getInt or getString throw JSONException, which
			// is caught at the end.
			JSONObject json=new JSONObject(_JsonResult);
			JSONObject response=json.getJSONObject("Response");// Response不加判断
			int status = response.getInt("status");
	
			// Other statuses, or no railinfo2 category, give null.
			if(status == 200)
			{				
				// The item is created before the category lookup. The method returns null if the
				// railinfo2 category is absent.
				chatItem = new ChatItemTrainThrough();
				JSONObject categories=response.getJSONObject("Categories");
				JSONArray category=categories.getJSONArray("Category");
				JSONObject oo = GetCategory(category, ChannelType.railinfo2);
				if(oo == null)
					return null;
				String type = oo.getString("name");
				String entrance = oo.getString("Entrance");
				// If the name and Entrance do not map back to railinfo2, the freshly created item
				// is returned with no fields set.
				ChannelType t = Global.GetChannelType(type, entrance);
				if(t.equals(ChannelType.railinfo2))
				{

					JSONObject Items=oo.getJSONObject("Items");
					JSONArray Item=Items.getJSONArray("Item");
					// Every Item writes into the same chatItem, so a later Item overwrites values
					// set by an earlier one for the same property name.
					for(int j=0;j<Item.length();j++){
						JSONObject item = Item.getJSONObject(j);
						String propertyType;
						JSONObject Properties=item.getJSONObject("Properties");
						JSONArray Property=Properties.getJSONArray("Property");
						for(int i=0;i<Property.length();i++){
							propertyType = Property.getJSONObject(i).getString("type");
							// Only properties of type "text" are read; all others are skipped.
							if (propertyType.equals("text")) { 
								String name = Property.getJSONObject(i).getString("name");
								String value = Property.getJSONObject(i).getString("text");
								// Called once per text property with "name：value\n". Whether this
								// appends or replaces is decided by ChatItemTrainThrough.
								chatItem.setContent(name+"："+value+"\n");
								// Names are compared exactly. A name that matches none of these
								// tests only reaches setContent.
								if(name.equals("车次")){
									chatItem.setTrainNumber(value);
								}
								if(name.equals("车型")){
									chatItem.setTrainType(value);
								}
								if(name.equals("出发地")){
									chatItem.setStartLocation(value);
								}
								if(name.equals("出发时间")){
									chatItem.setStartTime(value);
								}
								if(name.equals("到达地")){
									chatItem.setEndLocation(value);
								}
								if(name.equals("到达时间")){
									chatItem.setEndTime(value);
								}
								if(name.equals("耗时")){
									chatItem.setTotalTime(value);
								}
								if(name.equals("距离")){
									chatItem.setDistance(value);
								}
								if(name.equals("二等座")){
									chatItem.setSecond(value);
								}
								if(name.equals("一等座")){
									chatItem.setFirst(value);
								}								
							} 

						}
						
						// Reset for each Item, so an Item without links leaves the query set by an
						// earlier Item in place.
						String nextLink = "";
						// A missing Links block or a failed lookup is swallowed. nextLink then
						// keeps the last href that parsed.
						try{
							JSONObject links=item.getJSONObject("Links");
							JSONArray link=links.getJSONArray("Link");
							// Only the last link survives the loop. For an href of "a?q=b=c", the
							// cut after the first "=" gives "b=c". An href without "=" makes
							// indexOf return -1, and substring(0) keeps the whole href.
							for(int i=0;i<link.length();i++){
								nextLink = link.getJSONObject(i).getString("href");
								nextLink = nextLink.substring(nextLink.indexOf("=")+1);
							}
						}catch(Exception ex)
						{
							
						}
						if(!nextLink.equals("")){
							chatItem.setQuery(nextLink);
						}						

					}					
				}			
			}
		} catch (JSONException e) {
			// Any parse error discards the partly filled item.
			chatItem = null;
			Log.i("json get", "error ==" + e.getMessage());
			e.printStackTrace();
		}
		return chatItem;
	}	

}
