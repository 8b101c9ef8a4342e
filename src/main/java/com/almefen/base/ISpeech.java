/*
 * Combines text-to-speech and recognition in one object; one close serves both parents.
 */
package com.almefen.base;

public interface ISpeech extends TTS,ISR {
	
	public void close();

}
