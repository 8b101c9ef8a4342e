/*
 * Shows the weather index for one query as a full screen. onCreate binds the views, reads the
 * querylink extra and, on a worker thread, runs WeatherIndexChannel.query followed by GetChatItem.
 * The result reaches the main thread in a message whose what is 100, and the handler fills the
 * views and hides the loading panel. A non-null result also triggers Global.SendEvent from the
 * worker thread. Without extras no query runs, and the loading panel is left as the layout shows
 * it.
 */
package com.chat.va.weather.index;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chat.utility.Global;
import com.talvovia.main.MyBaseActivity;
import com.ixdatro.R;

public class WeatherDetailActivity extends MyBaseActivity {
	private Button backButton;
	public TextView tv_location;
	public TextView tv_today;
	public TextView cy;
	public TextView gm;
	public TextView ls;
	public TextView xc;
	public TextView kq;
	public TextView lk;
	public TextView zwx;
	public TextView ss;
	
	private LinearLayout pb_Loading;

	/**
	 * Built with the no-argument constructor while the activity is created, so it runs on the main
	 * thread's looper; the worker thread must go through it to touch views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Must match the msg.what set by the worker thread in onCreate.
			case 100:
				ChatItemWeatherIndex chatItemWeatherIndex = (ChatItemWeatherIndex) msg.obj;
				// the query may have failed and returned no item
				if (chatItemWeatherIndex != null) {
					tv_location.setText(chatItemWeatherIndex.getCurrentLocation());
					tv_today.setText(chatItemWeatherIndex.getCurrentDate());
					cy.setText(getString(R.string.weather_wearing) + chatItemWeatherIndex.getWearingRate());
					gm.setText(getString(R.string.weather_cold) + chatItemWeatherIndex.getColdRate());
					ls.setText(getString(R.string.weather_shinning) + chatItemWeatherIndex.getShinningRate());
					xc.setText(getString(R.string.weather_washcar) + chatItemWeatherIndex.getWashRate());
					kq.setText(getString(R.string.weather_air) + chatItemWeatherIndex.getAirRate());
					lk.setText(getString(R.string.weather_road) + chatItemWeatherIndex.getRoadRate());
					zwx.setText(getString(R.string.weather_zwx) + chatItemWeatherIndex.getZwxRate());
					ss.setText(getString(R.string.weather_comfort) + chatItemWeatherIndex.getComfortRate());
				}
				// Hidden whether or not an item arrived, so a failed query still ends the loading
				// state.
				pb_Loading.setVisibility(View.GONE);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_weather);

		this.pb_Loading = (LinearLayout) this.findViewById(R.id.ly_progressbar);

		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		tv_location = (TextView) this.findViewById(R.id.location);
		tv_today = (TextView) this.findViewById(R.id.today);
		cy = (TextView) this.findViewById(R.id.cyindex);
		gm = (TextView) this.findViewById(R.id.gmindex);
		ls = (TextView) this.findViewById(R.id.lsindex);
		xc = (TextView) this.findViewById(R.id.xcindex);
		kq = (TextView) this.findViewById(R.id.kqindex);
		lk = (TextView) this.findViewById(R.id.lkindex);
		zwx = (TextView) this.findViewById(R.id.zwxindex);
		ss = (TextView) this.findViewById(R.id.ssindex);

		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			// If the extra is absent, getString gives null and that null is passed on to query.
			final String queryLink = bundle.getString("querylink");

			// load the weather index in the background
			new Thread(new Runnable() {
				@Override
				public void run() {
					String userID = Global.getUser();
					String userCoop = getString(R.string.testusercoop);
					String queryTime = "0";
					String queryNumber = "10";
					String queryCity = Global.getCurrentCity(WeatherDetailActivity.this);
					WeatherIndexChannel weatherIndexChannel = new WeatherIndexChannel();
					weatherIndexChannel.query(queryLink, queryCity, userID, userCoop, queryTime, queryNumber,
							WeatherDetailActivity.this);
					// GetChatItem is called only after query has returned, and it yields null when
					// parsing fails.
					ChatItemWeatherIndex chatItemWeatherIndex = (ChatItemWeatherIndex) weatherIndexChannel
							.GetChatItem();

					// Sent even for a null item so that the handler still hides the loading panel.
					Message msg = handler.obtainMessage();
					msg.what = 100;
					msg.obj = chatItemWeatherIndex;
					handler.sendMessage(msg);
					
					if (chatItemWeatherIndex != null) {
						// The event is sent only for a parsed item and uses the item's layout type
						// name; the literal codes are passed through as given.
						Global.SendEvent(WeatherDetailActivity.this, Global.getCurrentState(WeatherDetailActivity.this), Global.getCurrentCity(WeatherDetailActivity.this), Global.getUser(), queryLink,
										chatItemWeatherIndex.get_chatLayoutType().toString(), "101", Global.getCurrentLat(),
										Global.getCurrentLng(), "000");
					}
				}
			}).start();
		}

	}

	@Override
	public void toastMessage(String msg, int iMessageType) {

	}

	@Override
	public void toastLongMessage(String msg) {

	}

	@Override
	public Handler getHandler() {
		// Returns null rather than the private handler field, which serves only this screen.
		return null;
	}

	@Override
	protected void ChangeCurrentCity(String sCity) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
