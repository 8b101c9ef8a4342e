/*
 * Contract for a speech recognizer: speech2Text starts recognition, the listener set here receives
 * the result later, and close releases the recognizer.
 */
package com.almefen.base;

public interface ISR {

	/**
	 * 将录音内容识别为文字
	 */
	public void speech2Text();

	/**
	 * 设置 Speech2TextEndListener
	 */
	public void setOnSpeech2TextEndListener(
			OnSpeech2TextEndListener speech2TextEndListener);

	/**
	 * 获得Speech2TextEndListener，方便在外边实现类中调用
	 * 
	 * @return onSpeech2TextEnd speech2TextEndListener
	 */
	public OnSpeech2TextEndListener getOnSpeech2TextEndListener();

	/**
	 * 当不需要时关闭ISR
	 */
	public void close();

}
