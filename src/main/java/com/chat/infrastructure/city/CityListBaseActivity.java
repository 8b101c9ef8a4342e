/*
 * Base screen for a city picker: a vertical letter index, a city list and a search box with
 * suggestions, plus a floating letter overlay that hides 3 seconds after its last update. onCreate
 * calls the abstract hooks in a fixed order. setTheContentView comes first. setFirstletter,
 * initDBHelper and the two add hooks fill citylist. setAdapter must assign mAllListView, and
 * initAutoData must assign auto_text and aAdapter, because init uses them straight after each
 * call. The overlay is a separate window view, added in onStart and removed in onStop, and both
 * tapping an index letter and scrolling show it.
 */
package com.chat.infrastructure.city;

import android.content.Context;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvovia.main.MyBaseActivity;
import com.ixdatro.R;

import java.util.ArrayList;

public abstract class CityListBaseActivity extends MyBaseActivity implements
		OnScrollListener {

	ListView mAllListView;

	LetterListAdapter llAdapter;

	WindowManager windowManager;

	Handler handler;

	/**
	 * Each picker has its own overlay view and shown flag.
	 */
	TextView mDialogText;

	/**
	 * True while the overlay was last shown by a tap or scroll; removeWindow only hides it when
	 * this is set.
	 */
	boolean mShowing = false;

	RemoveWindow mRemoveWindow;

	Cursor mHotCursor;

	/**
	 * Labels for the index column in display order; element 0 also labels hot-city rows in
	 * onScroll.
	 */
	String[] flight_city_first_letter;

	static final int SELECT_HOT_CITY = 0;

	static final int SELECT_FLIGHT_CITY = 1;

	int selectType;

	boolean mParse = false;

	/**
	 * Number of citylist entries added by addHotCityFirstLetter, so hot cities occupy indexes 0 to
	 * mHotCount - 1.
	 */
	int mHotCount = 0;

	ArrayList<CityAddr> citylist = new ArrayList<CityAddr>();

	/**
	 * Counts onScroll calls since the last onStart or onStop; the overlay reacts only from the
	 * second call, so the first callback after the screen starts does not show it.
	 */
	int mScroll;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Must run before any findViewById here or in init, which look up views in this layout.
		setTheContentView();

		mParse = getIntent().getBooleanExtra("listtype", false);

		// Fills citylist before init, so the adapter created in setAdapter sees the full list.
		initFirstLetter();

		init();

		setListViewOnItemClickListener();

		setAutoCompleteTextViewOnItemClickListener();

		LinearLayout.LayoutParams lp_ff = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		LinearLayout ll = (LinearLayout) findViewById(R.id.layoutLetter);
		// Builds one full-width, centred TextView per index label, stacked in layoutLetter in
		// array order.
		for (String first_letter : flight_city_first_letter) {
			final TextView tv = new TextView(this);
			tv.setLayoutParams(lp_ff);
			tv.setText(first_letter);
			tv.setTextAppearance(this, R.style.letter_style);
			tv.setGravity(Gravity.CENTER);
			tv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// A tap shows its letter in the overlay, restarts the 3-second hide timer and
					// jumps the list to the first city with that letter.
					String key = tv.getText().toString();
					mShowing = true;
					mDialogText.setVisibility(View.VISIBLE);
					mDialogText.setText(key);
					handler.removeCallbacks(mRemoveWindow);
					handler.postDelayed(mRemoveWindow, 3000);
					// findString gives -1 when no city has this letter.
					int which = findString(key);
					mAllListView.setSelection(which);
				}
			});
			ll.addView(tv);
		}

		mHomeBtn = (Button) findViewById(R.id.home);
		mHomeBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mPhoneBtn = (TextView) findViewById(R.id.phone);
		mPhoneBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

	}

	/**
	 * Linear scan for the first exact match; with first letters [H, A, A, B], key "B" returns 3,
	 * key "C" returns -1, and an empty list returns -1.
	 */
	private int findString(String str) {
		int which = -1;
		for (int i = 0; i < citylist.size(); i++) {
			if (citylist.get(i).getFirstLetter().equals(str)) {
				which = i;
				break;
			}
		}
		return which;
	}

	private void initFirstLetter() {
		setFirstletter();
		initDBHelper();
		addHotCityFirstLetter();
		// Read between the two add hooks so the count covers only hot cities.
		mHotCount = citylist.size();
		addFlightCityFirstLetter();
	}

	private void init() {
		// Inflated without a parent because the view is attached to the window in onStart, not to
		// the layout.
		mDialogText = (TextView) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.city_position, null);
		mDialogText.setVisibility(View.INVISIBLE);
		mRemoveWindow = new RemoveWindow();
		handler = new Handler();
		windowManager = getWindowManager();
		setAdapter();
		mAllListView.setOnScrollListener(this);
		mAllListView.setFastScrollEnabled(true);

		initAutoData();

		auto_text.setAdapter(aAdapter);
		// Suggestions appear after the first typed character.
		auto_text.setThreshold(1);
		auto_text.addTextChangedListener(textWatcher);
	}

	@Override
	public void onStart() {
		super.onStart();
		// A full-screen translucent layer that takes neither focus nor touches, so input still
		// reaches the activity underneath.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		windowManager.addView(mDialogText, lp);
		mScroll = 0;
	}

	@Override
	public void onStop() {
		super.onStop();
		// removeView is wrapped because it throws if the overlay is not attached; the exception is
		// only printed.
		try {
			mScroll = 0;
			windowManager.removeView(mDialogText);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posted with a 3000 ms delay; each show removes pending callbacks first, so only the most
	 * recent timer hides the overlay.
	 */
	final class RemoveWindow implements Runnable {
		private RemoveWindow() {
		}

		@Override
		public void run() {
			removeWindow();
		}
	}

	private void removeWindow() {
		if (mShowing) {
			mShowing = false;
			mDialogText.setVisibility(View.INVISIBLE);
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		mScroll++;
		if (mScroll >= 2) {
			// Takes the middle visible row: first visible 10 with 8 visible gives position 14.
			int currentPos = firstVisibleItem + visibleItemCount / 2;
			String fl = ((CityAddr) mAllListView.getAdapter().getItem(
					currentPos)).getFirstLetter();

			String isHot = ((CityAddr) mAllListView.getAdapter()
					.getItem(currentPos)).getHot();

			// A row whose hot flag or first letter contains "1" is shown with the first index
			// label instead of its own letter.
			if (isHot != null && isHot.contains("1")) {
				fl = flight_city_first_letter[0];
			} else if (fl != null && fl.contains("1")) {
				fl = flight_city_first_letter[0];
			}

			// A null letter leaves the overlay and its timer as they are.
			if (fl != null) {
				mShowing = true;
				mDialogText.setVisibility(View.VISIBLE);
				mDialogText.setText(fl);
				handler.removeCallbacks(mRemoveWindow);
				handler.postDelayed(mRemoveWindow, 3000);
			}
		}
	}

	public abstract void setTheContentView();

	public abstract void setFirstletter();

	public abstract void initDBHelper();

	public abstract void addHotCityFirstLetter();

	public abstract void addFlightCityFirstLetter();

	/**
	 * Must assign mAllListView, since init attaches the scroll listener to it immediately
	 * afterwards.
	 */
	public abstract void setAdapter();

	public abstract void setListViewOnItemClickListener();

	public abstract void setAutoCompleteTextViewOnItemClickListener();

	private Button mHomeBtn = null;// home button
	private TextView mPhoneBtn = null;

	/**
	 * 初始化自动提示地点
	 */
	public abstract void initAutoData();

	AutoCompleteTextView auto_text;
	ArrayAdapter<String> aAdapter;

	private TextWatcher textWatcher = new TextWatcher() {
		private CharSequence temp;

		private int selectionStart;
		private int selectionEnd;

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			temp = s;
		}

		@Override
		public void afterTextChanged(Editable s) {
			selectionStart = auto_text.getSelectionStart();
			selectionEnd = auto_text.getSelectionEnd();
			if (temp.length() > 25) {
				Toast.makeText(CityListBaseActivity.this, "不可超过25字",
						Toast.LENGTH_SHORT).show();
				// Cuts the excess just before the cursor: 27 characters with the cursor at 27
				// deletes range 25 to 27, leaving 25; the setText call fires the watcher again,
				// but at 25 characters it changes nothing.
				s.delete(selectionStart - (temp.length() - 25), selectionEnd);
				int tempSelection = selectionStart;
				auto_text.setText(s);
				auto_text.setSelection(tempSelection);
			}
		}
	};
}
