/*
 * Contract for speaking text: text2Speech starts playback, the listener set here is told when it
 * ends, and close releases the engine.
 */
package com.almefen.base;

public interface TTS {

	/**
	 * 将文本内容转换为语音
	 * 
	 * @param text
	 *            要转换的文本内容
	 */
	public void text2Speech(String text);

	/**
	 * 设置Text2SpeechEndListener
	 */
	public void setOnText2SpeechEndListener(
			OnText2SpeechEndListener text2SpeechEndListener);

	/**
	 * 获得Text2SpeechEndListener，方便在外边实现类中调用
	 * 
	 * @return text2SpeechEndListener
	 */
	public OnText2SpeechEndListener getOnText2SpeechEndListener();
	

	/**
	 * 当不需要时，关闭TTS
	 */
	public void close();

}
