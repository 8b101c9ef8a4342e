/*
 * Turns the channel's stored JSON reply into one horoscope chat item. GetChatItem requires
 * Response.status to be 200, then walks the categories to the first whose type resolves to
 * horoscope1 or horoscope5 and reads only that category's first item. Properties fill the sign,
 * the period and the body text, and links fill the five period links. It returns null on a parse
 * error, a missing key, null input, or a reply with no matching category.
 */
package com.chat.va.horoscope;

import android.util.Log;

import com.chat.base.ChannelBase;
import com.chat.base.ChannelType;
import com.chat.base.ChatItemBase;
import com.chat.utility.Global;
import com.chat.va.horoscope.date.ConstellationQueryDay;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds a ChatItemConstellationInfo from the horoscope1 or horoscope5 category of _JsonResult.
 * Item[0]: Title; properties 星座 (sign), 时间 (今日/明日/本周/本月/年度) and unnamed content lines;
 * Links 查今日运程 … 查年度运程, each kept after its first "=".
 */
public class ConstellationInfoChannel extends ChannelBase{

	@Override
	public ChatItemBase GetChatItem() {
		ChatItemConstellationInfo chatItem = null;
		try {
			JSONObject json = new JSONObject(_JsonResult);
			JSONObject response = json.getJSONObject("Response");
			int status = response.getInt("status");
			if(status == 200){
				JSONArray category = response.getJSONObject("Categories").getJSONArray("Category");
				// The chatItem == null condition stops the loop after the first matching category,
				// so any later ones are ignored.
				for(int i = 0; i<category.length() && chatItem == null; i++){
					JSONObject category1 = category.getJSONObject(i);
					// Every category must carry both name and Entrance; one that lacks either
					// throws and discards the whole result.
					ChannelType t = Global.GetChannelType(category1.getString("name"), category1.getString("Entrance"));
					if(!t.equals(ChannelType.horoscope1) && !t.equals(ChannelType.horoscope5)){
						continue;
					}
					JSONObject item = category1.getJSONObject("Items").getJSONArray("Item").getJSONObject(0);
					chatItem = new ChatItemConstellationInfo();
					chatItem.set_title(item.getString("Title"));
					// Empty by default, so the item has a name even when no 星座 property arrives.
					chatItem.set_name("");
					// The view switches on the period, so it is never left null.
					chatItem.set_queryType(ConstellationQueryDay.today);
					String content = "";
					JSONArray Property = item.getJSONObject("Properties").getJSONArray("Property");
					for(int j = 0; j<Property.length(); j++){
						String name = Property.getJSONObject(j).getString("name");
						String text = Property.getJSONObject(j).getString("text");
						if(name.equals("星座")){
							chatItem.set_name(text);
						}else if(name.equals("时间")){
							chatItem.set_queryType(getQueryDay(text));
						}else if(name.equals("")){
							// Unnamed properties are joined with newlines, with no leading
							// newline; texts "A" then "B" give "A\nB".
							content += (content.equals("") ? "" : "\n") + text;
						}
					}
					chatItem.set_content(content);
					JSONArray links = item.getJSONObject("Links").getJSONArray("Link");
					for(int j = 0; j<links.length(); j++){
						String text = links.getJSONObject(j).getString("text");
						String href = links.getJSONObject(j).getString("href");
						// Keeps what follows the first "="; "p?q=abc" gives "abc". With no "=",
						// indexOf returns -1 and the whole href is kept. A link whose text matches
						// none of the five below is skipped.
						String nextLink = href.substring(href.indexOf("=") + 1);
						if(text.equals("查今日运程")){
							chatItem.set_todayLink(nextLink);
						}else if(text.equals("查明日运程")){
							chatItem.set_tomorrowLink(nextLink);
						}else if(text.equals("查本周运程")){
							chatItem.set_weekLink(nextLink);
						}else if(text.equals("查本月运程")){
							chatItem.set_monthLink(nextLink);
						}else if(text.equals("查年度运程")){
							chatItem.set_yearLink(nextLink);
						}
					}
				}
			}
		}catch (Exception e) {
			// Any error, a null result included, gives no item.
			Log.i("json get", "error =="+ e.getMessage());
			chatItem = null;
		}
		return chatItem;
	}

	private ConstellationQueryDay getQueryDay(String text){
		// Anything other than 明日, 本周, 本月 or 年度, including 今日, maps to today.
		if(text.equals("明日")){
			return ConstellationQueryDay.tommorrow;
		}else if(text.equals("本周")){
			return ConstellationQueryDay.week;
		}else if(text.equals("本月")){
			return ConstellationQueryDay.month;
		}else if(text.equals("年度")){
			return ConstellationQueryDay.year;
		}
		return ConstellationQueryDay.today;
	}
}
