// Stand-in for the Nuance SpeechKit recognizer: "hears" what the user types into its own small box.
package com.nuance.nmdp.speechkit;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class Recognizer {

	public interface Listener {
		void onResults(Recognizer recognizer, Recognition results);

		void onRecordingDone(Recognizer recognizer);

		void onRecordingBegin(Recognizer recognizer);

		void onError(Recognizer recognizer, SpeechError error);
	}

	private final Context context;
	private final Listener listener;
	private final Handler handler;
	private Dialog dialog;
	private EditText box;
	private boolean recording;
	private boolean cancelled;

	Recognizer(Context context, Listener listener, Handler handler) {
		this.context = context;
		this.listener = listener;
		this.handler = handler != null ? handler : new Handler(Looper.getMainLooper());
	}

	public void start() {
		if (recording || cancelled) {
			return;
		}
		recording = true;
		dialog = new Dialog(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		box = new EditText(context);
		Button ok = new Button(context);
		ok.setText("OK");
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				stopRecording();
			}
		});
		layout.addView(box);
		layout.addView(ok);
		dialog.setContentView(layout);
		try {
			dialog.show();
		} catch (RuntimeException e) {
			Log.w("Recognizer", "text box not shown: " + e);
		}
		handler.post(new Runnable() {
			public void run() {
				if (!cancelled) {
					listener.onRecordingBegin(Recognizer.this);
				}
			}
		});
	}

	public void stopRecording() {
		if (!recording) {
			return;
		}
		recording = false;
		final String text = box.getText().toString().trim();
		dialog.dismiss();
		handler.post(new Runnable() {
			public void run() {
				if (!cancelled) {
					listener.onRecordingDone(Recognizer.this);
					listener.onResults(Recognizer.this, new Recognition(text));
				}
			}
		});
	}

	public void cancel() {
		cancelled = true;
		recording = false;
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	// The typed length stands in for the loudness heard so far.
	public float getAudioLevel() {
		return recording && box != null ? box.getText().length() : 0f;
	}
}
