/*
 * Splash screen that loads a raw resource into Global's static database, shows the loading layout,
 * and schedules initTask on its main-thread handler. After the delay, initTask reads the
 * subscriber and device ids from TelephonyManager, stores them in Global, and sends message 100.
 * The handler then starts IntroductionActivity when no intro flag is stored, otherwise
 * MainActivity, and finishes the splash. The toast, handler and city overrides do nothing here.
 */
package com.talvovia.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.chat.utility.Global;
import com.ixdatro.R;

import java.io.InputStream;

public class LoadingActivity extends MyBaseActivity
{
	private Context _context;
	private TelephonyManager _mTelephonyMgr;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		_context = this;

		// The static database is built on the main thread before the layout is set, so it is
		// loaded before any activity is started from here.
		InputStream inputStream = getResources().openRawResource(R.raw.bestsou);
		Global.initStaticDataBase(_context, inputStream);

		setContentView(R.layout.activity_loading);

		_mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		// initTask runs on the main thread after 3000 ms, so the splash screen stays up at least
		// 3 seconds.
		handler.postDelayed(initTask, 3000);
	}

	/**
	 * Created on the main thread without a looper argument, so both the delayed initTask and
	 * message 100 run on the main thread.
	 */
	final Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case 100:
					Intent intent = new Intent();

					String intro = Global.getIntro(_context);

					// First launch shows the introduction, later launches go straight to the main screen
					if (intro == null || intro.equals(""))
					{
						// The flag is stored before the introduction starts, so the next launch
						// takes the MainActivity branch.
						Global.setIntro("1",_context);
						
						intent.setClass(_context, IntroductionActivity.class);
						startActivity(intent);
						finish();
					}
					else
					{
						intent.setClass(_context,MainActivity.class);
						startActivity(intent);
						finish();
					}
			}
		}
	};

	Runnable initTask = new Runnable()
	{
		public void run()
		{
			Message osMsg = handler.obtainMessage();
			osMsg.what = 100;

			// The id stays empty if the call throws, for example a SecurityException without
			// phone-state permission; deviceId below follows the same rule.
			String userId = "";
			try
			{
				userId = _mTelephonyMgr.getSubscriberId();
			}
			catch (Exception ex)
			{
			}

			Global.setUser(userId, _context);

			String deviceId = "";
			try
			{
				deviceId = _mTelephonyMgr.getDeviceId();
			}
			catch (Exception ex)
			{
			}

			Global.setDevice(deviceId);
			
			// Sent only after both ids are stored, so the launch decision runs with Global already
			// updated.
			handler.sendMessage(osMsg);
		}
	};

	@Override
	public void toastMessage(String text, int presentTime)
	{
	}

	@Override
	public void toastLongMessage(String text)
	{
	}

	@Override
	public Handler getHandler()
	{
		return null;
	}

	@Override
	protected void ChangeCurrentCity(String cityName) {
	}
}
