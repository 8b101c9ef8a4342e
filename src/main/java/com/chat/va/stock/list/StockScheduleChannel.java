/*
 * Parses the JSON response held in _JsonResult into a stock chat item. It walks every category,
 * keeps those that Global.GetChannelType maps to stock1, and turns each item's Property array into
 * a StockContent through ChatItemHelper. A category with exactly one item returns a
 * ChatItemStockSingle at once; otherwise the items form the list of a ChatItemStock. Any parse
 * error makes it return null.
 */
package com.chat.va.stock.list;

import android.util.Log;

import com.chat.base.ChannelBase;
import com.chat.base.ChannelType;
import com.chat.base.ChatItemBase;
import com.chat.utility.Global;
import com.chat.utility.Reflect2FllData.ChatItemHelper;
import com.chat.va.stock.ChatItemStockSingle;
import com.chat.va.stock.StockContent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StockScheduleChannel extends ChannelBase
{
	@Override
	public ChatItemBase GetChatItem()
	{
		
		// Built first so that the original query is kept even when no stock list is found.
		ChatItemStock chatItem = new ChatItemStock();
		ArrayList<StockContent> stocklist=null;
		chatItem.setOriginalQuery(_orginalQuery);
		try 
		{
			JSONObject jsonall = new JSONObject(_JsonResult);

			JSONObject responseObject = jsonall.getJSONObject("Response");
			int statusCode = responseObject.getInt("status");
			// Any other status leaves the list null and still returns the ChatItemStock.
			if (statusCode == 200) {
				JSONObject Categories = responseObject
						.getJSONObject("Categories");
				JSONArray Category = Categories.getJSONArray("Category");
				for (int i = 0; i < Category.length(); i++) {
					JSONObject CategoryItem = Category.getJSONObject(i);
					String type = CategoryItem.getString("name");
					String entrance = CategoryItem.getString("Entrance");

					ChannelType cType = Global.GetChannelType(type,
							entrance);
					// Categories of any other channel type are skipped.
					if (cType.equals(ChannelType.stock1)) {

						JSONObject Items1 = CategoryItem.getJSONObject("Items");
						JSONArray ItemsTemp = Items1.getJSONArray("Item");
						// A single result is shown as its own detail item instead of a list
						if (ItemsTemp.length() == 1) {
							StockContent stock = new StockContent();
							JSONArray PropertyRes = ItemsTemp.getJSONObject(0)
									.getJSONObject("Properties")
									.getJSONArray("Property");
							ChatItemHelper.FillData2Entity(stock,
									ChatItemHelper.ConvertJson2Map(PropertyRes));
							ChatItemStockSingle single = new ChatItemStockSingle();
							single.setStock(stock);
							// Returning here ends the walk, so later categories are not examined.
							return single;
						} else {
							// Each matching multi-item category creates a new list, so with
							// several such categories only the last one's stocks are kept. A
							// category with no items gives an empty list.
							stocklist = new ArrayList<StockContent>();
							for (int j = 0; j < ItemsTemp.length(); j++) {
								StockContent stock = new StockContent();
								JSONArray PropertyRes = ItemsTemp.getJSONObject(j)
										.getJSONObject("Properties")
										.getJSONArray("Property");

								ChatItemHelper
										.FillData2Entity(stock,
												ChatItemHelper
														.ConvertJson2Map(PropertyRes));
								 if(stock!=null)stocklist.add(stock);
							}
						}

					}

				}
			}

		} catch (Exception e) {
			// Any JSON error, such as a missing key, is logged and yields null instead of a
			// partial item.
			Log.i("json get", "error ==" + e.getMessage());
			e.printStackTrace();
			return null;
		}
		// stocklist is still null if no stock1 category was found, and ChatItemStockView then
		// clears its adapter.
		chatItem.setStockList(stocklist);
		return chatItem;
	}

	

}
