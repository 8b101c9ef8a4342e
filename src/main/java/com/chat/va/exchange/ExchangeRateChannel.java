/*
 * Parses the JSON in the inherited _JsonResult into one ChatItemExchangeContent. It requires
 * Response.status to be 200, then walks Categories.Category. For each category that
 * Global.GetChannelType maps to exchange2, exchange3 or exchange4, it appends each item's Title
 * and properties as text lines. The result is null for any other status and for any JSONException,
 * even one raised after some text was built.
 */
package com.chat.va.exchange;

import android.util.Log;

import com.chat.base.ChannelBase;
import com.chat.base.ChannelType;
import com.chat.base.ChatItemBase;
import com.chat.utility.Global;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeRateChannel extends ChannelBase{

	
	@Override
	public ChatItemBase GetChatItem() {
		ChatItemExchangeContent item = null;

		JSONObject jsonObject = null;
		
		try {
			jsonObject = new JSONObject(_JsonResult);
			jsonObject = jsonObject.getJSONObject("Response");
			int resultCode = jsonObject.getInt("status");
			
			
			if(resultCode == 200) {
				item = new ChatItemExchangeContent();
				jsonObject = jsonObject.getJSONObject("Categories");
				JSONArray cateList = jsonObject.getJSONArray("Category");
				String detailText = "";
				for ( int i = 0;i < cateList.length()  ;i++)
				{
					JSONObject categoryJson = cateList.getJSONObject(i);
					String categoryName = categoryJson.getString("name");
					// Categories of other channel types are skipped, but they still need name and
					// Entrance keys, or getString throws.
					String entrance = categoryJson.getString("Entrance");

					ChannelType channelType = Global.GetChannelType(categoryName,entrance);

					if (channelType.equals(ChannelType.exchange3)
							||channelType.equals(ChannelType.exchange2)
							||channelType.equals(ChannelType.exchange4)
							)
					{
						JSONObject itemsJson = categoryJson.getJSONObject("Items");
						JSONArray exchangeList = itemsJson.getJSONArray("Item");
						for ( int j = 0;j < exchangeList.length() ;j++ )
						{
							JSONObject exchangeJson = exchangeList.getJSONObject(j);
							String title   = exchangeJson.getString("Title");

							// For example, an item titled T with properties item-name and rate=1.2
							// adds "T\n" and then "rate：1.2\n", using a full-width colon.
							detailText+= title + "\n";


							JSONObject propertiesJson = exchangeJson.getJSONObject("Properties");
							JSONArray propertyList = propertiesJson.getJSONArray("Property");
							for (int k = 0; k < propertyList.length();k++)
							{
								JSONObject propertyTempObj = propertyList.getJSONObject(k);
								String name = propertyTempObj.getString("name");
								// 除item-name外，每个属性按“名称：值”追加一行
								if(!name.equals("item-name")) {
									detailText +=name + "：" + propertyTempObj.getString("text") + "\n";
								}
								
							}
						}
					}
				}
				// If no category matches, the item still comes back, with empty detail text.
				item.set_detailContent(detailText);
			}
		} catch (JSONException e) {
			Log.i("json get", "error ==" + e.getMessage());
			e.printStackTrace();
			item = null;
		}
		return item;
	}

}
