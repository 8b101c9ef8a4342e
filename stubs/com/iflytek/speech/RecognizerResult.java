// Stand-in for the iFly speech SDK: one recognised piece of text.
package com.iflytek.speech;

public class RecognizerResult {

	public String text;

	public RecognizerResult(String text) {
		this.text = text;
	}
}
