/*
 * Provides speech synthesis and recognition through the iFlytek library, with its settings kept in
 * the app's private preferences. Synthesis uses one lazily built player and reports back through
 * this object's player callbacks. Recognition first uploads a key list once per instance to obtain
 * a grammar id, saves it, then shows the recognizer dialog and hands each run's gathered results
 * to the listener. The constructor logs in first because the library needs that before any speech
 * call.
 */
package com.almefen.impl;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechConfig;
import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SpeechListener;
import com.iflytek.speech.SpeechUser;
import com.iflytek.speech.SynthesizerPlayer;
import com.iflytek.speech.SynthesizerPlayerListener;
import com.iflytek.ui.RecognizerDialog;
import com.iflytek.ui.RecognizerDialogListener;
import com.iflytek.ui.UploadDialog;
import com.ixdatro.R;
import com.almefen.base.ISpeech;
import com.almefen.base.OnSpeech2TextEndListener;
import com.almefen.base.OnText2SpeechEndListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * 科大讯飞实现类
 * 
 */
public class IFlySpeechImpl implements ISpeech, SynthesizerPlayerListener {

	private Activity activity;
	private OnText2SpeechEndListener text2SpeechEndListener;
	private OnSpeech2TextEndListener speech2TextEndListener;

	private SharedPreferences mSharedPreferences;

	private static final String APPID = "appid=YOUR_APP_ID";

	private SynthesizerPlayer mSynthesizerPlayer;

	private RecognizerDialog isrDialog;
	private static final String KEY_GRAMMAR_ID = "isr_grammar_id";
	/**
	 * Loaded from preferences in the constructor and replaced by each successful upload; null
	 * until one of these has happened.
	 */
	private String mGrammarId;
	/**
	 * Kept only in memory, so each new instance uploads again even when a grammar id is already
	 * stored.
	 */
	private boolean isContactUpload = false;

	private ArrayList<String> matches = null;

	/**
	 * Remembered so onPlayBegin can show the text being spoken.
	 */
	private String ttsText;
	private Toast toast;

	public IFlySpeechImpl(Activity activity) {
		this.activity = activity;

		// 应用程序在使用语音能力之前必须初始化，否则无法使用。
		SpeechUser.getUser().login(this.activity, null, null,
				APPID, null);

		mSharedPreferences = activity.getSharedPreferences(
				activity.getPackageName(), Context.MODE_PRIVATE);

		// 读取本地保存语法id号
		mGrammarId = mSharedPreferences.getString(KEY_GRAMMAR_ID, null);

		toast = Toast.makeText(activity, "", Toast.LENGTH_LONG);
	}

	@Override
	public void text2Speech(String text) {

		// The player is created on first use only; the settings that follow are read from
		// preferences on every call, so a changed setting applies from the next text on.
		this.ttsText = text;

		// 初始化语音合成对象
		if (mSynthesizerPlayer == null) {
			mSynthesizerPlayer = SynthesizerPlayer.createSynthesizerPlayer(
					activity, APPID);
		}

		// 设置发音人
		String role = mSharedPreferences.getString(
				getString(R.string.preference_key_tts_role),
				getString(R.string.preference_default_tts_role));
		// Speed and volume below fall back to 60 and 50 when no preference is stored.
		mSynthesizerPlayer.setVoiceName(role);

		// 设置语速
		int speed = mSharedPreferences.getInt(getString(R.string.preference_key_tts_speed), 60);
		mSynthesizerPlayer.setSpeed(speed);

		// 设置音量
		int volume = mSharedPreferences.getInt(getString(R.string.preference_key_tts_volume), 50);
		mSynthesizerPlayer.setVolume(volume);

		// 设置背景音乐类型
		String music = mSharedPreferences.getString(getString(R.string.preference_key_tts_music),
						getString(R.string.preference_default_tts_music));
		mSynthesizerPlayer.setBackgroundSound(music);

		mSynthesizerPlayer.playText(text, null, this);
	}

	@Override
	public void speech2Text() {

		// The first call in an instance uploads the key list before recognizing; later calls go
		// straight to the dialog.
		if (!isContactUpload) {
			toast.setText("正在初始化数据，请稍后...");
			toast.show();

			UploadDialog uploadDialog = new UploadDialog(activity);
			uploadDialog.setListener(uploadListener);

			try {
				uploadDialog.setContent("keys", "这里应该是联系人名称，后来取消"
						.getBytes("UTF-8"), "subject=asr,data_type=keylist");

				uploadDialog.setTitle("初始化...");

				// 显示上传对话框
				uploadDialog.show();
			} catch (UnsupportedEncodingException e) {
				// If the encoding fails, recognition still starts, only without a fresh upload.
				e.printStackTrace();

				showISRDialog();
			}

		} else {
			// 开启ISRDialog
			showISRDialog();
		}

	}

	private SpeechListener uploadListener = new SpeechListener() {
		public void onData(byte[] data) {
			// Decoded with the platform default charset and saved at once, so later instances
			// start with this id.
			mGrammarId = new String(data);

			// 保存语法id
			SharedPreferences.Editor editor = mSharedPreferences.edit();
			editor.putString(KEY_GRAMMAR_ID, mGrammarId);
			editor.commit();
		}

		public void onEnd(SpeechError error) {
			if (error == null) {
				// Only a successful upload marks the instance as uploaded and opens the
				// recognizer; after an error the next speech2Text tries the upload again.
				isContactUpload = true;
				showISRDialog();
			}
		}

		@Override
		public void onEvent(int eventType, Bundle params) {

		}
	};

	private void showISRDialog() {
		if (isrDialog == null) {
			// 初始化
			isrDialog = new RecognizerDialog(activity, APPID);
			isrDialog.setListener(recognizerDialogListener);
			// 设置音频采样率
			isrDialog.setSampleRate(SpeechConfig.RATE.rate16k);
			// The grammar id is read only when the dialog is first built; later changes to
			// mGrammarId don't reach an existing dialog.
			isrDialog.setEngine(null, null, mGrammarId);
		}

		matches = new ArrayList<String>();

		isrDialog.show();
	}

	private RecognizerDialogListener recognizerDialogListener = new RecognizerDialogListener() {
		public void onResults(ArrayList<RecognizerResult> results,
				boolean isLast) {

			// Unlike the recognizer-only class, every result text is kept, full stops included.
			ArrayList<String> valuableResults = new ArrayList<String>();
			for (RecognizerResult result : results) {
				valuableResults.add(result.text);
			}

			matches.addAll(valuableResults);
		}

		/**
		 * 识别结束回调.
		 */
		public void onEnd(SpeechError error) {
			// Errors end the run silently; the listener is told only after success.
			if (error == null) {
				// 结束ISRDialog，开始分析语音文字
				speech2TextEndListener.analyseSpeechText(matches);
			}
		}

	};

	/**
	 * 被系统回调
	 */
	public void onBufferPercent(int percent, int beginPos, int endPos) {
	}

	/**
	 * Called at the end of every synthesis, with or without an error, and always notifies the
	 * text-to-speech listener.
	 */
	public void onEnd(SpeechError error) {
		text2SpeechEndListener.text2SpeechEnd();
	}

	public void onPlayBegin() {
		// 显示文字
		toast.setText(ttsText);
		toast.show();
	}

	public void onPlayPaused() {
	}

	public void onPlayPercent(int percent, int beginPos, int endPos) {
	}

	public void onPlayResumed() {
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
	public OnSpeech2TextEndListener getOnSpeech2TextEndListener() {
		return speech2TextEndListener;
	}

	@Override
	public void setOnSpeech2TextEndListener(
			OnSpeech2TextEndListener speech2TextEndListener) {
		this.speech2TextEndListener = speech2TextEndListener;
	}

	/**
	 * @return the activity
	 */
	public Activity getActivity() {
		return activity;
	}

	/**
	 * @param activity
	 *            the activity to set
	 */
	public void setActivity(Activity activity) {
		// Only later resource lookups and a newly built player or dialog use the new activity; the
		// preferences and the toast keep the old one.
		this.activity = activity;
	}

	private String getString(int id) {
		return activity.getResources().getString(id);
	}

	@Override
	public void close() {
		text2SpeechEndListener = null;
		speech2TextEndListener = null;

		// Must be the last call: text2Speech and speech2Text use the preferences and toast that
		// close sets to null.
		mSharedPreferences = null;

		if (mSynthesizerPlayer != null) {
			mSynthesizerPlayer.cancel();
			mSynthesizerPlayer = null;
		}

		if (isrDialog != null) {
			isrDialog.cancel();
			isrDialog = null;
		}

		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}

}
