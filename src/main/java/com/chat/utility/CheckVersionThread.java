/*
 * Worker thread that asks the version service whether an update exists and always posts exactly
 * one message to the given handler. The message's what is 400400 with the download url as obj,
 * 400401 when the version is current, or 400402 with a null obj on failure or on any other reply.
 */
package com.chat.utility;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.ixdatro.R;

import org.json.JSONObject;

/**
 * 检查新版本：400400 有新版本(obj为下载地址)，400401 已是最新，400402 失败
 */
public class CheckVersionThread extends Thread {

	private Handler handler;
	private Context context;
	private String userId;
	private String version;
	private String deviceType;

	public CheckVersionThread(Handler handler, Context context, String userId,
			String version, String deviceType) {
		this.handler = handler;
		this.context = context;
		this.userId = userId;
		this.version = version;
		this.deviceType = deviceType;
	}

	@Override
	public void run() {
		// Starts as failure. Only a status of 200 with complete equal to 1 or 0 changes it.
		int what = 400402;
		String url = null;
		try {
			String result = new JsonCheckVersion().query(version,
					Global.getCurrentCity(context), userId,
					context.getString(R.string.testusercoop), "0", "10",
					deviceType, context);
			// The whole result must parse; an empty or malformed reply throws and leaves the
			// failure code in place.
			JSONObject response = new JSONObject(result).getJSONObject("response");
			if (response.getInt("status") == 200) {
				int complete = response.getInt("complete");
				if (complete == 1) {
					url = response.getString("url");
					what = 400400;
				} else if (complete == 0) {
					what = 400401;
				}
			}
		} catch (Exception e) {
			Log.i("checkversion", "error ==" + e.getMessage());
		}
		// Sent after the try, so the handler gets a reply even when the query throws.
		handler.sendMessage(handler.obtainMessage(what, url));
	}
}
