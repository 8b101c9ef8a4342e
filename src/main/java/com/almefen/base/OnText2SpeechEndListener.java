/*
 * Callback fired when a text-to-speech playback has finished.
 */
package com.almefen.base;

public interface OnText2SpeechEndListener {

	public void text2SpeechEnd();
}
