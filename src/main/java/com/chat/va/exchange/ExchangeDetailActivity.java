/*
 * Shows the detail text for one exchange query, taken from the intent's "query" extra. A
 * background thread calls JsonExchangeSub.fetchData with the current city, the user, a start of
 * "0" and a limit of "10". It posts the result as message 100 to a Handler, which fills the
 * content view and hides the loading bar. After posting, the same thread logs a search event
 * through Global.SendEvent. If there are no extras, the activity finishes at once.
 */
package com.chat.va.exchange;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chat.infrastructure.json.JsonExchangeSub;
import com.chat.utility.Global;
import com.chat.utility.UserAction;
import com.talvovia.main.MyBaseActivity;
import com.ixdatro.R;

public class ExchangeDetailActivity extends MyBaseActivity {
	private LinearLayout pb_Loading;
	private Button backButton;
	private TextView content;
	private Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context is kept so that the worker thread can read string resources.
		context = this;
		setContentView(R.layout.detail_exchange);
		
		pb_Loading = (LinearLayout)findViewById(R.id.ly_progressbar);
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ExchangeDetailActivity.this.finish();
			}
		});
		content = (TextView) findViewById(R.id.content);
		Bundle data = getIntent().getExtras();
		if (data != null)
        {
        	final String nextLink = data.getString("query");
        	     	
        	// The network call runs off the main thread. Views are touched only in handleMessage,
        	// which runs on the thread that owns the Handler.
        	new Thread(new Runnable(){

        		@Override
				public void run() {	
        			JsonExchangeSub jes = new JsonExchangeSub();
        			String data = jes.fetchData(nextLink,Global.getCurrentCity(ExchangeDetailActivity.this), Global.getUser(),
							context.getString(R.string.testusercoop), "0", "10", context);
        			
        			Message message = handler.obtainMessage();
            		
            		message.what = 100;
					message.obj = data;
					
					handler.sendMessage(message);
					
					//记录日志
	    			Global.SendEvent(ExchangeDetailActivity.this, Global.getCurrentState(ExchangeDetailActivity.this), Global.getCurrentCity(ExchangeDetailActivity.this), 
	    					Global.getUser(), nextLink, "ExchangeContent", String.valueOf(UserAction.search), Global.getCurrentLat(), 
	    					Global.getCurrentLng(), "000");	
        		}
        	}).start();
        } else {
        	finish();
        }
		
		
	}
		

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}



	@Override
	public Handler getHandler() {
		// Returns null rather than the private handler field, so callers of getHandler never
		// receive that handler.
		return null;
	}
	
	
	
	/**
	 * City changes are ignored by this screen.
	 */
	@Override
	protected void ChangeCurrentCity(String cityName) {
		
	}

	
	/**
	 * Built while the activity instance is constructed, so it is bound to the main thread's
	 * looper.
	 */
	private Handler handler = new Handler()
    {

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what)
			{
				// Only message code 100 is handled; other codes are ignored.
				case 100:
				{
					String data = (String) msg.obj;
					
					content.setText(data);
					pb_Loading.setVisibility(View.GONE);
				}
				break;
			}
		}
    };

	
	@Override
	public void toastMessage(String message, int duration) {
		
	}

	@Override
	public void toastLongMessage(String message) {
		
	}
}
