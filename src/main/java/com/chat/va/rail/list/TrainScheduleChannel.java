/*
 * Turns the JSON held in _JsonResult into a ChatItemTrainSchedule for the chat view and
 * TrainListActivity. It reads Response.status, walks each category under Categories.Category and
 * keeps only categories that Global.GetChannelType maps to railinfo1. For each item in those
 * categories it builds one TrainListContent from the item's text properties and href. It returns
 * null for a non-200 status, for a parse error, or when no rows were found.
 */
package com.chat.va.rail.list;

import android.util.Log;

import com.chat.base.ChannelBase;
import com.chat.base.ChannelType;
import com.chat.base.ChatItemBase;
import com.chat.utility.Global;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 火车班次分析，channel
 */
public class TrainScheduleChannel extends ChannelBase
{

	@Override
	public ChatItemBase GetChatItem()
	{
		ChatItemTrainSchedule chatItem=null;
		try
		{
			JSONObject json = new JSONObject(_JsonResult);
			JSONObject result = json.getJSONObject("Response");		
			int status = result.getInt("status");
			if (status == 200)
			{ 
				//数据准备
				chatItem=new ChatItemTrainSchedule();
				// Copies the channel's original query so the view's next button can pass it on.
				chatItem.set_orginalQuery(get_orginalQuery());
				LinkedList<TrainListContent> ary_schedule = new LinkedList<TrainListContent>();
				
			 	JSONObject categories = result.getJSONObject("Categories");
				JSONArray category = categories.getJSONArray("Category");
				for (int k = 0; k < category.length(); k++)
				{
					JSONObject categoryTemp = category.getJSONObject(k);
					String name = categoryTemp.getString("name");
					String entrance = categoryTemp.getString("Entrance");
					Log.i("channelchoose","type"+name);
					Log.i("channelchoose","another=="+entrance);
					// The category is classified from both its name and its Entrance value.
					ChannelType innerchannelType = Global.GetChannelType(name, entrance);

					if (innerchannelType.equals(ChannelType.railinfo1))
					{
						JSONObject Items = categoryTemp.getJSONObject("Items");
						JSONArray Item = Items.getJSONArray("Item");
						for (int j = 0; j < Item.length(); j++)
						{
							TrainListContent obj=new TrainListContent();
							
							JSONObject itemTemp = Item.getJSONObject(j);
							
							JSONObject Properties = itemTemp.getJSONObject("Properties");
							JSONArray Property = Properties.getJSONArray("Property");
							for (int m = 0; m < Property.length(); m++)
							{
								String propertyType = Property.getJSONObject(m).getString("type");

								// Only text properties are read; each is matched by name against
								// the field labels below, and a name with no match leaves obj
								// unchanged apart from setContent.
								if (propertyType.equals("text"))
								{
									String nametemp = Property.getJSONObject(m).getString("name");
									String texttemp = Property.getJSONObject(m).getString("text");
									obj.setContent(nametemp + "："+ texttemp + "\n");
									if(nametemp.equals("类型"))
									{
										obj.setTrainType(texttemp);
									}
									if(nametemp.equals("出发地"))
									{
										obj.setStartLocation(texttemp);
									}
									if(nametemp.equals("到达地"))
									{
										obj.setEndLocation(texttemp);
									}
									if(nametemp.equals("出发时间"))
									{
										obj.setStartTime(texttemp);
									}
									if(nametemp.equals("到达时间"))
									{
										obj.setEndTime(texttemp);
									}
									if(nametemp.equals("耗时"))
									{
										obj.setTotalTime(texttemp);
									}
									if(nametemp.equals("车次"))
									{
										obj.setTrainNumber(texttemp);
									}
									if(nametemp.equals("距离"))
									{
										obj.setDistance(texttemp);
									}
									if(nametemp.equals("二等座"))
									{
										obj.setSecond(texttemp);  
									}
									if(nametemp.equals("一等座"))
									{
										obj.setFirst(texttemp);
									}
								}
							}
							
							String contentTemp = itemTemp.getString("href");
							// Keeps what follows the first equals sign: an href of a?q=K1 gives
							// K1; with no equals sign, indexOf returns -1 and the whole href is
							// kept.
							String query = contentTemp.substring(contentTemp.indexOf("=")+1);
							obj.setQuery(query);
							
							ary_schedule.add(obj);
						}
					}
				}
				if(ary_schedule != null && ary_schedule.size() > 0)
				{
					chatItem.setAry_TrainList(ary_schedule);
				}else
				{
					// No railinfo1 rows yield null, which callers read as no result.
					chatItem =null;
				}
			}
		}catch (JSONException e)
		{
			// A missing key or wrong type anywhere, even in one property, drops the whole result
			// rather than a single row.
			Log.i("json get", "error ==" + e.getMessage());
			e.printStackTrace();
			chatItem =null;
		}
		return chatItem;
	}
}
