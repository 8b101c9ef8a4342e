/*
 * Builds the web search URL, adding the query and city as UTF-8-encoded q and city parameters and
 * treating null as "".
 */
package com.chat.utility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WebHttpUtility {

	private static final String WEB_SEARCH_URL = "http://127.0.0.1:18089/websearch";

	/**
	 * 互联网搜索页面地址，query与city按UTF-8编码
	 */
	public static String GetIxdaTroUrlString(String query, String city) {
		try {
			return WEB_SEARCH_URL + "?q=" + URLEncoder.encode(query == null ? "" : query, "UTF-8")
					+ "&city=" + URLEncoder.encode(city == null ? "" : city, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Reached only if UTF-8 is unsupported; the base URL is returned without parameters.
			return WEB_SEARCH_URL;
		}
	}
}
