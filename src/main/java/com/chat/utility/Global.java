/*
 * Holds process-wide static state (city, province, coordinates, user id, device) and small helpers
 * used across the app. City, state, user id, first-load tag, login count and intro are kept in a
 * private SharedPreferences file named after the app_name string resource, and every setter writes
 * with a blocking commit. City and state are cached in static fields: they are read from
 * preferences once, on first access, and the setters keep the cache and the stored value in step.
 * The other helpers map a server/method pair to a ChannelType and a ChannelType to a display
 * label, copy a bundled database stream into the app's database directory, log search events
 * through StatService, strip punctuation, and convert between dp and px.
 */
package com.chat.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.baidu.mobstat.StatService;
import com.chat.base.ChannelType;
import com.ixdatro.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Global {

	// SpeechKit application key placeholder
	public static final byte[] SpeechKitApplicationKey = new byte[64];

	public static final String SpeechKitAppId = "YOUR_SPEECHKIT_APP_ID";

	public static final String SpeechKitServer = "sandbox.nmdp.nuancemobility.net";
	public static final int SpeechKitPort = 443;
	public static final boolean SpeechKitSsl = false;
	public static final int VOICE_RECOGNITION_REQUEST_CODE = 1234;
	/**
	 * A null value means "not loaded yet". getCurrentCity then reads preferences once, and after
	 * that it returns this cached value without reading preferences again.
	 */
	private static String currentCity = null;
	private static String currentState = null;
	/**
	 * Latitude and longitude start at 0 and live only in memory. Unlike city and state, they are
	 * not persisted, so they reset to 0 when the process restarts.
	 */
	private static double currentLat = 0;
	private static double currentLng = 0;
	/**
	 * Starts empty until one of the setUser overloads runs.
	 */
	private static String user = "";
	// 设备：android，iphone等
	private static String device = "";
	private static Pattern cityPattern = Pattern
			.compile("<LocalityName>(.*?)</LocalityName>");
	private static final String MAP_URL = "http://ditu.google.cn/maps/geo?output=xml&key=abcdef&q=%s,%s";
	private static final String BESTSOU_NATIVE_DATABASE = "bestsou.db";

	/**
	 * On first call, reads the "lastcity" preference and falls back to "上海" when it is absent.
	 * Later calls return the cached field.
	 */
	public static String getCurrentCity(Context ctx) {
		if (currentCity == null) {
			SharedPreferences prefs = ctx.getSharedPreferences(
					ctx.getString(R.string.app_name), Context.MODE_PRIVATE);
			// 默认上海市
			currentCity = prefs.getString("lastcity", "上海");
		}
		return currentCity;
	}

	/**
	 * Updates the cache and persists the value. Passing null removes the "lastcity" key, because
	 * putString with null acts as remove, and it also clears the cache. The next getCurrentCity
	 * call then reloads from preferences and returns the default "上海".
	 */
	public static void setCurrentCity(String currentCity, Context ctx) {
		Global.currentCity = currentCity;

		SharedPreferences prefs = ctx.getSharedPreferences(
				ctx.getString(R.string.app_name), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("lastcity", currentCity);
		editor.commit();
	}

	public static void setCurrentState(String currentState, Context ctx) {
		Global.currentState = currentState;

		SharedPreferences prefs = ctx.getSharedPreferences(
				ctx.getString(R.string.app_name), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("laststate", currentState);
		editor.commit();
	}

	/**
	 * Works like getCurrentCity but uses the "laststate" key. Its default, "上海市", keeps the 市
	 * suffix that the city default leaves out.
	 */
	public static String getCurrentState(Context ctx) {
		if (currentState == null) {
			SharedPreferences prefs = ctx.getSharedPreferences(
					ctx.getString(R.string.app_name), Context.MODE_PRIVATE);
			// 默认上海市
			currentState = prefs.getString("laststate", "上海市");
		}
		return currentState;
	}

	public static double getCurrentLat() {
		return currentLat;
	}

	public static void setCurrentLat(double currentLat) {
		Global.currentLat = currentLat;
	}

	public static double getCurrentLng() {
		return currentLng;
	}

	public static void setCurrentLng(double currentLng) {
		Global.currentLng = currentLng;
	}

	public static String getUser() {
		return user;
	}

	public static void setUser(String user) {
		Global.user = user;
	}

	public static String getDevice() {
		return device;
	}

	public static void setDevice(String device) {
		Global.device = device;
	}

	/**
	 * Null or empty input reuses the id stored on an earlier launch; only the first such call makes
	 * a random UUID, and stores it.
	 */
	public static void setUser(String str, Context ctx) {
		// A non-empty id is only held in memory and never stored. So a later call with empty input
		// returns the stored id, or a new UUID, rather than this one.
		if (str != null && !str.equals("")) {
			Global.user = str;
		} else {
			SharedPreferences prefs = ctx.getSharedPreferences(
					ctx.getString(R.string.app_name), Context.MODE_PRIVATE);
			Global.user = prefs.getString("userid", "");
			// An empty string here means no id has ever been stored on this device.
			if (Global.user.equals("")) {
				UUID userid = UUID.randomUUID();
				Global.user=userid.toString();
				// Committing at once lets the same generated id come back on every later launch.
				prefs.edit().putString("userid", Global.user).commit();
			}
		}
	}

	/**
	 * HH is the 24-hour clock, so afternoon hours appear as 13 to 23.
	 */
	public static String getFullDate() {
		return getFormatDate("yyyy-MM-dd HH:mm:ss");
	}

	// 此方法的参数定义参见JAVA Date Format说明
	public static String getFormatDate(String pattern) {
		// Uses the device's default locale and time zone. An invalid pattern makes the constructor
		// throw IllegalArgumentException.
		SimpleDateFormat dateformat = new SimpleDateFormat(pattern);
		Date now = new Date();
		return dateformat.format(now);
	}

	public static String getFirstLoadTag(Context ctx) {
		SharedPreferences prefs = ctx.getSharedPreferences(
				ctx.getString(R.string.app_name), Context.MODE_PRIVATE);
		// Returns an empty string until setFirstLoadTag has stored a value.
		return prefs.getString("firstload", "");
	}

	public static void setFirstLoadTag(String firstload, Context ctx) {
		SharedPreferences prefs = ctx.getSharedPreferences(
				ctx.getString(R.string.app_name), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("firstload", firstload);
		editor.commit();
	}

	public static int getLoginTimes(Context ctx) {
		SharedPreferences prefs = ctx.getSharedPreferences(
				ctx.getString(R.string.app_name), Context.MODE_PRIVATE);
		// Returns 0 until setLoginTimes has stored a count.
		return prefs.getInt("logintimes", 0);
	}

	public static void setLoginTimes(int times, Context ctx) {
		SharedPreferences prefs = ctx.getSharedPreferences(
				ctx.getString(R.string.app_name), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("logintimes", times);
		editor.commit();
	}

	public static String getIntro(Context ctx) {
		SharedPreferences prefs = ctx.getSharedPreferences(
				ctx.getString(R.string.app_name), Context.MODE_PRIVATE);
		return prefs.getString("intro", "");
	}

	public static void setIntro(String introduction, Context ctx) {
		SharedPreferences prefs = ctx.getSharedPreferences(
				ctx.getString(R.string.app_name), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("intro", introduction);
		editor.commit();
	}

	public static boolean b_isAlertCity = false;

	
	/**
	 * Checks the pairs top to bottom and returns the first match; any unmatched pair yields
	 * ChannelType.defaults. For example, ("weather", "Weather.GetWeatherPoints") returns weather2.
	 * For riddle and lotto, an empty method selects riddle2 and lotto2. A null sever throws
	 * NullPointerException.
	 */
	public static ChannelType GetChannelType(String sever, String method) {
		ChannelType result = ChannelType.defaults;
		if (sever.equals("exchange") && method.equals("Exchange.GetExchange")) {
			result = ChannelType.exchange1;
		} else if (sever.equals("exchange")
				&& method.equals("Exchange.GetRate")) {
			result = ChannelType.exchange2;
		} else if (sever.equals("exchange")
				&& method.equals("Exchange.GetLoan")) {
			result = ChannelType.exchange3;
		} else if (sever.equals("exchange")
				&& method.equals("Exchange.MultiEntrance")) {
			result = ChannelType.exchange4;
		} else if (sever.equals("local")
				&& (method.equals("Poi.GetPoiByType")
						|| method.equals("Poi.MultiEntrance") || method
						.equals("Poi.GetPoiByName"))) {
			result = ChannelType.poiwap;
		} else if (sever.equals("flightschedule")
				&& method.equals("FlightSchedule.GetAirNoInfo")) {
			result = ChannelType.flightsingle;
		} else if (sever.equals("flightschedule")
				&& method.equals("FlightSchedule.GetAirNoRoute")) {
			result = ChannelType.flightschedule;
		} else if (sever.equals("greeting")
				&& method.equals("Greeting.Get5GreetingBySubtype")) {
			result = ChannelType.greeting;
		} else if (sever.equals("horoscope")
				&& method.equals("Horoscope.GetSpecialHoroFortune")) {
			result = ChannelType.horoscope1;
		} else if (sever.equals("horoscope")
				&& method.equals("Horoscope.GetPairingExponent")) {
			result = ChannelType.horoscope2;
		} else if (sever.equals("horoscope")
				&& method.equals("Horoscope.GetHoroscopeCharactors")) {
			result = ChannelType.horoscope3;
		} else if (sever.equals("horoscope")
				&& method.equals("Horoscope.GetMonthDateHoroscope")) {
			result = ChannelType.horoscope4;
		} else if (sever.equals("horoscope")
				&& method.equals("Horoscope.GetSpecialHoroSortFortune")) {
			result = ChannelType.horoscope5;
		} else if (sever.equals("weather")
				&& method.equals("Weather.GetWeatherForBot")) {
			result = ChannelType.weather;
		} else if (sever.equals("weather")
				&& method.equals("Weather.GetWeatherPoints")) {
			result = ChannelType.weather2;
		} else if (sever.equals("joke") && method.equals("Joke.Get5Jokes")) {
			result = ChannelType.joke;
		} else if (sever.equals("riddle")
				&& method.equals("Riddle.Get5Riddle")) {
			result = ChannelType.riddle;
		} else if (sever.equals("riddle") && method.equals("")) {
			result = ChannelType.riddle2;
		} else if (sever.equals("railinfo")
				&& method.equals("RailInfo.GetRailRoute")) {
			result = ChannelType.railinfo1;
		} else if (sever.equals("railinfo")
				&& method.equals("RailInfo.GetRailNumAndRoute")) {
			result = ChannelType.railinfo2;
		} else if (sever.equals("railinfo")
				&& method.equals("RailInfo.GetRailDetailRoute")) {
			result = ChannelType.railinfo3;
		} else if (sever.equals("stock")
				&& method.equals("Stock.GetStock")) {
			result = ChannelType.stock1;
		}  else if (sever.equals("stock")
				&& method.equals("Stock.GetStockRank")) {
			result = ChannelType.stock2;
		}  else if (sever.equals("lotto")
				&& method.equals("Lotto.GetLotto")) {
			result = ChannelType.lotto1;
		}  else if (sever.equals("lotto")
				&& method.equals("")) {
			result = ChannelType.lotto2;
		}  else if (sever.equals("movieshow")
				&& method.equals("MovieShow.SearchMovieShow")) {
			result = ChannelType.movieshow1;
		}  else if (sever.equals("movieshow")
				&& method.equals("MovieShow.SearchMovieShowByCinema")) {
			result = ChannelType.movieshow2;
		}  else if (sever.equals("movieshow")
				&& method.equals("MovieShow.SearchMovieShowByMovie")) {
			result = ChannelType.movieshow3;
		}  else if (sever.equals("hotline")) {
			result = ChannelType.hotline;
		}
		return result;
	}
	
	/**
	 * Returns a drawable resource id for a Chinese zodiac sign name. Unknown names fall back to
	 * the Aries image, and a null name throws NullPointerException.
	 */
	public static int getConstellType(String name)
	{
		int result=R.drawable.qns_horoscope_aries;
		if(name.equals("水瓶座"))
			result=R.drawable.qns_horoscope_aquarius;
		else if(name.equals("白羊座"))
			result=R.drawable.qns_horoscope_aries;
		else if(name.equals("巨蟹座"))
			result=R.drawable.qns_horoscope_cancer;
		else if(name.equals("双子座"))
			result=R.drawable.qns_horoscope_gemini;
		else if(name.equals("摩羯座"))
			result=R.drawable.qns_horoscope_goat;
		else if(name.equals("狮子座"))
			result=R.drawable.qns_horoscope_leo;
		else if(name.equals("天秤座"))
			result=R.drawable.qns_horoscope_libra;
		else if(name.equals("双鱼座"))
			result=R.drawable.qns_horoscope_pisces;
		else if(name.equals("射手座"))
			result=R.drawable.qns_horoscope_sagittarius;
		else if(name.equals("天蝎座"))
			result=R.drawable.qns_horoscope_scorpio;
		else if(name.equals("金牛座"))
			result=R.drawable.qns_horoscope_taurus;
		else if(name.equals("处女座"))
			result=R.drawable.qns_horoscope_virgo;
		return result;
	}
	
	/**
	 * Several channel types share one label; for example, horoscope1 through horoscope5 all give
	 * "星座运势". Types without a case, such as exchange4 and defaults, return an empty string. A null
	 * argument throws NullPointerException at the switch.
	 */
	public static String getDisplay(ChannelType channelType) {
		String result = "";
		switch (channelType) {
		case hotline:
			result = "热线电话";
			break;
		case poiwap:
			result = "商家搜索";
			break;
		case flightsingle:
			result = "航班出行";
			break;
		case flightschedule:
			result = "航班出行";
			break;
		case exchange1:
			result = "汇率利率";
			break;
		case exchange2:
			result = "汇率利率";
			break;
		case exchange3:
			result = "汇率利率";
			break;
		case weather:
			result = "天气预报";
			break;
		case weather2:
			result = "天气预报";
			break;
		case joke:
			result = "笑话祝福";
			break;
		case greeting:
			result = "笑话祝福";
			break;
		case riddle:
			result = "猜猜谜语";
			break;
		case riddle2:
			result = "猜猜谜语";
			break;
		case horoscope1:
			result = "星座运势";
			break;
		case horoscope2:
			result = "星座运势";
			break;
		case horoscope3:
			result = "星座运势";
			break;
		case horoscope4:
			result = "星座运势";
			break;
		case horoscope5:
			result = "星座运势";
			break;
		case railinfo1:
			result = "列车时刻";
			break;
		case railinfo2:
			result = "列车时刻";
			break;
		case railinfo3:
			result = "列车时刻";
			break;
		case stock1:
			result = "股票动态";
			break;
		case stock2:
			result = "股票动态";
			break;
		case lotto1:
			result = "彩票信息";
			break;
		case lotto2:
			result = "彩票信息";
			break;
		case movieshow1:
			result = "电影演出";
			break;
		case movieshow2:
			result = "电影演出";
			break;
		case movieshow3:
			result = "电影演出";
			break;
		}
		return result;
	}

	public static String getGreetings(String type) {
		Greetings greetings = new Greetings();
		return greetings.queryGreeting(type);
	}

	/**
	 * Writes the stream to the same "bestsou.db" file name that HotCityDBHelper opens, replacing
	 * any existing file. Any exception thrown inside the try, such as a failed read or write, is
	 * caught and ignored, so the caller gets no sign of failure.
	 */
	public static void initStaticDataBase(Context context, InputStream is) {
		try {
			Log.d("minfosou", "**initStaticDataBase");
			// getDatabasePath gives the full file path; its parent is the database directory,
			// which may not exist yet on a fresh install, hence the mkdirs below.
			String str = context.getDatabasePath(BESTSOU_NATIVE_DATABASE).getParent();
			File file = new File(str);
			if (!file.exists()) {
				file.mkdirs();
			}
			FileOutputStream fos = new FileOutputStream(str + "/"
					+ BESTSOU_NATIVE_DATABASE);
			byte[] buffer = new byte[8192];
			int count = 0;

			try {
				// read returns -1 at end of stream, which ends the loop. Each pass writes only the
				// count bytes actually filled, not the whole 8192-byte buffer.
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
			} finally {
				fos.close();
				// The input stream is closed here, so the caller must not reuse it.
				is.close();
			}
		} catch (Exception ex) {

		}

	}

	/**
	 * Logs one "searchlog" event with a count of 1. All search details go into a single label with
	 * ten pipe-separated fields, the last being the current time.
	 */
	public static void SendEvent(Context context, String province, String city,
			String user, String query, String queryType, String rserveType,
			double x, double y, String recomandType) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String strDate = formatter.format(curDate);
		String twoLevelType = rserveType;
		// Removes every 市 and 省 from the province and every 市 from the city. For example, "广东省"
		// and "广州市" become "广东" and "广州". A null province or city throws NullPointerException.
		String provinceTmp = province.replace("市", "").replace("省", "");
		String cityTmp = city.replace("市", "");
		String x1 = String.valueOf(x);
		String y1 = String.valueOf(y);
		// A null user, or any other null string field, appears as the text "null" in the label
		// rather than causing an error.
		String label = new StringBuilder(String.valueOf(user)).append("|")
				.append(provinceTmp).append("|").append(cityTmp).append("|")
				.append(query).append("|").append(queryType).append("|")
				.append(twoLevelType).append("|").append(x1).append("|")
				.append(y1).append("|").append(recomandType).append("|")
				.append(strDate).toString();
		StatService.onEvent(context, "searchlog", label, 1);
	}

	public static String getFilterString(String str) {
		String trimmed = str.trim();
		// The character class covers ASCII and full-width punctuation, but not spaces, ASCII '-',
		// '_' or '"', so those characters survive. For example, " 北京，天气? " becomes "北京天气".
		String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]"; // 清除掉特殊字符
		Pattern pattern = Pattern.compile(regEx);
		Matcher matcher = pattern.matcher(trimmed);
		// Trims a second time because removing punctuation can leave new edge spaces; for example,
		// "hi !" becomes "hi " and then "hi".
		String result = matcher.replaceAll("").trim();
		return result;
	}
	
	/** 
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素) 
	 */  
	public static int dip2px(Context context, float dpValue) {  
	        final float scale = context.getResources().getDisplayMetrics().density;  
	        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel. For
	        // example, 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5px. Negative values truncate
	        // toward zero instead.
	        return (int) (dpValue * scale + 0.5f);  
	}  
	
	/** 
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp 
	 */  
	public static int px2dip(Context context, float pxValue) {  
	        final float scale = context.getResources().getDisplayMetrics().density;  
	        // Rounds the same way as dip2px. For example, 5px at density 1.5 gives 3.33 + 0.5 =
	        // 3.83, which truncates to 3dp.
	        return (int) (pxValue / scale + 0.5f);  
	 }  
}
