/*
 * Sends a chat query to a search endpoint and keeps the query text and the raw response for
 * subclasses. query builds a parameter map, adds a password from string resources, and hands it to
 * the inherited getResultContent with a URL joined from two resource strings. Subclasses turn the
 * stored result into a ChatItemBase through GetChatItem.
 */
package com.chat.base;

import android.content.Context;
import android.util.Log;

import com.chat.infrastructure.json.JsonConnect;
import com.chat.utility.Global;
import com.ixdatro.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ChannelBase extends JsonConnect{
	protected String _orginalQuery;
	public String get_orginalQuery() {
		return _orginalQuery;
	}

	public void set_orginalQuery(String queryString) {
		this._orginalQuery = queryString;
	}

	public void set_JsonResult(String jsonResult) {
		this._JsonResult = jsonResult;
	}

	protected String _JsonResult;

	public String query(String queryString, String location, String userID,
			String usercoop, String start, String limit, Context context) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("query", queryString);
		map.put("location", location);
		map.put("user-id", userID);
		map.put("user-coop", usercoop);
		this._orginalQuery = queryString;
		// start and limit must not be null; an empty string leaves that key out of the request
		// map.
		if (!start.equals("")) {
			map.put("start", start);
		}
		if (!limit.equals("")) {
			map.put("limit", limit);
		}
		Log.i(getClass().getName(), "query:" + queryString+ "location:" + location+ "userid:" + userID+ "user-coop:" + usercoop+ "start:" + start+ "limit:" + limit);
		map.put("password-coop", context.getResources().getString(
				R.string.apipwd));
		String res = this.getResultContent(map, context.getResources()
				.getString(R.string.baseurl)
				+ context.getResources().getString(R.string.searchpageasp));
		// Stored so GetChatItem and other members can work on the last response.
		_JsonResult = res;
		return res;
	}

	/**
	 * The first category whose name and Entrance map to type, or null when there is none.
	 */
	protected static JSONObject GetCategory(JSONArray category, ChannelType type) throws JSONException {
		for (int i = 0; i < category.length(); i++) {
			JSONObject oo = category.getJSONObject(i);
			// Each element needs name and Entrance strings, or getString throws JSONException and
			// the search stops.
			if (Global.GetChannelType(oo.getString("name"), oo.getString("Entrance")).equals(type))
				return oo;
		}
		return null;
	}

	public abstract ChatItemBase GetChatItem();
}
