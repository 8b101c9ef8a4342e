// Stand-in for the Nuance SpeechKit SDK entry point: makes recognizers that hear typed text.
package com.nuance.nmdp.speechkit;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

public class SpeechKit {

	private final Context context;
	private Recognizer current;

	private SpeechKit(Context context) {
		this.context = context;
	}

	public static SpeechKit initialize(Context context, String appId, String server, int port, boolean ssl, byte[] appKey) {
		Log.i("SpeechKit", "init " + appId + " " + server + ":" + port);
		return new SpeechKit(context);
	}

	public void connect() {
	}

	public Prompt defineAudioPrompt(int resId) {
		return new Prompt(resId, 0);
	}

	/**
	 * The prompts are ignored and none is played, unlike SpeechKit, which plays them at recording
	 * start, stop, result and error.
	 */
	public void setDefaultRecognizerPrompts(Prompt recordingStart, Prompt recordingStop, Prompt result, Prompt error) {
	}

	public Recognizer createRecognizer(String type, int endOfSpeech, String language, Recognizer.Listener listener, Handler handler) {
		current = new Recognizer(context, listener, handler);
		return current;
	}

	public void cancelCurrent() {
		if (current != null) {
			current.cancel();
			current = null;
		}
	}

	public void release() {
		cancelCurrent();
	}
}
