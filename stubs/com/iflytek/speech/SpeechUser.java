// Stand-in for the iFly speech SDK: the signed-in user; login always succeeds.
package com.iflytek.speech;

import android.content.Context;
import android.util.Log;

public class SpeechUser {

	private static final SpeechUser USER = new SpeechUser();

	public static SpeechUser getUser() {
		return USER;
	}

	/**
	 * Never calls the listener, which the iFly SDK notifies when login ends.
	 */
	public boolean login(Context context, String user, String password, String params, SpeechListener listener) {
		Log.i("SpeechUser", "login " + params);
		return true;
	}
}
