// Stand-in for the iFly speech SDK: recognition settings.
package com.iflytek.speech;

public class SpeechConfig {

	public enum RATE {
		rate8k, rate16k
	}
}
