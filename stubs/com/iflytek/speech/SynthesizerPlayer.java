// Stand-in for the iFly speech synthesizer: "plays" by logging the text, then reports begin and end.
package com.iflytek.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class SynthesizerPlayer {

	private final Handler handler;
	private String voiceName;
	private int speed;
	private int volume;
	private String backgroundSound;

	private SynthesizerPlayer() {
		Looper main = Looper.getMainLooper();
		handler = main == null ? null : new Handler(main);
	}

	public static SynthesizerPlayer createSynthesizerPlayer(Context context, String params) {
		return new SynthesizerPlayer();
	}

	public void setVoiceName(String voiceName) {
		this.voiceName = voiceName;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public void setVolume(int volume) {
		this.volume = volume;
	}

	public void setBackgroundSound(String backgroundSound) {
		this.backgroundSound = backgroundSound;
	}

	public void playText(String text, String params, final SynthesizerPlayerListener listener) {
		Log.i("SynthesizerPlayer", "play [" + voiceName + " speed " + speed + " volume " + volume
				+ " music " + backgroundSound + "] " + text);
		// Progress callbacks are never called here, while the iFly player reports buffering and
		// playing percentages.
		Runnable play = new Runnable() {
			public void run() {
				listener.onPlayBegin();
				listener.onEnd(null);
			}
		};
		if (handler != null) {
			handler.post(play);
		} else {
			play.run();
		}
	}

	public void cancel() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}
}
