/*
 * Parses the JSON response in _JsonResult into one ChatItemFlightNum for a single-flight lookup.
 * GetChatItem walks Response.Categories.Category and handles each entry that Global.GetChannelType
 * maps to flightsingle with a total of exactly 1. For those it copies the text of each known
 * property into the matching setter. The item is created as soon as the status is 200, so a
 * response with no matching category still returns an empty flight item rather than null; a
 * JSONException is logged and yields null.
 */
package com.chat.va.flight;

import android.util.Log;

import com.chat.base.ChannelBase;
import com.chat.base.ChannelType;
import com.chat.base.ChatItemBase;
import com.chat.utility.Global;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlightNumChannel extends ChannelBase 
{
	

	@Override
	public ChatItemBase GetChatItem() 
	{		
		try		
		{				
			ChatItemFlightNum chatItem = null;	
			
			// A missing key or a wrongly typed value anywhere on the path throws JSONException,
			// which discards every field parsed so far.
			JSONObject json = new JSONObject(_JsonResult);			
	
			JSONObject response = json.getJSONObject("Response");				
			
			int status = response.getInt("status");		
			
			// Any other status returns the still-null chatItem.
			if(status == 200)			
			{				
				// The item is created once, so every matching category and item writes into this
				// one object, and a repeated property name overwrites the earlier value.
				chatItem = new ChatItemFlightNum();
				
				JSONObject categories = response.getJSONObject("Categories");				
				
				JSONArray category = categories.getJSONArray("Category");
				
				for(int i = 0; i < category.length(); i ++)				
				{	
					
					JSONObject   category1 = category.getJSONObject(i);	
					
					String type = category1.getString("name");
					
					String entrance = category1.getString("Entrance");	
					
					ChannelType t = Global.GetChannelType(type, entrance);					
											
					if(t.equals(ChannelType.flightsingle))					
					{		
						JSONObject Items = category1.getJSONObject("Items");						
						
						int total = Items.getInt("total");											
						
						// With any other total, the category adds nothing and its fields stay
						// unset.
						if(total == 1)						
						{						
							JSONArray Item = Items.getJSONArray("Item");							
							
							for(int k = 0; k < Item.length(); k ++)							
							{								
								JSONObject  item = Item.getJSONObject(k);								
								
								JSONObject Properties = item.getJSONObject("Properties");														
								
								JSONArray Property = Properties.getJSONArray("Property");								
							
								for(int j = 0; j < Property.length(); j ++)								
								{									
									JSONObject property = Property.getJSONObject(j);									
									
									String name = property.getString("name");									
									
									// Names are matched exactly, and a property with any other
									// name is ignored.
									if(name.equals("航班"))									
									{										
										chatItem.setFlightNumber(property.getString("text"));			
									}									
									else if(name.equals("航空公司"))									
									{										
										chatItem.setFlightCompany(property.getString("text"));			
									}									
									else if(name.equals("预计到达时间"))									
									{										
										String text = property.getString("text");	
										
										// The text "false" marks a missing time and is shown as
										// "-"; the three other time fields below follow the same
										// rule.
										if(text.equals("false"))
										{
											chatItem.setEndTime("-");
										}
										else
										{
											chatItem.setEndTime(property.getString("text"));
										}
									}									
									else if(name.equals("预计起飞时间"))									
									{		
										String text = property.getString("text");	
										
										if(text.equals("false"))
										{
											chatItem.setStartTime("-");
										}
										else
										{
											chatItem.setStartTime(property.getString("text"));
										}
									}	
									else if(name.equals("实际到达时间"))
									{
										String text = property.getString("text");

										if(text.equals("false"))
										{
											chatItem.setEndTimeAct("-");
										}
										else
										{
											chatItem.setEndTimeAct(property.getString("text"));
										}
									}
									else if(name.equals("实际起飞时间"))
									{
										String text = property.getString("text");

										if(text.equals("false"))
										{
											chatItem.setStartTimeAct("-");
										}
										else
										{
											chatItem.setStartTimeAct(property.getString("text"));
										}
									}
									else if(name.equals("出发地"))									
									{		
										chatItem.setStartLoc(property.getString("text"));			
									}									
									else if(name.equals("到达地"))									
									{		
										chatItem.setEndLoc(property.getString("text"));			
									}
									else if(name.equals("状态"))									
									{		
										chatItem.setState(property.getString("text"));			
									}
									else if(name.equals("日期"))
									{
										chatItem.setDate(property.getString("text"));			
									}
								}									
							}	
						}	
					}				
				}			
			}			
			return chatItem;				
		}				
		catch(JSONException e)				
		{					
			Log.i("json get", "error ==" + e.getMessage());					
			e.printStackTrace();					
		}		
		return null;
	}

}
