/*
 * Parses the JSON held in _JsonResult into a ChatItemTrainRoute. It looks up the railinfo3
 * category under Response.Categories, then reads the text properties of each item. Properties
 * named 起点, 终点 and 车次 set the start station, end station and train number, 路线 is dropped, and
 * every other name becomes a stop row that pairs the name with its text. Any JSON error yields
 * null.
 */
package com.chat.va.rail.route;

import android.util.Log;

import com.chat.base.ChannelBase;
import com.chat.base.ChannelType;
import com.chat.base.ChatItemBase;
import com.chat.utility.Global;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainRouteChannel extends ChannelBase
{
	@Override
	public ChatItemBase GetChatItem() 
	{
		ChatItemTrainRoute chatItem=null;
		try
		{
			JSONObject json = new JSONObject(_JsonResult);
			JSONObject response=json.getJSONObject("Response");
			int status=response.getInt("status");
			// A non-200 status, or no railinfo3 category, returns null.
			if(status==200)
			{
				chatItem=new ChatItemTrainRoute();
				JSONObject categories=response.getJSONObject("Categories");
				JSONArray category=categories.getJSONArray("Category");
				JSONObject oo=GetCategory(category, ChannelType.railinfo3);
				if(oo==null)
					return null;
				String type=oo.getString("name");
				String entrance=oo.getString("Entrance");
				// The found category is checked again by name and entrance; if that does not give
				// railinfo3, the item is returned with its fields unset and no station list.
				ChannelType t=Global.GetChannelType(type, entrance);
				if(t.equals(ChannelType.railinfo3))
				{
					JSONObject Items=oo.getJSONObject("Items");
					JSONArray Item=Items.getJSONArray("Item");
					// Declared outside the item loop, so the stations list of each item holds the
					// rows of all items read so far, and the list set by the last item wins.
					ArrayList<String> nameList=new ArrayList<String>();
					ArrayList<String> valueList=new ArrayList<String>();
					for(int j=0;j<Item.length();j++)
					{
						JSONObject item=Item.getJSONObject(j);
						JSONObject Properties=item.getJSONObject("Properties");
						JSONArray Property=Properties.getJSONArray("Property");
						for(int i=0;i<Property.length();i++)
						{
							String propertyType=Property.getJSONObject(i).getString("type");
							if(propertyType.equals("text"))
							{
								String name=Property.getJSONObject(i).getString("name");
								String value=Property.getJSONObject(i).getString("text");
								// Example: the text properties (起点, A), (X, 08:15) and (终点, B)
								// give start A, end B and one stop row X arriving at 08:15.
								if(name.equals("路线")||name.equals("终点")||name.equals("起点")||name.equals("车次"))
								{
									if(name.equals("起点"))
									{
										chatItem.setStartStation(value);
									}
									else if(name.equals("终点"))
									{
										chatItem.setEndStation(value);
									}
									else if(name.equals("车次"))
									{
										chatItem.setTrainNumber(value);
									}
								}
								else
								{
									nameList.add(name);
									valueList.add(value);
								}
							}
						}
						ArrayList<TrainRouteContent> stations=new ArrayList<TrainRouteContent>();
						TrainRouteContent tr_content;
						for(int i=0;i<nameList.size();i++)
						{
							tr_content=new TrainRouteContent();
							tr_content.set_station(nameList.get(i));
							tr_content.set_arriveTime(valueList.get(i));
							stations.add(tr_content);
						}
						chatItem.setStationList(stations);
					}
				}
			}
		}
		catch (JSONException e)
		{
			Log.i("json get", "error =="+e.getMessage());
			e.printStackTrace();
			chatItem=null;
		}
		return chatItem;
	}
}
