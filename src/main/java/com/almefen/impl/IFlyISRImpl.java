/*
 * Recognizes speech through the iFlytek recognizer dialog. speech2Text shows the dialog, which is
 * built once and then reused; each run starts a fresh result list that onResults extends batch by
 * batch, and onEnd hands that list to the listener when no error occurred.
 */
package com.almefen.impl;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechConfig;
import com.iflytek.speech.SpeechError;
import com.iflytek.ui.RecognizerDialog;
import com.iflytek.ui.RecognizerDialogListener;
import com.talvovia.main.MyBaseActivity;
import com.almefen.base.ISR;
import com.almefen.base.OnSpeech2TextEndListener;

import java.util.ArrayList;

/**
 * 科大讯飞，语音识别实现
 * 
 */
public class IFlyISRImpl implements ISR {

	private MyBaseActivity activity;

	private OnSpeech2TextEndListener speech2TextEndListener;

	private RecognizerDialog isrDialog;
	private static final String APPID = "appid=YOUR_APP_ID";

	/**
	 * Replaced by a new list on every showing, so results of one run never mix with the previous
	 * run's.
	 */
	private ArrayList<String> matches = null;

	public IFlyISRImpl(MyBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void speech2Text() {
		showISRDialog();
	}

	private void showISRDialog() {
		if (isrDialog == null) {
			// 初始化
			isrDialog = new RecognizerDialog(activity, APPID);
			isrDialog.setListener(recognizerDialogListener);
			// 设置音频采样率
			isrDialog.setSampleRate(SpeechConfig.RATE.rate16k);
			isrDialog.setEngine("sms", null, null);
		}

		matches = new ArrayList<String>();

		isrDialog.show();
	}

	private RecognizerDialogListener recognizerDialogListener = new RecognizerDialogListener() {
		public void onResults(ArrayList<RecognizerResult> results,
				boolean isLast) {

			// 把句号去除掉
			ArrayList<String> valuableResults = new ArrayList<String>();
			// Drops only results whose entire text is the full stop character; for batch texts
			// "hi" and "。" only "hi" is added.
			for (RecognizerResult result : results) {
				String text = result.text;
				if (!text.equals("。")) {
					valuableResults.add(text);
				}
			}

			matches.addAll(valuableResults);
		}

		/**
		 * 识别结束回调.
		 */
		public void onEnd(SpeechError error) {
			// On error nothing is reported, so the listener hears only about successful runs.
			if (error == null) {
				// 结束ISRDialog，开始分析语音文字
				speech2TextEndListener.analyseSpeechText(matches);
			}
		}

	};

	@Override
	public void setOnSpeech2TextEndListener(
			OnSpeech2TextEndListener speech2TextEndListener) {
		this.speech2TextEndListener = speech2TextEndListener;
	}

	@Override
	public OnSpeech2TextEndListener getOnSpeech2TextEndListener() {
		return this.speech2TextEndListener;
	}

	@Override
	public void close() {
		if (isrDialog != null) {
			isrDialog.cancel();
			isrDialog = null;
		}
		// Clears the list in place, which also empties any list a listener received from onEnd.
		if (matches != null) {
			matches.clear();
			matches = null;
		}

		speech2TextEndListener = null;
	}
}
