/*
 * Turns the JSON reply held in the inherited _JsonResult string into one ChatItemWeather that
 * carries current, previous and next day values. GetChatItem checks Response.status and then walks
 * every Category. It keeps each category that Global.GetChannelType classes as weather and copies
 * named properties from that category's first three items into the matching setters. A failure
 * before the category array is reached gives null, while a later failure gives the item with
 * whatever fields were set by then. If more than one category is classed as weather, the later
 * one's values overwrite the earlier one's.
 */
package com.chat.va.weather;

import android.net.ParseException;
import android.util.Log;

import com.chat.base.ChannelBase;
import com.chat.base.ChannelType;
import com.chat.base.ChatItemBase;
import com.chat.utility.Global;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeatherChannel extends ChannelBase {
	@Override
	/**
	 * 
	 * Weather values are read from Response/Categories/Category/Items/Item/Properties/Property:
	 * the first Item holds the current day, the second the previous day, the third the next day.
	 * */
	public ChatItemBase GetChatItem() {
		try {
			// With no reply text there is nothing to parse, so no item is produced.
			if (null == _JsonResult) {
				return null;
			}
			Log.i("weather", _JsonResult);
			JSONObject rootObject = new JSONObject(_JsonResult);
			JSONObject objectResponse = rootObject.getJSONObject("Response");
			// getInt throws if status is missing, which lands in the outer catch and yields null;
			// any value other than 200 also yields null.
			int status = objectResponse.getInt("status");
			if (status != 200) {
				return null;
			}

			// Created before the inner try so that the inner catch can still return it with the
			// fields filled so far.
			ChatItemWeather chatItemWeather = new ChatItemWeather();
			JSONObject objectCategories = objectResponse.getJSONObject("Categories");

			// once the categories are read, errors return the values parsed so far
			try {
				JSONArray arrayCategory = objectCategories.getJSONArray("Category");

				for (int i = 0; i < arrayCategory.length(); i++) {
					JSONObject objectCategory = arrayCategory.getJSONObject(i);
					String strCategoryName = objectCategory.getString("name");
					String strCategoryEntrance = objectCategory.getString("Entrance");
					// The category's name and Entrance together decide its channel type;
					// categories of any other type are skipped without touching the item.
					ChannelType channelType= Global.GetChannelType(strCategoryName, strCategoryEntrance);

					// get weather value
					if (channelType.equals(ChannelType.weather)) {
						JSONObject objectItems = objectCategory.getJSONObject("Items");
						JSONArray arrayItem = objectItems.getJSONArray("Item");

						// get location value
						JSONObject objectItemFirst = arrayItem.getJSONObject(0);
						// Item 0 is the only source of the city. Property names not listed below
						// are ignored, and a repeated name keeps its last text.
						JSONObject objectProperties = objectItemFirst.getJSONObject("Properties");
						JSONArray arrayProperty = objectProperties.getJSONArray("Property");
						for (int j = 0; j < arrayProperty.length(); j++) {
							JSONObject objectProperty = arrayProperty.getJSONObject(j);
							String str = objectProperty.getString("name");
							if (str.equals("城市")) {
								String str2 = objectProperty.getString("text");
								chatItemWeather.setLocation(str2);
							} else if (str.equals("最高气温")) {
								String str2 = objectProperty.getString("text");
								chatItemWeather.setCurrentHigh(str2);
							} else if (str.equals("最低气温")) {
								String str2 = objectProperty.getString("text");
								chatItemWeather.setCurrentLow(str2);
							} else if (str.equals("白天风向")) {
								String str2 = objectProperty.getString("text");
								chatItemWeather.setCurrentWind(str2);
							} else if (str.equals("白天风力")) {
								String str2 = objectProperty.getString("text");
								chatItemWeather.setCurrentWindLevel(str2);
							} else if (str.equals("白天天气")) {
								String str2 = objectProperty.getString("text");
								chatItemWeather.setCurrentStatus(str2);
							} else if (str.equals("夜间天气")) {
								String str2 = objectProperty.getString("text");
								chatItemWeather.setCurrentStatusAfter(str2);
							} else if (str.equals("日期")) {
								String str2 = objectProperty.getString("text");
								// The date text is read as yyyyMMdd in the default time zone and
								// stored twice: as yyyy/MM/dd for the current time, and as the
								// short weekday name (pattern E, default locale) for the current
								// day.
								SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMdd");
								Date dt=null;
								try {
									dt = sdf.parse(str2);
									SimpleDateFormat dateFormat= new SimpleDateFormat("yyyy/MM/dd");
							        String dateString = dateFormat.format(dt);
									chatItemWeather.setCurrentTime(dateString);
									SimpleDateFormat weekdayFormat = new SimpleDateFormat("E");
							        String weekday = weekdayFormat.format(dt);
									chatItemWeather.setCurrentDay(weekday);
								} catch (ParseException e) {
									e.printStackTrace();
								}
							}

						}
						// get prev day
						JSONObject objectItemSecond = arrayItem.getJSONObject(1);
						// Fetching index 1 throws if the array has fewer than two items; the inner
						// catch then returns the item with only current-day fields set.
						objectProperties = objectItemSecond.getJSONObject("Properties");
						arrayProperty = objectProperties.getJSONArray("Property");
						for (int j = 0; j < arrayProperty.length(); j++) {
							JSONObject objectProperty = arrayProperty.getJSONObject(j);
							String str = objectProperty.getString("name");
							if (str.equals("城市")) {
								// the city is taken from the first item only
							} else if (str.equals("最高气温")) {
								String str2 = objectProperty.getString("text");
								chatItemWeather.setPrevHigh(str2);
							} else if (str.equals("最低气温")) {
								String str2 = objectProperty.getString("text");
								chatItemWeather.setPrevLow(str2);
							} else if (str.equals("白天风向")) {
								String str2 = objectProperty.getString("text");
								chatItemWeather.setPrevWind(str2);
							} else if (str.equals("白天风力")) {
								String str2 = objectProperty.getString("text");
								chatItemWeather.setPrevWindLevel(str2);
							} else if (str.equals("白天天气")) {
								String str2 = objectProperty.getString("text");
								chatItemWeather.setPrevStatus(str2);
							} else if (str.equals("夜间天气")) {
								String str2 = objectProperty.getString("text");
								chatItemWeather.setPrevstatusAfter(str2);
							} else if (str.equals("日期")) {
								String str2 = objectProperty.getString("text");
								// For the previous day only the weekday name is kept, passed to
								// setPrevTime; no yyyy/MM/dd form is stored.
								SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMdd");
								Date dt=null;
								try {
									dt = sdf.parse(str2);
									SimpleDateFormat weekdayFormat = new SimpleDateFormat("E");
							        String weekday = weekdayFormat.format(dt);
									chatItemWeather.setPrevTime(weekday);
								} catch (ParseException e) {
									e.printStackTrace();
								}
							}
						}

						// get next day
						JSONObject objectItemThird = arrayItem.getJSONObject(2);
						// Index 2 must also exist, otherwise the next-day fields stay unset and
						// the inner catch returns what was parsed.
						objectProperties = objectItemThird.getJSONObject("Properties");
						arrayProperty = objectProperties.getJSONArray("Property");
						for (int j = 0; j < arrayProperty.length(); j++) {
							JSONObject objectProperty = arrayProperty.getJSONObject(j);
							String str = objectProperty.getString("name");
							if (str.equals("城市")) {
								// the city is taken from the first item only
							} else if (str.equals("最高气温")) {
								String str2 = objectProperty.getString("text");
								chatItemWeather.setNextHigh(str2);
							} else if (str.equals("最低气温")) {
								String str2 = objectProperty.getString("text");
								chatItemWeather.setNextLow(str2);
							} else if (str.equals("白天风向")) {
								String str2 = objectProperty.getString("text");
								chatItemWeather.setNextWind(str2);
							} else if (str.equals("白天风力")) {
								String str2 = objectProperty.getString("text");
								chatItemWeather.setNextWindLevel(str2);
							} else if (str.equals("白天天气")) {
								String str2 = objectProperty.getString("text");
								chatItemWeather.setNextStatus(str2);
							} else if (str.equals("夜间天气")) {
								String str2 = objectProperty.getString("text");
								chatItemWeather.setNextstatusAfter(str2);
							} else if (str.equals("日期")) {
								String str2 = objectProperty.getString("text");
								// As for the previous day, setNextTime receives the weekday name
								// rather than a formatted date.
								SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMdd");
								Date dt=null;
								try {
									dt = sdf.parse(str2);
									SimpleDateFormat weekdayFormat = new SimpleDateFormat("E");
							        String weekday = weekdayFormat.format(dt);
									chatItemWeather.setNextTime(weekday);
								} catch (ParseException e) {
									e.printStackTrace();
								}
							}
						}

						// get index
						try {
							// The separate try keeps a missing Links object, empty Link array or
							// missing href from discarding the weather values already parsed.
							JSONObject objectLinks=objectCategory.getJSONObject("Links"); 
							JSONArray arrayLink=objectLinks.getJSONArray("Link");
							if(arrayLink.length()>0){
								JSONObject objectLink=arrayLink.getJSONObject(0);
								String strHref=objectLink.getString("href");
								Log.i("weatherindex", strHref);
								if(null!=strHref&&!strHref.equals("")){
									// The index is everything after the first '=': an href of
									// x=abc gives abc. With no '=', indexOf gives -1 and
									// substring(0) keeps the whole href.
									int iPosition=strHref.indexOf("=");
									String strIndex=strHref.substring(iPosition+1);
									chatItemWeather.setCurrentIndex(strIndex);
								}
							}								
						} catch (Exception ex) {
							// the index link is optional
						}
					}
				}
				// Reached after all categories; if none was classed as weather, the item comes
				// back with no fields set.
				return chatItemWeather;
			} catch (Exception ex) {
				Log.i("json get", "error ==" + ex.getMessage());
				ex.printStackTrace();
				// Returns the partly filled item rather than null, so callers may see some fields
				// unset.
				return chatItemWeather;
			}
		} catch (Exception ex) {
			Log.i("json get", "error ==" + ex.getMessage());
			ex.printStackTrace();
			// Covers malformed root JSON and a missing Response, status or Categories, all before
			// any item exists.
			return null;
		}
	}
}
