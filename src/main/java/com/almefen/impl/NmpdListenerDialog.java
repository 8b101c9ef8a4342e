/*
 * Dialog showing a listening state: status text, a level reading, a progress bar visible only
 * while recording, and a stop button. The caller drives it through setters and must call prepare
 * to attach the stop action, because the button has no listener otherwise.
 */
package com.almefen.impl;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixdatro.R;

/**
 * Nuance 录音对话框：状态文字、录音进度、音量和停止按钮
 */
public class NmpdListenerDialog extends Dialog {

	private TextView statusText;
	private TextView levelText;
	private ProgressBar progress;
	private Button stopButton;
	private boolean recording;

	public NmpdListenerDialog(Context context) {
		super(context);
		setContentView(R.layout.nmpd_dialog);
		setTitle(R.string.lisdialogTilte);
		statusText = (TextView) findViewById(R.id.text_listeningStatus);
		levelText = (TextView) findViewById(R.id.text_recordLevel);
		progress = (ProgressBar) findViewById(R.id.progress_listening);
		stopButton = (Button) findViewById(R.id.btn_listeningStop);
		// Starts out not recording, so the progress bar stays hidden until setRecording(true).
		setRecording(false);
	}

	public void setText(String text) {
		statusText.setText(text);
	}

	public void setStoppable(boolean stoppable) {
		stopButton.setEnabled(stoppable);
	}

	public void setRecording(boolean recording) {
		this.recording = recording;
		// INVISIBLE rather than GONE keeps the bar's space, so the layout does not shift when
		// recording toggles.
		progress.setVisibility(recording ? View.VISIBLE : View.INVISIBLE);
	}

	public boolean isRecording() {
		return recording;
	}

	public void setLevel(String level) {
		levelText.setText(level);
	}

	/**
	 * Replaces any earlier listener. The dialog never dismisses itself on stop.
	 */
	public void prepare(View.OnClickListener stop) {
		stopButton.setOnClickListener(stop);
	}
}
