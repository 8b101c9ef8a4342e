// Stand-in for the iFly speech SDK: listener of data requests such as uploads.
package com.iflytek.speech;

import android.os.Bundle;

public interface SpeechListener {

	void onData(byte[] data);

	void onEnd(SpeechError error);

	void onEvent(int eventType, Bundle params);
}
