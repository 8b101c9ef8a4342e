/*
 * Feedback screen that takes a name, a contact and feedback text and sends them on a background
 * thread. Submit needs non-empty feedback. It joins the three fields with colons and starts a
 * FeedbackThread with the user id, a coop string resource and the current city. The thread reports
 * back through handler, and on code 200 the reply text is shown as a toast and the screen closes.
 */
package com.talvovia.main.infrastructure;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.chat.utility.Global;
import com.chat.utility.JsonFeedback;
import com.ixdatro.R;

public class FeedbackActivity extends Activity {
	/**
	 * Set to this in onCreate; the listeners and FeedbackThread use it for dialogs, strings and
	 * the request.
	 */
	private Context context;

	private Button backButton, submit, abandon;
	private EditText yourName, yourContact, yourFeedback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_feedback);
		context = this;

		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FeedbackActivity.this.finish();
			}
		});
		// Perform Submit Button Click Event
		submit = (Button) findViewById(R.id.btnsubmit);
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String yourname = yourName.getText().toString().trim();
				String yourcontact = yourContact.getText().toString().trim();
				String yourOption = yourFeedback.getText().toString().trim();

				// Only the feedback text is required, and text that is only whitespace trims to
				// empty and shows the notice dialog instead.
				if (yourOption.equals("")) {
					new AlertDialog.Builder(context)
							.setTitle(context
									.getString(R.string.noticetxts))
							.setMessage(
									context
											.getString(R.string.noticetipstxt))
							.setPositiveButton(
									context.getString(R.string.submit),
									null).show();

					return;
				}
				// Example: name "Ann", empty contact and text "slow" give "Ann::slow"; colons
				// typed inside a field are not escaped.
				String option = yourname + ":" + yourcontact + ":" + yourOption;
				FeedbackThread ft = new FeedbackThread(context, handler,
						option, Global.getUser(), context
								.getResources().getString(
										R.string.testusercoop),
						Global.getCurrentCity(FeedbackActivity.this));

				ft.start();

			}
		});

		abandon = (Button) findViewById(R.id.btnabandon);
		abandon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FeedbackActivity.this.finish();

			}
		});

		// Looked up after the listeners are attached, which works because the fields are only read
		// when a button is clicked.
		yourName = (EditText) findViewById(R.id.yourname);
		yourContact = (EditText) findViewById(R.id.yourcontact);
		yourFeedback = (EditText) findViewById(R.id.yourfeedback);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only 200 is handled; 201 (empty reply) and 100 (exception) reach here and are
			// ignored, so the screen stays open.
			switch (msg.what) {
			case 200:
				String rt = (String) msg.obj;
				toastMessage(rt, 5000);
				FeedbackActivity.this.finish();
				break;
			}

		}
	};

	public void toastMessage(final String msg, final int duration) {
		// Posting through handler shows the toast on the main thread even when the caller runs on
		// another thread.
		handler.post(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(context, msg, duration).show();
			}
		});
	}

	public class FeedbackThread extends Thread {
		Context context;
		Handler mHandler;
		String userid;
		String usercoop;
		String location;
		String option;
		int resultcode;

		public FeedbackThread(Context context, Handler mHandler,
				String option, String uid, String ucoop, String location) {
			this.context = context;
			this.mHandler = mHandler;
			this.userid = uid;
			this.usercoop = ucoop;
			this.location = location;
			this.option = option;
		}

		@Override
		public void run() {

			// One message is obtained up front and sent from exactly one of the branches below.
			Message msg = mHandler.obtainMessage();
			try {
				JsonFeedback json = new JsonFeedback();
				// Query String option, String location,String
				// userid,String usercoop,String skip,String limit,
				String rt = json.query(option, location, userid, usercoop, "0",
						"10", context);
				// A non-empty reply is sent as 200 with the text in msg.obj; a null or empty reply
				// is sent as 201, and any exception as 100.
				if (rt != null && !rt.equals("")) {
					msg.what = 200;
					msg.obj = rt;
					mHandler.sendMessage(msg);
				} else {
					msg.what = 201;
					mHandler.sendMessage(msg);
				}
			} catch (Exception e) {
				msg.what = 100;
				mHandler.sendMessage(msg);

			}

		}

	}
}
