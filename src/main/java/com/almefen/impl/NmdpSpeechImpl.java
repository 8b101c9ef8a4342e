/*
 * Provides speech-to-text through the SpeechKit recognizer and drives a listening dialog that
 * shows each stage of a session. speech2Text shows the dialog and starts a dictation recognizer.
 * The recognizer's callbacks arrive through the activity's handler; they update the dialog text,
 * the stop button and the audio level, then either pass every recognized text to the
 * speech-to-text listener or show the error in a toast. The dialog's dismiss listener cancels any
 * leftover recognizer and rebuilds the dialog until onDestroy sets the destroyed flag. close
 * releases the static SpeechKit, which all instances share.
 */
package com.almefen.impl;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.talvovia.main.MyBaseActivity;
import com.ixdatro.R;
import com.nuance.nmdp.speechkit.Prompt;
import com.nuance.nmdp.speechkit.Recognition;
import com.nuance.nmdp.speechkit.Recognizer;
import com.nuance.nmdp.speechkit.SpeechError;
import com.nuance.nmdp.speechkit.SpeechKit;
import com.almefen.base.ISpeech;
import com.almefen.base.OnSpeech2TextEndListener;
import com.almefen.base.OnText2SpeechEndListener;

import java.util.ArrayList;

public class NmdpSpeechImpl implements ISpeech {

	/**
	 * Dialog id passed to the activity's showDialog, dismissDialog and removeDialog, and matched
	 * in onCreateDialog and onPrepareDialog.
	 */
	private static final int LISTENING_DIALOG = 0;
	private NmpdListenerDialog listenerDialog;
	private Toast toast;
	private OnText2SpeechEndListener text2SpeechEndListener;
	private OnSpeech2TextEndListener speech2TextEndListener;
	
	/**
	 * Recognizer of the session in progress, or null when idle; onError compares against it to
	 * ignore callbacks from a replaced or cleared recognizer, and the level poller stops once it
	 * is null.
	 */
	private Recognizer currentRecognizer;
	private MyBaseActivity activity;
	
	private Handler handler;
	
	
	/**
	 * Static, so one SpeechKit is shared by every instance of this class; a later constructor
	 * overwrites it, and close releases it and sets it to null for all of them.
	 */
	private static SpeechKit speechKit;

	public NmdpSpeechImpl(MyBaseActivity activity) {
		this.activity = activity;
		
		handler = activity.getHandler();
		toast = Toast.makeText(activity, "", Toast.LENGTH_LONG);
		// Reuses a SpeechKit the activity kept across a configuration change; only when there is
		// none is a new one initialized and connected.
		speechKit = (SpeechKit) activity.getLastNonConfigurationInstance();
		if (speechKit == null) {
			speechKit = SpeechKit.initialize(activity.getApplication().getApplicationContext(), AppInfo.SpeechKitAppId, AppInfo.SpeechKitServer, AppInfo.SpeechKitPort, AppInfo.SpeechKitSsl, AppInfo.SpeechKitApplicationKey);
			speechKit.connect();
			Prompt beep = speechKit.defineAudioPrompt(R.raw.beep);
			// Sets the beep and a 100 ms vibration as the first two default recognizer prompts and
			// leaves the other two unset.
			speechKit.setDefaultRecognizerPrompts(beep, Prompt.vibration(100), null, null);
		}
		// Cleared before the dialog is built so its dismiss listener keeps recreating the dialog
		// until onDestroy runs.
		destroyed = false;
		createListeningDialog();
	}
	
	@Override
	public void text2Speech(String text) {
		/**********语音发声***************/
		toast.setText("sorry,暂未实现");
		toast.show();
	}

	@Override
	public OnText2SpeechEndListener getOnText2SpeechEndListener() {
		return text2SpeechEndListener;
	}

	@Override
	public void setOnText2SpeechEndListener(
			OnText2SpeechEndListener onText2SpeechEndListener) {
		this.text2SpeechEndListener = onText2SpeechEndListener;
	}

	@Override
	public void speech2Text() {
		// The dialog opens in the initializing state with the stop button disabled;
		// onRecordingBegin enables it once audio is being captured.
		listenerDialog.setText("初始化...");
		activity.showDialog(LISTENING_DIALOG);
		listenerDialog.setStoppable(false);
		// Builds a dictation recognizer for the cn_MA language; passing the handler makes every
		// callback below run on that handler's thread, which is what lets them update the dialog.
		currentRecognizer = speechKit.createRecognizer("dictation", 2, "cn_MA", new Recognizer.Listener() {
            @Override
            public void onResults(Recognizer recognizer, Recognition results) {
                ArrayList<String> results4return = new ArrayList<String>();
                // Dismisses only if the dialog is still showing; dismissing fires the dismiss
                // listener, which rebuilds the dialog for the next session.
                if (listenerDialog.isShowing()) {
                	activity.dismissDialog(LISTENING_DIALOG);
                }
                currentRecognizer = null;
                listenerDialog.setRecording(false);
                // Copies the text of each result in the recognizer's order, so three candidates
                // become a list of three strings, which is handed to the listener for semantic
                // analysis.
                int count = results.getResultCount();
                for (int i = 0; i < count; i++) {
                    Recognition.Result result = results.getResult(i);
                    results4return.add(result.getText());
                }
                //调用语意分析引擎
                speech2TextEndListener.analyseSpeechText(results4return);
            }
 
            public void onRecordingDone(Recognizer recognizer) {
            	listenerDialog.setText("处理中...");
            	listenerDialog.setStoppable(false);
            	listenerDialog.setRecording(false);
            	// Clears the level readout; the poller has already stopped because recording is
            	// now false.
            	listenerDialog.setLevel("");
            }
 
            public void onRecordingBegin(Recognizer recognizer) {
            	listenerDialog.setText("请讲话...");
            	listenerDialog.setStoppable(true);
            	listenerDialog.setRecording(true);
           
                // Reads the audio level every 500 ms by reposting itself, and stops on its own
                // once recording ends or currentRecognizer is cleared, so it never has to be
                // removed from the handler.
                Runnable updateLevel = new Runnable() {
                    public void run() {
                        if (listenerDialog != null && listenerDialog.isRecording() && currentRecognizer != null) {
                            listenerDialog.setLevel(Float.toString(currentRecognizer.getAudioLevel()));
                            handler.postDelayed(this, 500);
                        }
                    }
                };
                // The first run happens at once, so the level appears without a 500 ms delay.
                updateLevel.run();
            }
 
            public void onError(Recognizer recognizer, SpeechError e) {
                // Errors from any recognizer other than the current one are ignored, so a stale
                // session cannot close the dialog of a newer one.
                if (recognizer == currentRecognizer) {
                    if (listenerDialog.isShowing()) {
                    	activity.dismissDialog(LISTENING_DIALOG);
                    }
                    currentRecognizer = null;
                    listenerDialog.setRecording(false);
                    String errorMessage = e.getErrorDetail();
                    String suggestion = e.getSuggestion();
                    // A missing suggestion becomes empty so the toast does not print the word
                    // null.
                    if (suggestion == null) suggestion = "";
                    toast.setText(errorMessage + "\n" + suggestion);
                    toast.show();
                }
            }
        }, handler);
		currentRecognizer.start();
	}

	@Override
	public OnSpeech2TextEndListener getOnSpeech2TextEndListener() {
		return speech2TextEndListener;
	}

	@Override
	public void setOnSpeech2TextEndListener(
			OnSpeech2TextEndListener onSpeech2TextEndListener) {
		this.speech2TextEndListener = onSpeech2TextEndListener;
	}

	public void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case LISTENING_DIALOG:
            	// Rebinds the stop button each time the dialog is about to show; it ends recording
            	// but lets recognition finish, so onResults or onError still follows.
            	listenerDialog.prepare(new View.OnClickListener() {
            	    @Override
                    public void onClick(View v) {
            	    	// Stop button used to stop manually.
                        if (currentRecognizer != null) {
                            currentRecognizer.stopRecording();
                        }
                    }
            	});
                break;
            default:
                break;
        }
    }
	
	/**
	 * Returns the current listening dialog for LISTENING_DIALOG and null for any other id.
	 */
	public Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case LISTENING_DIALOG:
            	dialog = listenerDialog;
                break;
            default:
                break;
        }
        return dialog;
    }

	/**
	 * Set by onDestroy; stops the dismiss listener from rebuilding the dialog after the activity
	 * is gone.
	 */
	private boolean destroyed;
	public void onDestroy() {
		destroyed = true;
		if (currentRecognizer != null) {
			currentRecognizer.cancel();
			currentRecognizer = null;
		}
	}

	private void createListeningDialog() {
		listenerDialog = new NmpdListenerDialog(activity);
		listenerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                // In case it is stuck - should not be.
                if (currentRecognizer != null) {
                    currentRecognizer.cancel();
                    currentRecognizer = null;
                }
                //再次创建对话框
                if (destroyed == false) {
                	// Removing the id makes the activity drop its cached dialog, so the next
                	// showDialog calls onCreateDialog again and gets the fresh instance built
                	// here.
                	activity.removeDialog(LISTENING_DIALOG);
                	createListeningDialog();
                }
            }
        });
	}
	
	/**
     * To access Nuance application parts, they must match values compiled into the app.
     */
    private static class AppInfo {
    	
    	public static final String SpeechKitAppId = "YOUR_SPEECHKIT_APP_ID";
		public static final String SpeechKitServer = "sandbox.nmdp.nuancemobility.net";
		public static final int SpeechKitPort = 443;
		public static final boolean SpeechKitSsl = true;
		public static final byte[] SpeechKitApplicationKey = {
		    (byte)0x00 };

    }

	/**
	 * Drops the listeners and the toast, cancels pending SpeechKit work and releases the shared
	 * SpeechKit, then cancels the recognizer and the dialog; afterwards speech2Text cannot run,
	 * because it needs both speechKit and listenerDialog.
	 */
	@Override
	public void close() {
		text2SpeechEndListener = null;
		speech2TextEndListener = null;
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
		if (speechKit != null) {
			speechKit.cancelCurrent();
			speechKit.release();
			speechKit = null;
		}
		if (currentRecognizer != null) {
			currentRecognizer.cancel();
			currentRecognizer = null;
		}
		if (listenerDialog != null) {
			listenerDialog.cancel();
			listenerDialog = null;
		}
	}
    
}
