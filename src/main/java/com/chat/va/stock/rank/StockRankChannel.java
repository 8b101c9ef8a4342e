/*
 * Turns the channel's JSON search result into a ChatItemStockRank. It walks Response, then
 * Categories, then Category, and keeps only the categories that Global.GetChannelType maps to
 * stock2. For each item it fills one StockContent from the item's Property array through
 * ChatItemHelper. It reads _orginalQuery and _JsonResult from ChannelBase, so these must be set
 * before GetChatItem runs, as StockRankDetailActivity does by calling query first.
 */
package com.chat.va.stock.rank;

import android.util.Log;

import com.chat.base.ChannelBase;
import com.chat.base.ChannelType;
import com.chat.base.ChatItemBase;
import com.chat.utility.Global;
import com.chat.utility.Reflect2FllData.ChatItemHelper;
import com.chat.va.stock.StockContent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StockRankChannel extends ChannelBase {

	@Override
	public ChatItemBase GetChatItem() {
		ChatItemStockRank chatItem=new ChatItemStockRank();
		chatItem.setOriginalQuery(this._orginalQuery);
		ArrayList<StockContent> stockList=new ArrayList<StockContent>();
		try {
			JSONObject json=new JSONObject(this._JsonResult);
			JSONObject jResponse= json.getJSONObject("Response");
			int status=jResponse.getInt("status");
			// A status other than 200 still yields an item, but with an empty stock list.
			if(status==200){
				JSONObject jCategories=jResponse.getJSONObject("Categories");
				JSONArray jCategory=jCategories.getJSONArray("Category");
				for(int i=0;i<jCategory.length();i++){
					JSONObject category=jCategory.getJSONObject(i);
					String type=category.getString("name"); //type的名称
					String entrance=category.getString("Entrance");
					ChannelType t=Global.GetChannelType(type, entrance);
					// Stocks from every matching category are appended to one list, in the order
					// they appear in the response.
					if(t.equals(ChannelType.stock2)) {
						JSONObject jItems=category.getJSONObject("Items");
						JSONArray jItem=jItems.getJSONArray("Item");
						for(int j=0;j<jItem.length();j++){
							StockContent stock=new StockContent();
							JSONObject jItemd=jItem.getJSONObject(j);
							JSONObject jProperties=jItemd.getJSONObject("Properties");
							JSONArray jProperty=jProperties.getJSONArray("Property");
							ChatItemHelper.FillData2Entity(stock, ChatItemHelper.ConvertJson2Map(jProperty));
							if(stock!=null) {
								stockList.add(stock);
							}
						}
					}
				}
			}
			chatItem.setStockList(stockList);
		} catch (Exception e) {
			Log.i("json get","error =="+e.getMessage());
			e.printStackTrace();
			return null;
		}	
		return chatItem;
	}

}
