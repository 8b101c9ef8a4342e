/*
 * Sends the same search request as the detail lookup and reads the reply to tell whether the query
 * matched one movie or several. AnalyseDataFromJson builds a ChatItemMovieMain listing each
 * matched title with the follow-up query taken from its link. processData classifies a reply as 0,
 * 1 or 2. GetFetchData keeps the raw JSON together with that code in a MovieReturn, so a caller
 * can choose a view and parse the same reply later without fetching it again.
 */
package com.chat.va.movie;

import android.content.Context;
import android.util.Log;

import com.chat.base.ChannelType;
import com.chat.infrastructure.json.JsonConnect;
import com.chat.utility.Global;
import com.chat.va.movie.list.ChatItemMovieMain;
import com.ixdatro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonMovieSelect extends JsonConnect {
	
	/**
	 * As a non-static inner class, MovieReturn needs an enclosing JsonMovieSelect instance, which
	 * GetFetchData provides.
	 */
	public class MovieReturn{
		/**
		 * Holds the code from processData: 0, 1 or 2.
		 */
		public int  SelectType;
		public String MovieJsonResult;
	}
	
	public String query(String query, String location,	String userid,String usercoop,String start, String limit,Context context) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("query", query);
		params.put("location", location);
		params.put("user-id", userid);
		params.put("user-coop", usercoop);

		if (!start.equals(""))
			params.put("start", start);
		if (!limit.equals(""))
			params.put("limit", limit);
		params.put("password-coop", context.getResources().getString(R.string.apipwd));

		String res = getResultContent(params, context.getResources().getString(R.string.baseurl)
				+ context.getResources().getString(R.string.searchpageasp));
		return res;
	}
	
	public Object AnalyseDataFromJson(String sQueryStr, String sJsonString,
			String location, String userid, String usercoop, String start,
			String limit, Context context) {
		// Stays null when the status is not 200 or parsing fails. With status 200 but no category
		// whose total is above 1, an item is returned without set_ary_movieList having been
		// called.
		ChatItemMovieMain chatItem = null;
		try {
			JSONObject jObject = new JSONObject(sJsonString);
			JSONObject res = jObject.getJSONObject("Response");
			int resstatus = res.getInt("status");
			if (resstatus == 200) {
				
				chatItem = new ChatItemMovieMain();
				
				JSONObject categories = res.getJSONObject("Categories");
				JSONArray categorylst = categories.getJSONArray("Category");
				// One list is shared by every matching category, so the titles from movieshow1 and
				// movieshow3 categories accumulate into the same list.
				ArrayList<MovieContent> subList = new ArrayList<MovieContent>();
				for (int i = 0; i < categorylst.length(); i++) {
					JSONObject category = categorylst.getJSONObject(i);

					String type = category.getString("name");
					String entrance = category.getString("Entrance");
					ChannelType chType = Global.GetChannelType(type, entrance);
					if (chType.equals(ChannelType.movieshow1) || chType.equals(ChannelType.movieshow3)) {
						JSONObject items = category.getJSONObject("Items");
						int total = items.getInt("total");
						if (total>1)	//查到多个电影
						{
							JSONArray itemlst = items.getJSONArray("Item");
							for (int j = 0; j < itemlst.length(); j++) {
								JSONObject item = itemlst.getJSONObject(j);
								String title = item.getString("Title");
								String href = item.getString("href");
								// Keeps the text after the first '=', e.g. "page?q=abc" becomes
								// "abc"; with no '=', indexOf gives -1, so the whole href is kept.
								href = href.substring(href.indexOf("=") + 1);
								MovieContent m_content = new MovieContent();
								m_content.setMovieName(title);
								m_content.setNextQuery(href);
								// Each entry records the user's original query along with its own
								// follow-up query.
								m_content.setQueryString(sQueryStr);
								subList.add(m_content);
							}
							chatItem.set_ary_movieList(subList);
						}
					}
				}
				
				
			}
		} catch (JSONException e) {
			Log.i("json get", "error ==" + e.getMessage());
			e.printStackTrace();
			// Any partly filled item is dropped, so callers see null for every JSON error.
			chatItem = null;
		}
		return chatItem;
	}
	
	/**
	 * The first movieshow1 or movieshow3 category decides the result: 2 when its total is exactly
	 * 1, and 1 for any other total, including 0. The method returns 0 for a non-200 status, when
	 * no category matches, or when the JSON is malformed. The inner loop reads Title and href
	 * without using them, but a missing key still throws and yields 0.
	 */
	@SuppressWarnings("unused")
	private int processData(String jsonResult, String findstr) {
		//1用来选择电影title的多选框，2表示只有一个电影title的选择

		try {
			JSONObject jObject = new JSONObject(jsonResult);
			JSONObject res = jObject.getJSONObject("Response");
			int resstatus = res.getInt("status");
			if (resstatus == 200) {
				JSONObject categories = res.getJSONObject("Categories");
				JSONArray categorylst = categories.getJSONArray("Category");
				for (int i = 0; i < categorylst.length(); i++) {
					JSONObject category = categorylst.getJSONObject(i);

					String type = category.getString("name");
					String entrance = category.getString("Entrance");
					ChannelType chType = Global.GetChannelType(type, entrance);
					if (chType.equals(ChannelType.movieshow1) || chType.equals(ChannelType.movieshow3)) {
						JSONObject items = category.getJSONObject("Items");
						int total = items.getInt("total");
						if (total == 1)
						{
							JSONArray itemlst = items.getJSONArray("Item");
							for (int j = 0; j < itemlst.length(); j++) {
								JSONObject item = itemlst.getJSONObject(j);
								String title = item.getString("Title");
								String href = item.getString("href");
							}
							return 2;
						}
						return 1;
					}
				}
			}
		} catch (JSONException e) {
			Log.i("json get", "error ==" + e.getMessage());
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Returns only the code; the raw reply is discarded, so use GetFetchData when the JSON is
	 * needed later.
	 */
	public int fetchData(String query, String location, String userid, String usercoop,String start, String limit,Context context) {
		String jsonString = query(query, location, userid,usercoop,start, limit,context);
		return processData(jsonString, query);
	}
	
	public MovieReturn GetFetchData(String query, String location, String userid, String usercoop,String start, String limit,Context context) {
		MovieReturn ret = new MovieReturn();
		ret.MovieJsonResult = query(query, location, userid,usercoop,start, limit,context);
		// The code is computed from the same string that is stored, so both fields describe one
		// reply.
		ret.SelectType = processData(ret.MovieJsonResult, query);
		return ret;
	}
}
