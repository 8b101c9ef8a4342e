// Stand-in for the iFly upload dialog: there is no upload service, so showing it ends the upload at once.
package com.iflytek.ui;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.iflytek.speech.SpeechListener;

public class UploadDialog extends Dialog {

	private SpeechListener listener;

	public UploadDialog(Context context) {
		super(context);
	}

	public void setListener(SpeechListener listener) {
		this.listener = listener;
	}

	public void setContent(String name, byte[] data, String params) {
		Log.i("UploadDialog", "upload " + name + " (" + data.length + " bytes) " + params);
	}

	@Override
	public void show() {
		super.show();
		dismiss();
		if (listener != null) {
			listener.onEnd(null);
		}
	}
}
