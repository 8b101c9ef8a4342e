/*
 * Fetches recommendation ads by posting location, user and paging parameters to the baseurltest1
 * plus recommend endpoint. processData turns the Response.recommend array into one
 * ChatItemRecommendAd. An entry with category 0 supplies the main image and link; every other
 * entry becomes a ChatAdItem, in array order. A non-200 status or a JSON error returns null.
 */
package com.chat.infrastructure.json;

import android.content.Context;
import android.util.Log;

import com.chat.infrastructure.recommend.ChatAdItem;
import com.chat.infrastructure.recommend.ChatItemRecommendAd;
import com.ixdatro.R;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonGetAdNew extends JsonConnect {
	public String query(String queryString, String location, String userID,
			String userCoop, String start, String limit, Context context) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("location", location);
		params.put("user-id", userID);
		params.put("user-coop", userCoop);
		// Empty start or limit strings are omitted from the request.
		if (!start.equals("")) {
			params.put("start", start);
		}
		if (!limit.equals("")) {
			params.put("limit", limit);
		}
		params.put("password-coop", context.getResources().getString(
				R.string.apipwd));
		String res = getResultContent(
				params,
				context.getResources().getString(R.string.baseurltest1)
						+ context.getResources().getString(R.string.recommend));
		return res;
	}

	private ChatItemRecommendAd processData(String jsonString) {
		try {
			JSONObject json = new JSONObject(jsonString);
			JSONObject response = json.getJSONObject("Response");
			int status = response.getInt("status");
			if (status == 200) {
				JSONArray recommends = response.getJSONArray("recommend");
				ChatItemRecommendAd ad = new ChatItemRecommendAd();
				LinkedList<ChatAdItem> itemList = new LinkedList<ChatAdItem>();
				for (int i = 0; i < recommends.length(); i++) {
					// Each entry needs category, hyperlinkurl, picurl, text and query, or
					// getString throws and the whole result becomes null.
					JSONObject o = recommends.getJSONObject(i);

					int category = o.getInt("category");

					String linkurl = o.getString("hyperlinkurl");
					String picurl = o.getString("picurl");
					String display = o.getString("text");
					String queryString = o.getString("query");

					if (category == 0) {
						// With several category 0 entries, the last one's URLs win.
						ad.setMainTargetUrl(linkurl);
						ad.setMainImageUrl(picurl);
					} else {
						ChatAdItem item = new ChatAdItem();
						item.displayString = display;
						item.queryString = queryString;
						item.imgUrl = picurl;
						itemList.add(item);
					}
				}
				// The list is set even when empty, so a 200 reply with no secondary entries gives
				// an ad with an empty list.
				ad.setList(itemList);
				return ad;
			} else
				return null;

		} catch (JSONException e) {
			Log.i("json get", "error ==" + e.getMessage());
			e.printStackTrace();
			return null;
		}
	}

	public ChatItemRecommendAd fetchData(String queryString, String location,
			String userID, String userCoop, String start, String limit,
			Context context) {
		String jsonString = query(queryString, location, userID, userCoop,
				start, limit, context);
		return processData(jsonString);
	}
}
