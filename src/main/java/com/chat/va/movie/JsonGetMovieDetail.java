/*
 * Sends a search request carrying the query, location, user and credential parameters to a URL
 * built from string resources, then turns the JSON reply into one MovieTicketObject. fetchData
 * runs query and then processData; AnalyseDataFromJson parses a reply that was fetched earlier and
 * uses only its JSON string. Parsing uses the first category whose channel type is movieshow1 and
 * collects the city, movie, cinema and time text properties across all of that category's items.
 * It then splits the time text into MovieTicket entries.
 */
package com.chat.va.movie;

import android.content.Context;
import android.util.Log;

import com.chat.base.ChannelType;
import com.chat.infrastructure.json.JsonConnect;
import com.chat.utility.Global;
import com.ixdatro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonGetMovieDetail extends JsonConnect {
	public String query(String query, String location, String userid,
			String usercoop, String start, String limit, Context context) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("query", query);
		params.put("location", location);
		params.put("user-id", userid);
		params.put("user-coop", usercoop);

		// start and limit are sent only when non-empty; a null value throws NullPointerException
		// at equals rather than being skipped.
		if (!start.equals(""))
			params.put("start", start);
		if (!limit.equals(""))
			params.put("limit", limit);
		// The coop password is read from string resources on every call and sent with the other
		// parameters.
		params.put("password-coop", context.getResources()
				.getString(R.string.apipwd));

		// The endpoint is the base URL with the search page path appended directly, so the base
		// resource must supply any separator.
		String res = getResultContent(params, context.getResources().getString(
				R.string.baseurl)
				+ context.getResources().getString(R.string.searchpageasp));

		return res;
	}

	public Object AnalyseDataFromJson(String sQueryStr, String sJsonString,
			String location, String userid, String usercoop, String start,
			String limit, Context context) {
		// Every argument except sJsonString is ignored; sQueryStr becomes findstr, which
		// processData never reads.
		return processData(sJsonString, sQueryStr);
	}

	private MovieTicketObject processData(String jsonResult, String findstr) {
		try {
			JSONObject jObject = new JSONObject(jsonResult);
			JSONObject res = jObject.getJSONObject("Response");
			int resstatus = res.getInt("status");
			// Any status other than 200 skips the loop and ends in the null return at the bottom.
			if (resstatus == 200) {
				JSONObject categories = res.getJSONObject("Categories");
				JSONArray categorylst = categories.getJSONArray("Category");
				for (int i = 0; i < categorylst.length(); i++) {
					JSONObject category = categorylst.getJSONObject(i);

					String type = category.getString("name");
					String entrance = category.getString("Entrance");
					ChannelType chType = Global.GetChannelType(type, entrance);
					// The return inside this branch means only the first movieshow1 category is
					// ever parsed.
					if (chType.equals(ChannelType.movieshow1)) {
						MovieTicketObject object = new MovieTicketObject("", "",
								"", null);
						String location = "";
						String movieName = "";
						String cinema = "";
						String ticket = "";
						String onlyTime = "";
						ArrayList<MovieTicket> tts = new ArrayList<MovieTicket>();
						JSONObject items = category.getJSONObject("Items");
						int total = items.getInt("total");
						// A zero or negative total returns null at once, even if later categories
						// could match.
						if (total <= 0) {
							return null;
						}
						JSONArray itemlst = items.getJSONArray("Item");
						for (int j = 0; j < itemlst.length(); j++) {
							JSONObject item = itemlst.getJSONObject(j);
							JSONObject properties = item
									.getJSONObject("Properties");
							JSONArray propertylst = properties
									.getJSONArray("Property");
							// Values are overwritten as properties are read, so when several items
							// carry the same name, the last item's text wins.
							for (int p = 0; p < propertylst.length(); p++) {
								JSONObject property = propertylst
										.getJSONObject(p);
								String name = property.getString("name");
								String text = property.getString("text");
								String ttype = property.getString("type");
								if (ttype.equals("text")) {
									if (name.equals("城市"))
										location = text;
									if (name.equals("电影"))
										movieName = text;
									if (name.equals("地点"))
										cinema = text;
									if (name.equals("时间(价格)"))
										ticket = text;
									if (name.equals("时间"))
										onlyTime = text;
								}
							}
						}
						// With no time-and-price text, each comma-separated time becomes a ticket
						// with an empty price, e.g. "10:00,12:30" gives two tickets.
						if (ticket==null||ticket.equals("")){
							if (onlyTime!=null&&!onlyTime.equals("")){
								String[] times=onlyTime.split(",");
								for(int pi=0;pi<times.length;pi++){
									MovieTicket movieTicket = new MovieTicket(
											"", times[pi]);
									tts.add(movieTicket);
								}
							}
						}
						else{
							// each entry is "time price"
							ArrayList<String> time = new ArrayList<String>();
							ArrayList<String> price = new ArrayList<String>();
							// Each entry must contain a space, because indexOf(" ") returning -1
							// would make substring(0, -1) throw. For example, " 19:30 45" trims to
							// "19:30 45", giving time "19:30" and price "45".
							String[] ts = ticket.split(",");
							for (int j = 0; j < ts.length; j++) {
								String tstemp = ts[j].trim();
								time.add(tstemp.substring(0, tstemp.indexOf(" ")));
								price.add(tstemp.substring(tstemp.indexOf(" ") + 1));
							}

							for (int j = 0; j < time.size(); j++) {
								MovieTicket movieTicket = new MovieTicket(
										price.get(j), time.get(j));
								tts.add(movieTicket);
							}
						}
						object.setCinema(cinema);
						object.setLocation(location);
						object.setMovieName(movieName);
						object.setTickets(tts);
						return object;
					}
				}
			}
		} catch (JSONException e) {
			// JSON errors are logged and fall through to return null; other runtime exceptions are
			// not caught here.
			Log.i("json get", "error ==" + e.getMessage());
			e.printStackTrace();
		}
		return null;
	}

	public MovieTicketObject fetchData(String query, String location,
			String userid, String usercoop, String start, String limit,
			Context context) {
		// The network call finishes before parsing starts, so this method blocks for the whole
		// request.
		String jsonString = query(query, location, userid, usercoop, start,
				limit, context);

		return processData(jsonString, query);

	}

}
