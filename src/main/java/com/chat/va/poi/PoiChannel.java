/*
 * Parses the JSON held in _JsonResult into a ChatItemPoi. GetChatItem walks
 * Response.Categories.Category and keeps entries that Global.GetChannelType maps to poiwap. For
 * each of their items it converts the Properties.Property array to a map with ChatItemHelper and
 * passes it to FillData2Entity to fill a new PoiContent. A status other than 200 or any
 * JSONException yields null.
 */
package com.chat.va.poi;

import android.util.Log;

import com.chat.base.ChannelBase;
import com.chat.base.ChannelType;
import com.chat.base.ChatItemBase;
import com.chat.utility.Global;
import com.chat.utility.Reflect2FllData.ChatItemHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoiChannel extends ChannelBase {

	@Override
	public ChatItemBase GetChatItem() {
		ChatItemPoi chatItem = null;
		try {

			JSONObject json = new JSONObject(this._JsonResult);
			JSONObject response = json.getJSONObject("Response");
			int status = response.getInt("status");
			if(status == 200){
				// When the status is 200 and parsing succeeds, the item gets a list, empty when no
				// category matches. Callers can therefore tell an empty page from a failed one by
				// null.
				chatItem = new ChatItemPoi();
				chatItem.set_orginalQuery(this._orginalQuery);
				ArrayList<PoiContent> poiList = new ArrayList<PoiContent>();
				JSONObject categories = response.getJSONObject("Categories");
				JSONArray category = categories.getJSONArray("Category");
					for (int i = 0; i < category.length(); i++) {
						JSONObject category1 = category.getJSONObject(i);
						String type = category1.getString("name");
						String entrance = category1.getString("Entrance");
						ChannelType t = Global.GetChannelType(type,entrance);
						if(t.equals(ChannelType.poiwap)){
							JSONObject Items = category1.getJSONObject("Items");
							JSONArray Item = Items.getJSONArray("Item");
							for (int k = 0; k < Item.length(); k++) {
								PoiContent poi = new PoiContent();
								JSONObject item = Item.getJSONObject(k);
								 JSONObject Properties = item.getJSONObject("Properties");
					                JSONArray Property = Properties.getJSONArray("Property");
					                ChatItemHelper.FillData2Entity(poi,ChatItemHelper.ConvertJson2Map(Property));
					                if(poi!=null){
					                	poiList.add(poi);
					                }
							}
						}
					}
					chatItem.setPoiList(poiList);
			}
		} catch (JSONException e) {
			Log.e("json get", "error ==" +e.getMessage());
			e.printStackTrace();
			// Dropping the partly built item means a single malformed entry discards the whole
			// page.
			chatItem = null;
		}
		return chatItem;
	}

}
