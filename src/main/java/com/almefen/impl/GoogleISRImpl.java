/*
 * Recognizes speech by launching the platform's speech recognition activity, then turns that
 * activity's result into a list of candidate texts for the listener.
 */
package com.almefen.impl;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;

import com.almefen.base.ISR;
import com.almefen.base.OnSpeech2TextEndListener;
import com.chat.utility.Global;

import java.util.ArrayList;

/**
 * 谷歌语音识别实现
 * 
 */
public class GoogleISRImpl implements ISR {

	private Activity activity;
	/**
	 * Must be set before a result arrives, since onActivityResult calls it unconditionally.
	 */
	private OnSpeech2TextEndListener speech2TextEndListener;

	public GoogleISRImpl(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void speech2Text() {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		// 设置语言模式
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		// 设置提示语
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "请讲话");
		// 开始执行我们的Intent、语音识别
		activity.startActivityForResult(intent, Global.VOICE_RECOGNITION_REQUEST_CODE);
	}

	@Override
	public void setOnSpeech2TextEndListener(
			OnSpeech2TextEndListener speech2TextEndListener) {
		this.speech2TextEndListener = speech2TextEndListener;
	}

	@Override
	public OnSpeech2TextEndListener getOnSpeech2TextEndListener() {
		return this.speech2TextEndListener;
	}

	/**
	 * Results go to the activity, not to this object, so the activity must pass its
	 * onActivityResult arguments here; other request codes, cancelled runs and missing data are
	 * ignored.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != Global.VOICE_RECOGNITION_REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		// 取得语音的字符
		ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
		// 分析录音数组——语音识别成文字后的一些处理工作
		speech2TextEndListener.analyseSpeechText(matches);
	}

	@Override
	public void close() {
		// Only the listener is dropped; the activity reference stays.
		this.speech2TextEndListener = null;
	}

}
