/*
 * Provides speech-to-text through the SpeechKit recognizer with a listening dialog, following the
 * same session flow as NmdpSpeechImpl, but with its credentials from Global and errors reported
 * through the activity's toastLongMessage. speech2Text shows the dialog and starts a dictation
 * recognizer. The handler-delivered callbacks update the dialog, then either hand the recognized
 * texts to the listener or report the error. The dialog is built by a runnable posted from the
 * constructor and rebuilt after every dismissal until onDestroy. close releases the static
 * SpeechKit shared by all instances.
 */
package com.almefen.impl;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;

import com.chat.utility.Global;
import com.talvovia.main.MyBaseActivity;
import com.ixdatro.R;
import com.nuance.nmdp.speechkit.Prompt;
import com.nuance.nmdp.speechkit.Recognition;
import com.nuance.nmdp.speechkit.Recognizer;
import com.nuance.nmdp.speechkit.SpeechError;
import com.nuance.nmdp.speechkit.SpeechKit;
import com.almefen.base.ISR;
import com.almefen.base.OnSpeech2TextEndListener;

import java.util.ArrayList;

public class NuanceISRImpl implements ISR {

	private static final int LISTENING_DIALOG = 0;
	private NmpdListenerDialog listenerDialog;
	private OnSpeech2TextEndListener speech2TextEndListener;
	
	private Recognizer currentRecognizer;
	private MyBaseActivity activity;
	
	private Handler handler;
	
	
	/**
	 * Static, so every instance shares one SpeechKit; close on any instance releases it and sets
	 * it to null for all of them.
	 */
	private static SpeechKit speechKit;

	public NuanceISRImpl(MyBaseActivity activity) {
		this.activity = activity;
		
		handler = activity.getHandler();
		// Reuses a SpeechKit the activity kept across a configuration change; otherwise a new one
		// is initialized with SSL on and connected.
		speechKit = (SpeechKit) activity.getLastNonConfigurationInstance();
		if (speechKit == null) {
			speechKit = SpeechKit.initialize(activity.getApplication().getApplicationContext(), Global.SpeechKitAppId, Global.SpeechKitServer, Global.SpeechKitPort, true, Global.SpeechKitApplicationKey);
			speechKit.connect();
			Prompt beep = speechKit.defineAudioPrompt(R.raw.beep);
			// The beep and a 100 ms vibration become the first two default recognizer prompts; the
			// other two stay unset.
			speechKit.setDefaultRecognizerPrompts(beep, Prompt.vibration(100), null, null);
		}
		destroyed = false;
		// Dialog creation is posted to the handler rather than run inline, so listenerDialog stays
		// null until that runnable runs; speech2Text, onPrepareDialog and onCreateDialog rely on
		// it having run.
		handler.post(new Runnable(){

			@Override
			public void run() {
				createListeningDialog();				
			}
			
		});
	}
	
	@Override
	public void speech2Text() {
		listenerDialog.setText("初始化...");
		activity.showDialog(LISTENING_DIALOG);
		listenerDialog.setStoppable(false);
		// Creates a dictation recognizer for cn_MA; passing the handler makes every callback below
		// run on that handler's thread.
		currentRecognizer = speechKit.createRecognizer("dictation", 2, "cn_MA", new Recognizer.Listener() {
            @Override
            public void onResults(Recognizer recognizer, Recognition results) {
                ArrayList<String> results4return = new ArrayList<String>();
                if (listenerDialog.isShowing()) {
                	activity.dismissDialog(LISTENING_DIALOG);
                }
                // Cleared before the listener is called so the level poller and the stop button
                // see no active session.
                currentRecognizer = null;
                listenerDialog.setRecording(false);
                // Collects each result's text in order, so two candidates give a two-element list
                // for the semantic analysis listener.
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
            	listenerDialog.setLevel("");
            }
 
            public void onRecordingBegin(Recognizer recognizer) {
            	listenerDialog.setText("请讲话...");
            	listenerDialog.setStoppable(true);
            	listenerDialog.setRecording(true);
           
                // Reposts itself every 500 ms while recording is on and a recognizer is current;
                // clearing either one ends the polling.
                Runnable updateLevel = new Runnable() {
                    public void run() {
                        if (listenerDialog != null && listenerDialog.isRecording() && currentRecognizer != null) {
                            listenerDialog.setLevel(Float.toString(currentRecognizer.getAudioLevel()));
                            handler.postDelayed(this, 500);
                        }
                    }
                };
                updateLevel.run();
            }
 
            public void onError(Recognizer recognizer, SpeechError e) {
                // Callbacks from a recognizer that is no longer current are dropped, so a stale
                // error cannot close a newer session's dialog.
                if (recognizer == currentRecognizer) {
                    if (listenerDialog.isShowing()) {
                    	activity.dismissDialog(LISTENING_DIALOG);
                    }
                    currentRecognizer = null;
                    listenerDialog.setRecording(false);
                    String errorMessage = e.getErrorDetail();
                    String suggestion = e.getSuggestion();
                    if (suggestion == null) suggestion = "";
                    // Shows the error detail and the suggestion on separate lines, with an empty
                    // second line when no suggestion is given.
                    activity.toastLongMessage(errorMessage + "\n" + suggestion);
                }
            }
        }, handler);
		currentRecognizer.start();
	}

	@Override
	public void setOnSpeech2TextEndListener(
			OnSpeech2TextEndListener onSpeech2TextEndListener) {
		this.speech2TextEndListener = onSpeech2TextEndListener;
	}

	@Override
	public OnSpeech2TextEndListener getOnSpeech2TextEndListener() {
		return speech2TextEndListener;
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
                	// Dropping the cached dialog makes the next showDialog call onCreateDialog,
                	// which returns the instance rebuilt here.
                	activity.removeDialog(LISTENING_DIALOG);
                	createListeningDialog();
                }
            }
        });
	}
	
	public void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case LISTENING_DIALOG:
            	// The stop button ends recording but leaves recognition running, so onResults or
            	// onError still arrives.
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
	 * Once onDestroy sets this, dismissals no longer rebuild the dialog.
	 */
	private boolean destroyed;
	public void onDestroy() {
		destroyed = true;
		if (currentRecognizer != null) {
			currentRecognizer.cancel();
			currentRecognizer = null;
		}
	}

	/**
	 * Clears the listener, releases the shared SpeechKit after cancelling its pending work, then
	 * cancels the recognizer and the dialog; speech2Text cannot be used afterwards.
	 */
	@Override
	public void close() {
		speech2TextEndListener = null;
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
