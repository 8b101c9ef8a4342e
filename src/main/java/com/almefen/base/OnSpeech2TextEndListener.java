/*
 * Callback that receives the candidate texts once a recognition run ends.
 */
package com.almefen.base;

import java.util.ArrayList;

public interface OnSpeech2TextEndListener {

	public void analyseSpeechText(ArrayList<String> matches);

}
