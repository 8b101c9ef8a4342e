// Stand-in for the Nuance SpeechKit SDK: a sound or vibration played around recording.
package com.nuance.nmdp.speechkit;

public class Prompt {

	final int audioResId;
	final int vibrationMs;

	Prompt(int audioResId, int vibrationMs) {
		this.audioResId = audioResId;
		this.vibrationMs = vibrationMs;
	}

	public static Prompt vibration(int ms) {
		return new Prompt(0, ms);
	}
}
