/*
 * Speaks text through a lazily created SynthesizerPlayer and reports back through the player's
 * listener callbacks. text2Speech stores the text and creates the player on first use. On every
 * call it reapplies voice, speed, volume and background sound from the package-named
 * SharedPreferences, then plays with this object as listener. onPlayBegin shows the stored text in
 * a Toast posted to the main looper, and onEnd forwards to the end listener if one is set. close
 * drops the listener before cancelling the player, so the next text2Speech builds a new player.
 */
package com.almefen.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.Toast;

import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SynthesizerPlayer;
import com.iflytek.speech.SynthesizerPlayerListener;
import com.ixdatro.R;
import com.almefen.base.OnText2SpeechEndListener;
import com.almefen.base.TTS;

/**
 * 科大讯飞语音合成，同IFlySpeechImpl的TTS部分。
 * Built on a worker thread, so the constructor makes no Toast or Handler.
 */
public class IFlyTTSImpl implements TTS, SynthesizerPlayerListener {

	private static final String APPID = "appid=YOUR_APP_ID";

	/**
	 * Kept for resources, preferences and the main looper that onPlayBegin posts to.
	 */
	private Context context;
	private OnText2SpeechEndListener text2SpeechEndListener;
	private SharedPreferences mSharedPreferences;
	private SynthesizerPlayer mSynthesizerPlayer;
	/**
	 * The last text given to text2Speech. onPlayBegin reads it at callback time, so a second call
	 * before playback begins makes the Toast show the newer text.
	 */
	private String ttsText;

	public IFlyTTSImpl(Context context) {
		this.context = context;
		// text2Speech reads the TTS settings from this file on every call.
		mSharedPreferences = context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);
	}

	@Override
	public void text2Speech(String text) {
		this.ttsText = text;
		// Created once and reused until close sets it back to null.
		if (mSynthesizerPlayer == null) {
			mSynthesizerPlayer = SynthesizerPlayer.createSynthesizerPlayer(context, APPID);
		}
		// Settings are read on each call, so a preference change applies to the next utterance
		// without rebuilding the player. Speed defaults to 60 and volume to 50 when their keys are
		// absent.
		mSynthesizerPlayer.setVoiceName(mSharedPreferences.getString(
				getString(R.string.preference_key_tts_role),
				getString(R.string.preference_default_tts_role)));
		mSynthesizerPlayer.setSpeed(mSharedPreferences.getInt(
				getString(R.string.preference_key_tts_speed), 60));
		mSynthesizerPlayer.setVolume(mSharedPreferences.getInt(
				getString(R.string.preference_key_tts_volume), 50));
		mSynthesizerPlayer.setBackgroundSound(mSharedPreferences.getString(
				getString(R.string.preference_key_tts_music),
				getString(R.string.preference_default_tts_music)));
		// this is passed as listener, so this object's onPlayBegin and onEnd receive the playback
		// callbacks.
		mSynthesizerPlayer.playText(text, null, this);
	}

	public void onBufferPercent(int percent, int beginPos, int endPos) {
	}

	/**
	 * Runs whether or not error is set; error is never examined, and the listener hears of the end
	 * either way.
	 */
	public void onEnd(SpeechError error) {
		if (text2SpeechEndListener != null) {
			text2SpeechEndListener.text2SpeechEnd();
		}
	}

	/**
	 * 显示正在朗读的文字（在主线程）
	 */
	public void onPlayBegin() {
		// Formatted on the callback thread. Only the Toast itself is posted to the main looper,
		// because a Toast needs a looper thread.
		final String text = String.format(getString(R.string.tts_toast_format), ttsText);
		new Handler(context.getMainLooper()).post(new Runnable() {
			public void run() {
				Toast.makeText(context, text, Toast.LENGTH_LONG).show();
			}
		});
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
	public void setOnText2SpeechEndListener(OnText2SpeechEndListener text2SpeechEndListener) {
		this.text2SpeechEndListener = text2SpeechEndListener;
	}

	private String getString(int id) {
		return context.getResources().getString(id);
	}

	@Override
	public void close() {
		// Cleared first, so no end notification reaches the old listener once close has run.
		text2SpeechEndListener = null;
		if (mSynthesizerPlayer != null) {
			mSynthesizerPlayer.cancel();
			mSynthesizerPlayer = null;
		}
	}
}
