/*
 * Parses the JSON response held in _JsonResult into an exchange-rate chat item. GetChatItem walks
 * Response.Categories.Category and handles entries that Global.GetChannelType maps to exchange1.
 * When total is 1 it builds one ChatItemExchangeContent with a joined detail text; otherwise it
 * builds a ChatItemExchangeList of per-currency rows that carry rates, a flag drawable and a
 * follow-up link. A non-200 status or no matching category returns null, as does a JSONException,
 * which is logged.
 */
package com.chat.va.exchange.list;

import android.util.Log;

import com.chat.base.ChannelBase;
import com.chat.base.ChannelType;
import com.chat.base.ChatItemBase;
import com.chat.utility.Global;
import com.chat.va.exchange.ChatItemExchangeContent;
import com.ixdatro.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeMainChannel extends ChannelBase 
{
	
	
	@Override
	public ChatItemBase GetChatItem() 
	{
		try
		{			
			ChatItemBase chatItem = null;
			
			// The response text comes from _JsonResult, a field this class inherits. A missing key
			// or a wrongly typed value anywhere on the path throws JSONException.
			JSONObject json = new JSONObject(_JsonResult);				
			JSONObject response = json.getJSONObject("Response");				
			int status = response.getInt("status");				
			if(status == 200)
			{				
				JSONObject categories = response.getJSONObject("Categories");				
				JSONArray category = categories.getJSONArray("Category");
				
				// Each category that maps to exchange1 rebuilds chatItem, so the last matching
				// category wins.
				for(int i = 0; i < category.length(); i ++)
				{					
					JSONObject   category1 = category.getJSONObject(i);					
					String type = category1.getString("name");					
					String entrance = category1.getString("Entrance");					
					ChannelType t = Global.GetChannelType(type, entrance);					
					
					if(t.equals(ChannelType.exchange1))
					{	
						JSONObject Items = category1.getJSONObject("Items");
						int total = Items.getInt("total");
						
						// single result
						if(total == 1)
						{
							// Joins each item's title and the text of each unnamed property, each
							// followed by a newline; for example, title A with one unnamed
							// property 6.8 gives "A\n6.8\n".
							String content_single = "";
							JSONArray Item = Items.getJSONArray("Item");
							for(int j = 0; j < Item.length(); j++)
							{
								JSONObject oo = Item.getJSONObject(j);
								String  title = oo.getString("Title");
								content_single += title + "\n";

								JSONObject properties = oo.getJSONObject("Properties");
								JSONArray property = properties.getJSONArray("Property");
								for(int k = 0; k <property.length(); k ++)
								{
									JSONObject ok = property.getJSONObject(k);
									String name = ok.getString("name");
									if(name.equals(""))
									{
										content_single += ok.getString("text") + "\n";	
									}
								}
							}

							ChatItemExchangeContent ex_Item = new ChatItemExchangeContent();

							ex_Item.set_detailContent(content_single);

							chatItem = ex_Item;
						}
						else
						{
							// Every total other than 1, including 0, lands here; with no items the
							// result is a list item that holds an empty list.
							JSONArray Item = Items.getJSONArray("Item");	
							ArrayList<ChatItemExchangeContent> list = new ArrayList<ChatItemExchangeContent>();
							for(int j = 0; j < Item.length(); j ++)
							{
								JSONObject oo = Item.getJSONObject(j);
								
								String  title = oo.getString("Title");
								
								String href = oo.getString("href");
								// Keeps what follows the first '='; for example, "x?q=USD" becomes
								// "USD". With no '=', indexOf gives -1 and the whole href is kept.
								href = href.substring(href.indexOf("=") + 1);

								// The country is the title up to the first tab, or the whole
								// title when it has no tab.
								String country = title.split("\t")[0];
								
								ChatItemExchangeContent ex_Content = new ChatItemExchangeContent();
								
								JSONObject properties = oo.getJSONObject("Properties");
								JSONArray  propertyList = properties.getJSONArray("Property");
								for(int k = 0; k < propertyList.length(); k ++)
								{
									JSONObject property = propertyList.getJSONObject(k);
									 
									String name = property.getString("name");
									String text = property.getString("text").replace("\t", "");
									
									// A property name ending in 人民币 fills RateO and every other
									// name fills RateR, so when there are several of one kind the
									// last one wins.
									if(name.endsWith("人民币"))
									{
										ex_Content.setRateO(text);
									}
									else
									{
										ex_Content.setRateR(text);
									}
								}
								
								ex_Content.setCountry(country);

								// set flag id
								ex_Content.setCountryflg(GetCountryFlagId(country));

								ex_Content.setNextLink(href);

								list.add(ex_Content);
							}	
							
							// exchange item
							ChatItemExchangeList chatItemList = new ChatItemExchangeList();
							
							chatItemList.set_ary_ExchangeList(list);
							
							chatItem = chatItemList;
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

	/**
	 * Matches the currency name exactly against six names; any other name gets ex_my.
	 */
	private int GetCountryFlagId(String country) {
		int id = R.drawable.ex_my;
		if(country.equals("欧元"))
		{
			id = R.drawable.ex_oy;
		}
		else if(country.equals("日元"))
		{
			id = R.drawable.ex_ry;
		}
		else if(country.equals("港币"))
		{
			id = R.drawable.ex_gb;
		}
		else if(country.equals("韩元"))
		{
			id = R.drawable.ex_hy;
		}
		else if(country.equals("澳元"))
		{
			id = R.drawable.ex_ay;
		}
		else if(country.equals("加元"))
		{
			id = R.drawable.ex_jy;
		}
		return id;
	}

}
