/*
 * Starts the platform recognizer activity with a request code and reads the candidate texts back
 * in onActivityResult, which the host activity has to forward; the texts go to the speech-to-text
 * listener. One toast, created with empty text in the constructor, is reused through setText and
 * show and cancelled in close.
 */
package com.almefen.impl;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.Toast;

import com.almefen.base.ISpeech;
import com.almefen.base.OnSpeech2TextEndListener;
import com.almefen.base.OnText2SpeechEndListener;
import com.chat.utility.Global;

import java.util.ArrayList;

/**
 * 谷歌语音实现类，文字转语音暂未实现
 * 
 *
 */
public class GoogleSpeechImpl implements ISpeech {

	private Activity activity;
	private OnText2SpeechEndListener text2SpeechEndListener;
	private OnSpeech2TextEndListener speech2TextEndListener;
	
	private Toast toast;

	public GoogleSpeechImpl(Activity activity) {
		this.activity = activity;

		// Created with empty text; each caller sets the text before showing it.
		toast = Toast.makeText(activity, "", Toast.LENGTH_LONG);
	}

	@Override
	public void text2Speech(String text) {
		toast.setText("sorry,暂未实现");
		toast.show();
	}

	@Override
	public OnText2SpeechEndListener getOnText2SpeechEndListener() {
		return text2SpeechEndListener;
	}

	@Override
	public void setOnText2SpeechEndListener(
			OnText2SpeechEndListener text2SpeechEndListener) {
		this.text2SpeechEndListener = text2SpeechEndListener;
	}

	@Override
	public void speech2Text() {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
				RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "请讲话");
		// onActivityResult checks this same request code first, so results of the host's other
		// activities are skipped.
		activity.startActivityForResult(intent, Global.VOICE_RECOGNITION_REQUEST_CODE);
	}

	@Override
	public OnSpeech2TextEndListener getOnSpeech2TextEndListener() {
		return speech2TextEndListener;
	}

	@Override
	public void setOnSpeech2TextEndListener(
			OnSpeech2TextEndListener speech2TextEndListener) {
		this.speech2TextEndListener = speech2TextEndListener;
	}

	/**
	 * Called by the host activity with its own result; anything but a successful result with data
	 * for the recognition request code is ignored.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != Global.VOICE_RECOGNITION_REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		// 取得语音的字符
		ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
		// 发回Speech2TextEndListener 结束事件
		speech2TextEndListener.analyseSpeechText(matches);
	}

	/**
	 * Must be the last call: text2Speech uses the toast field that this sets to null.
	 */
	@Override
	public void close() {
		text2SpeechEndListener = null;
		speech2TextEndListener = null;

		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}
}
