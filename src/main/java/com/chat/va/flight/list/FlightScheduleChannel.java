/*
 * Parses the JSON response held in _JsonResult by walking Response, Categories and Category. Only
 * categories whose name and Entrance map to ChannelType.flightschedule are kept. Each Item in a
 * kept category becomes a FlightListContent, built from its Property name/text pairs plus fields
 * cut from its Title and href. Rows from all kept categories go into one list, in response order.
 */
package com.chat.va.flight.list;

import android.util.Log;

import com.chat.base.ChannelBase;
import com.chat.base.ChannelType;
import com.chat.base.ChatItemBase;
import com.chat.utility.Global;
import com.chat.utility.Reflect2FllData.ChatItemHelper;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a ChatItemFlightSchedule from _JsonResult. The result is null for a non-200 status, a
 * JSON error, or when no flight rows are gathered.
 */
public class FlightScheduleChannel extends ChannelBase {
	
	@Override
	public ChatItemBase GetChatItem() {
		ChatItemFlightSchedule chatItem = null;
		try {
			JSONObject json = new JSONObject(this._JsonResult);
			JSONObject response = json.getJSONObject("Response");
			// A missing key or a non-integer status throws JSONException, and the catch below
			// turns that into a null result.
			int status = response.getInt("status");
			if(status==200){
				chatItem = new ChatItemFlightSchedule();
				chatItem.setOrginalQuery(this._orginalQuery);
				LinkedList<FlightListContent> ary_list = new LinkedList<FlightListContent>();
				JSONObject categories = response.getJSONObject("Categories");
				
				JSONArray category = categories.getJSONArray("Category");
				for (int i=0;i<category.length();i++)
				{
			
				JSONObject category1 = category.getJSONObject(i);
				String type = category1.getString("name");
				String entrance = category1.getString("Entrance");
						
				ChannelType t = Global.GetChannelType(type, entrance);
					if(t.equals(ChannelType.flightschedule))
					{
						JSONArray items =  category1.getJSONObject("Items").getJSONArray("Item");
						for(int j=0;j<items.length();j++)
						{
							JSONObject item = items.getJSONObject(j);
							JSONArray properties = item.getJSONObject("Properties").getJSONArray("Property");
							Map<String, Object>dataMap =new HashMap<String, Object>();	
							FlightListContent fcontent = new FlightListContent();
							
							for(int k=0;k<properties.length();k++)
							{
								JSONObject property = properties.getJSONObject(k);
								String name = property.getString("name");
								
								// Only names shorter than five characters are collected and longer
								// ones are skipped. If a name repeats within one item, the last
								// text wins.
								if(name.length()<5)
								{
									String value = property.getString("text");	
									dataMap.put(name, value);
								}
								
							}
							
							ChatItemHelper.FillData2Entity(fcontent,dataMap);
							String link = item.getString("href");
							String titleStr = item.getString("Title");
							// Takes the second space-separated token of Title and splits it on
							// '-'. For example, "X 08:00-10:30" gives a leave value of "08:00" and
							// an arrive value of "10:30".
							String [] timeWithPort =  titleStr.split(" ")[1].split("-");
							fcontent.setLeaveWithPort(timeWithPort[0]);
							fcontent.setArriveWithPort(timeWithPort[1]);		
							// When href has no '=', indexOf returns -1, the start index becomes 0,
							// and the whole href is kept; "a?q=b" keeps "b".
							String queryData =link.substring(link.indexOf("=")+1);
							fcontent.setQueryLink(queryData);
							ary_list.add(fcontent);
						}
					}
				}
					if(ary_list !=null && ary_list.size()>0)
					{
						chatItem.setFlightList(ary_list);
					}
					else {
						chatItem =null;
					}
			}
		} catch (JSONException e) {
			Log.e("json get","error ==" + e.getMessage());
			chatItem =null;
			e.printStackTrace();
		}
		
		return chatItem;
	}

}
