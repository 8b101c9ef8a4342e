/*
 * Parses the weather index reply in the inherited _JsonResult into one ChatItemWeatherIndex.
 * GetChatItem checks the response status, asks the inherited GetCategory for the weather2
 * category, and copies the properties of that category's first item into the item by exact name
 * match. WeatherDetailActivity calls it after query and shows the result.
 */
package com.chat.va.weather.index;

import android.util.Log;

import com.chat.base.ChannelBase;
import com.chat.base.ChannelType;
import com.chat.base.ChatItemBase;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 天气指数
 * 
 * */
public class WeatherIndexChannel extends ChannelBase {
	/**
	 * Unlike WeatherChannel, any parse failure returns null rather than a partly filled item. A
	 * status other than 200, or no weather2 category, also returns null.
	 */
	@Override
	public ChatItemBase GetChatItem() {
		ChatItemWeatherIndex chatItemWeatherIndex = null;
		try {
			JSONObject rootObject = new JSONObject(_JsonResult);
			JSONObject objectResponse = rootObject.getJSONObject("Response");
			int status = objectResponse.getInt("status");
			if (status != 200) {
				return null;
			}
			// Created before the category lookup but dropped when that lookup finds nothing.
			chatItemWeatherIndex = new ChatItemWeatherIndex();
			JSONObject objectCategories = objectResponse.getJSONObject("Categories");
			// get weather value
			JSONArray arrayCategory = objectCategories.getJSONArray("Category");
			// Only the first weather2 category and its first item are read.
			JSONObject objectCategory = GetCategory(arrayCategory, ChannelType.weather2);
			if (objectCategory == null) {
				return null;
			}
			JSONObject objectItems = objectCategory.getJSONObject("Items");
			JSONArray arrayItem = objectItems.getJSONArray("Item");

			// get location value
			JSONObject objectItemFirst = arrayItem.getJSONObject(0);
			// Only item 0 is read; an empty Item array makes getJSONObject(0) throw, so the whole
			// result becomes null.
			JSONObject objectProperties = objectItemFirst.getJSONObject("Properties");
			JSONArray arrayProperty = objectProperties.getJSONArray("Property");
			for (int i = 0; i < arrayProperty.length(); i++) {
				JSONObject objectProperty = arrayProperty.getJSONObject(i);
				String str = objectProperty.getString("name");
				// Names must match exactly, including the full-width colon that ends each index
				// name but not the date and city names. Unmatched names are skipped, and a
				// repeated name keeps its last text. The date is stored raw rather than
				// reformatted as in WeatherChannel.
				if (str.equals("日期")) {
					String str2 = objectProperty.getString("text");
					chatItemWeatherIndex.setCurrentDate(str2);
				} else if (str.equals("城市")) {
					String str2 = objectProperty.getString("text");
					chatItemWeatherIndex.setCurrentLocation(str2);
				} else if (str.equals("穿衣指数：")) {
					String str2 = objectProperty.getString("text");
					chatItemWeatherIndex.setWearingRate(str2);
				} else if (str.equals("感冒指数：")) {
					String str2 = objectProperty.getString("text");
					chatItemWeatherIndex.setColdRate(str2);
				} else if (str.equals("晾晒指数：")) {
					String str2 = objectProperty.getString("text");
					chatItemWeatherIndex.setShinningRate(str2);
				} else if (str.equals("洗车指数：")) {
					String str2 = objectProperty.getString("text");
					chatItemWeatherIndex.setWashRate(str2);
				} else if (str.equals("空气污染扩散条件指数：")) {
					String str2 = objectProperty.getString("text");
					chatItemWeatherIndex.setAirRate(str2);
				} else if (str.equals("路况指数：")) {
					String str2 = objectProperty.getString("text");
					chatItemWeatherIndex.setRoadRate(str2);
				} else if (str.equals("紫外线指数：")) {
					String str2 = objectProperty.getString("text");
					chatItemWeatherIndex.setZwxRate(str2);
				} else if (str.equals("舒适度指数：")) {
					String str2 = objectProperty.getString("text");
					chatItemWeatherIndex.setComfortRate(str2);
				}
			}
		} catch (Exception ex) {
			Log.i("json get", "error ==" + ex.getMessage());
			ex.printStackTrace();
			// Drops any fields already set, so callers get either a complete parse or null.
			chatItemWeatherIndex = null;
		}
		return chatItemWeatherIndex;
	}
}
