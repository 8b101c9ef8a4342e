// Stand-in for the iFly recognition dialog: "hears" the text typed into its own box instead of the microphone.
package com.iflytek.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechConfig;

import java.util.ArrayList;

public class RecognizerDialog extends Dialog {

	private final EditText box;
	private RecognizerDialogListener listener;

	public RecognizerDialog(Context context, String params) {
		super(context);
		setTitle("请说话");
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		box = new EditText(context);
		Button confirm = new Button(context);
		confirm.setText("说完了");
		confirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				hear();
			}
		});
		layout.addView(box);
		layout.addView(confirm);
		setContentView(layout);
	}

	public void setListener(RecognizerDialogListener listener) {
		this.listener = listener;
	}

	/**
	 * Ignores the rate; in the iFly SDK it sets the sample rate of the recorded audio.
	 */
	public void setSampleRate(SpeechConfig.RATE rate) {
	}

	/**
	 * Also ignored; in the iFly SDK it chooses the recognition engine.
	 */
	public void setEngine(String engine, String params, String grammar) {
	}

	@Override
	public void show() {
		box.setText("");
		super.show();
	}

	// Nothing typed means nothing heard: no results, only the end.
	private void hear() {
		String text = box.getText().toString().trim();
		if (listener != null) {
			if (text.length() > 0) {
				ArrayList<RecognizerResult> results = new ArrayList<RecognizerResult>();
				results.add(new RecognizerResult(text));
				listener.onResults(results, true);
			}
			listener.onEnd(null);
		}
		dismiss();
	}
}
