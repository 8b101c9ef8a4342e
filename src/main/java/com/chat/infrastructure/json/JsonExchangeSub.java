/*
 * Sends search requests through the inherited getResultContent and extracts plain text from the
 * reply. fetchData either appends a raw path to the baseurl resource or posts query, location,
 * user and paging parameters to the search page, then hands the reply to processData. processData
 * returns the text of the first category that maps to ChannelType.exchange1 and holds exactly one
 * item. It returns null for a non-200 status, no such category or unparseable JSON.
 */
package com.chat.infrastructure.json;

import android.content.Context;
import android.util.Log;

import com.chat.base.ChannelType;
import com.chat.utility.Global;
import com.ixdatro.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonExchangeSub extends JsonConnect {
	public String query(String queryurl, Context context) {
		// Plain request to the baseurl resource plus the caller's path, with no parameter map.
		String res = getResultContent(context.getResources().getString(
				R.string.baseurl)
				+ queryurl);
		return res;
	}

	public String query(String queryString, String location, String userID,
			String userCoop, String start, String limit, Context context) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("query", queryString);
		params.put("location", location);
		params.put("user-id", userID);
		params.put("user-coop", userCoop);
		// Empty start or limit is left out of the request; a null value would throw on equals.
		if (!start.equals("")) {
			params.put("start", start);
		}
		if (!limit.equals("")) {
			params.put("limit", limit);
		}
		// Every parameterised request also carries the apipwd resource as password-coop.
		params.put("password-coop", context.getResources().getString(
				R.string.apipwd));
		String res = getResultContent(
				params,
				context.getResources().getString(R.string.baseurl)
						+ context.getResources().getString(R.string.searchpageasp));
		return res;
	}

	/**
	 * 初步对数据进行分析
	 */
	public String fetchData(String url, Context context) {
		String jsonString = query(url, context);
		return processData(jsonString);
	}

	/**
	 * Expects Response.status and Response.Categories.Category[], each category carrying name,
	 * Entrance and Items.
	 */
	private String processData(String jsonString) {
		try {
			JSONObject json = new JSONObject(jsonString);
			JSONObject response = json.getJSONObject("Response");
			int status = response.getInt("status");

			if (status == 200) {
				JSONObject categories = response.getJSONObject("Categories");
				JSONArray category = categories.getJSONArray("Category");
				String result = "";
				for (int i = 0; i < category.length(); i++) {
					JSONObject o = category.getJSONObject(i);

					String type = o.getString("name");
					String entrance = o.getString("Entrance");

					// Both the category name and its Entrance decide the channel type.
					ChannelType channelType = Global
							.GetChannelType(type, entrance);

					if (channelType.equals(ChannelType.exchange1)) {
						JSONObject Items = o.getJSONObject("Items");
						int total = Items.getInt("total");
						// Only a total of exactly 1 yields text; any other total moves on to the
						// next category.
						if (total == 1) {
							JSONArray Item = Items.getJSONArray("Item");
							for (int j = 0; j < Item.length(); j++) {
								JSONObject o1 = Item.getJSONObject(j);
								String title = o1.getString("Title");
								result += title + "\n";
								JSONObject properties = o1
										.getJSONObject("Properties");
								JSONArray property = properties
										.getJSONArray("Property");
								for (int k = 0; k < property.length(); k++) {
									JSONObject o2 = property.getJSONObject(k);
									String name = o2.getString("name");
									// Only properties with an empty name are kept: Title "X" with
									// properties {"", "a"} and {"rate", "b"} gives "X\na\n".
									if (name.equals("")) {
										result += o2.getString("text") + "\n";
									}
								}
							}
							// Returns as soon as the first qualifying category has been read,
							// ignoring later ones.
							return result;
						}
					}
				}
				return null;
			} else
				return null;

		} catch (JSONException e) {
			// Any missing key or malformed reply ends here and yields null.
			Log.i("json get", "error ==" + e.getMessage());
			e.printStackTrace();
			return null;
		}

	}

	public String fetchData(String queryString, String location, String userID,
			String userCoop, String start, String limit, Context context) {
		String jsonString = query(queryString, location, userID, userCoop,
				start, limit, context);
		return processData(jsonString);
	}
}
