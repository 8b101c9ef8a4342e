/*
 * Posts the caller's value as "times", together with location, user and paging parameters, to the
 * baseurl plus showfirst endpoint, and returns response.firsttext. processData returns an empty
 * string rather than null when the status is not 200 or the JSON cannot be read.
 */
package com.chat.infrastructure.json;

import android.content.Context;
import android.util.Log;

import com.ixdatro.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonGetLastKeyword extends JsonConnect {
	public String query(String queryString, String location, String userID,
			String userCoop, String start, String limit, Context context) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("times", queryString);
		params.put("location", location);
		params.put("user-id", userID);
		params.put("user-coop", userCoop);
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
				context.getResources().getString(R.string.baseurl)
						+ context.getResources().getString(R.string.showfirst));
		return res;
	}

	/**
	 * 初步对数据进行分析
	 */
	private String processData(String jsonString) {
		String str = "";
		try {
			JSONObject json = new JSONObject(jsonString);
			// This endpoint's root key is lowercase "response", unlike the "Response" used by the
			// other parsers here.
			JSONObject response = json.getJSONObject("response");
			int status = response.getInt("status");
			// A non-200 status leaves str as the empty string.
			if (status != 200) {
			} else {
				str = response.getString("firsttext");
			}
		} catch (JSONException e) {
			Log.i("json get", "error ==" + e.getMessage());
			e.printStackTrace();
			// Parse failures also yield "", so callers can compare with the empty string instead
			// of checking for null.
			return "";
		}
		return str;
	}

	public String fetchData(String queryString, String location, String userID,
			String userCoop, String start, String limit, Context context) {
		String jsonString = query(queryString, location, userID, userCoop,
				start, limit, context);
		return processData(jsonString);
	}
}
