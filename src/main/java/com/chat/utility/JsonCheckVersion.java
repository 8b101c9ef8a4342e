/*
 * Sends a version check. query collects the caller's version, location, user, cooperation and
 * device fields, plus a password from resources, into a parameter map. It passes that map to the
 * inherited getResultContent with a URL joined from two string resources and returns its result.
 */
package com.chat.utility;

import android.content.Context;

import com.chat.infrastructure.json.JsonConnect;
import com.ixdatro.R;

import java.util.HashMap;
import java.util.Map;

public class JsonCheckVersion extends JsonConnect {

	/**
	 * 版本检查
	 */
	public String query(String version, String location, String user_id,
			String user_coop, String start, String limit, String deviceType,
			Context ctx) {
		Map<String, String> params = new HashMap<String, String>();
		// 当前版本号
		params.put("version-number", version);
		// 位置信息
		params.put("location", location);
		//用户ID
		params.put("user-id", user_id);
		params.put("user-coop", user_coop);
		// 设备类型：android,iphone
		params.put("devicetype", deviceType);
		// An empty start or limit leaves that parameter out entirely; a null value throws
		// NullPointerException.
		if (!start.equals("")) {
			params.put("start", start);
		}
		if (!limit.equals("")) {
			params.put("limit", limit);
		}

		params.put("password-coop", ctx.getResources().getString(
				R.string.apipwd));

		// The endpoint is the baseurl resource followed directly by the showversion resource, with
		// no separator added.
		String res = getResultContent(params,
				ctx.getResources().getString(R.string.baseurl)
						+ ctx.getResources().getString(R.string.showversion));
		return res;

	}
}
