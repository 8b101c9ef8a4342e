/*
 * Displays one horoscope item across five tabs (today, tomorrow, week, month, year) and loads
 * other periods on demand. onCreate builds the tabs, then either shows the item passed in the
 * "data" extra or fetches the one behind the "todaylink" extra, and closes itself when there is
 * neither. postAct runs the query on a worker thread and hands the result to handler as message
 * 100; the handler selects the matching tab and calls SetItemContent. SetItemContent fills the
 * tab's text and binds the other tab labels to that item's links, so each tap starts another
 * postAct round trip. The tab change listener only restyles the labels.
 */
package com.chat.va.horoscope;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.chat.utility.Global;
import com.chat.va.horoscope.date.ConstellationQueryDay;
import com.talvovia.main.MyBaseActivity;
import com.ixdatro.R;

/**
 * Tab indices are fixed as 0 today, 1 tommorrow, 2 week, 3 month and 4 year. The addTab order in
 * onCreate, the handler switch, SetItemContent and the tab listener all rely on this mapping.
 */
public class ConstellationDetailActivity extends MyBaseActivity {

	/**
	 * One text view per tab, in tab order; SetItemContent writes the title and body into the one
	 * that matches the item's query type.
	 */
	private TextView content, tomcontent, weekcontent, monthcontent,
			yearcontent;
	private Button backButton;

	TabHost tabHost;
	TabWidget tabWidget;
	private Context context;

	/**
	 * Bound to the thread that constructs the activity, the UI thread, so postAct's worker thread
	 * posts results here instead of touching views directly.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				// The item is the one postAct read from ConstellationInfoChannel.GetChatItem.
				ChatItemConstellationInfo obj = (ChatItemConstellationInfo) msg.obj;
				// Each case selects the tab at that period's index and writes the bare content;
				// SetItemContent below then replaces it with title plus content.
				switch (obj.get_queryType()) {
				case today:
					tabHost.setCurrentTab(0);
					content.setText(obj.get_content());
					break;
				case tommorrow:
					tabHost.setCurrentTab(1);
					tomcontent.setText(obj.get_content());
					break;
				case week:
					tabHost.setCurrentTab(2);
					weekcontent.setText(obj.get_content());
					break;
				case month:
					tabHost.setCurrentTab(3);
					monthcontent.setText(obj.get_content());
					break;
				case year:
					tabHost.setCurrentTab(4);
					yearcontent.setText(obj.get_content());
					break;
				}
				// Rebinds the period labels to the links of the newly loaded item, so later taps
				// follow this item rather than the one from the intent, and shows its title above
				// the content.
				SetItemContent(obj);
				break;
			}
		}
	};

	/**
	 * Left empty, so a city change reported to this activity has no effect on the screen.
	 */
	@Override
	protected void ChangeCurrentCity(String sCityName) {
	}

	/**
	 * Label views of the five tab indicators, filled by createView1 to createView5 in onCreate.
	 * The tab listener and SetItemContent use them afterwards, so they hold views only once the
	 * tabs are built.
	 */
	TextView tv1, tv2, tv3, tv4, tv5;
	/**
	 * Containers of those labels, taken from the same inflated layouts.
	 */
	RelativeLayout rl1, rl2, rl3, rl4, rl5;

	/**
	 * Builds the year tab indicator from menutab in the unselected style (lightgray text on
	 * tab2s1) and keeps its label in tv5 and its container in rl5.
	 */
	private View createView5(String lab) {
		View vReturn = null;
		vReturn = View.inflate(context, R.layout.menutab, null);
		if (vReturn != null) {
			tv5 = (TextView) vReturn.findViewById(R.id.name);
			tv5.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.tab2s1));
			tv5.setText(lab);
			tv5.setTextColor(context.getResources().getColor(R.color.lightgray));
			rl5 = (RelativeLayout) vReturn.findViewById(R.id.rl);
		}
		return vReturn;
	}

	/**
	 * Same as createView5, for the month tab, keeping tv4 and rl4.
	 */
	private View createView4(String lab) {
		View vReturn = null;
		vReturn = View.inflate(context, R.layout.menutab, null);
		if (vReturn != null) {
			tv4 = (TextView) vReturn.findViewById(R.id.name);
			tv4.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.tab2s1));
			tv4.setText(lab);
			tv4.setTextColor(context.getResources().getColor(R.color.lightgray));
			rl4 = (RelativeLayout) vReturn.findViewById(R.id.rl);
		}
		return vReturn;
	}

	/**
	 * Same as createView5, for the week tab, keeping tv3 and rl3.
	 */
	private View createView3(String lab) {
		View vReturn = null;
		vReturn = View.inflate(context, R.layout.menutab, null);
		if (vReturn != null) {
			tv3 = (TextView) vReturn.findViewById(R.id.name);
			tv3.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.tab2s1));
			tv3.setText(lab);
			tv3.setTextColor(context.getResources().getColor(R.color.lightgray));
			rl3 = (RelativeLayout) vReturn.findViewById(R.id.rl);
		}
		return vReturn;
	}

	/**
	 * Same as createView5, for the tomorrow tab, keeping tv2 and rl2.
	 */
	private View createView2(String lab) {
		View vReturn = null;
		vReturn = View.inflate(context, R.layout.menutab, null);
		if (vReturn != null) {
			tv2 = (TextView) vReturn.findViewById(R.id.name);
			tv2.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.tab2s1));
			tv2.setText(lab);
			tv2.setTextColor(context.getResources().getColor(R.color.lightgray));
			rl2 = (RelativeLayout) vReturn.findViewById(R.id.rl);
		}
		return vReturn;

	}

	/**
	 * Unlike the others, the today label starts in the selected style (white text on tab1s1),
	 * because the first tab added to a TabHost becomes the current one.
	 */
	private View createView1(String lab) {
		View vReturn = null;
		vReturn = View.inflate(context, R.layout.menutab, null);
		if (vReturn != null) {
			tv1 = (TextView) vReturn.findViewById(R.id.name);
			tv1.setText(lab);
			tv1.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.tab1s1));
			tv1.setTextColor(context.getResources().getColor(R.color.white));
			rl1 = (RelativeLayout) vReturn.findViewById(R.id.rl);
		}
		return vReturn;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Kept for the anonymous listeners and for postAct's worker thread, which use it for
		// resources and toasts.
		context = this;
		this.setContentView(R.layout.detail_constellation);
		backButton = (Button) this.findViewById(R.id.btn_back);
		backButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		content = (TextView) this.findViewById(R.id.todaytxt);
		tomcontent = (TextView) this.findViewById(R.id.tomtxt);
		weekcontent = (TextView) this.findViewById(R.id.weektxt);
		monthcontent = (TextView) this.findViewById(R.id.monthtxt);
		yearcontent = (TextView) this.findViewById(R.id.yeartxt);

		// setup() must run before any addTab call, because this TabHost is found by id rather than
		// supplied by a TabActivity.
		tabHost = (TabHost) this.findViewById(R.id.tabhost);
		tabHost.setup();
		tabWidget = tabHost.getTabWidget();
		// Tabs are added in index order 0 to 4. Their content ids are the five text views above,
		// so selecting a tab shows that view.
		tabHost.addTab(tabHost.newTabSpec("e1")
				.setIndicator(createView1("今日"))
				.setContent(R.id.todaytxt));

		tabHost.addTab(tabHost.newTabSpec("e2")
				.setIndicator(createView2("明日"))
				.setContent(R.id.tomtxt));

		tabHost.addTab(tabHost.newTabSpec("e3")
				.setIndicator(createView3("本周"))
				.setContent(R.id.weektxt));

		tabHost.addTab(tabHost.newTabSpec("e4")
				.setIndicator(createView4("本月"))
				.setContent(R.id.monthtxt));
				
		tabHost.addTab(tabHost.newTabSpec("e5")
				.setIndicator(createView5("年度"))
				.setContent(R.id.yeartxt));


		// Restyles the labels on every tab change: the current tab gets white text on tab1s1 and
		// the rest get lightgray on tab2s1. For example, switching to index 2 makes tv3 white and
		// leaves tv1, tv2, tv4 and tv5 lightgray.
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			public void onTabChanged(String tabId) {
				if (tabHost.getCurrentTab() == 0) {
					try {
						tv1.setTextColor(context.getResources().getColor(
								R.color.white));
						tv2.setTextColor(context.getResources().getColor(
								R.color.lightgray));
						tv3.setTextColor(context.getResources().getColor(
								R.color.lightgray));
						tv4.setTextColor(context.getResources().getColor(
								R.color.lightgray));
						tv5.setTextColor(context.getResources().getColor(
								R.color.lightgray));

						tv1.setBackgroundDrawable(context.getResources()
								.getDrawable(R.drawable.tab1s1));
						tv2.setBackgroundDrawable(context.getResources()
								.getDrawable(R.drawable.tab2s1));
						tv3.setBackgroundDrawable(context.getResources()
								.getDrawable(R.drawable.tab2s1));
						tv4.setBackgroundDrawable(context.getResources()
								.getDrawable(R.drawable.tab2s1));
						tv5.setBackgroundDrawable(context.getResources()
								.getDrawable(R.drawable.tab2s1));
					} catch (Exception e) {
					}
				} else if (tabHost.getCurrentTab() == 1) {
					try {
						tv1.setTextColor(context.getResources().getColor(
								R.color.lightgray));
						tv2.setTextColor(context.getResources().getColor(
								R.color.white));
						tv3.setTextColor(context.getResources().getColor(
								R.color.lightgray));
						tv4.setTextColor(context.getResources().getColor(
								R.color.lightgray));
						tv5.setTextColor(context.getResources().getColor(
								R.color.lightgray));

						tv1.setBackgroundDrawable(context.getResources()
								.getDrawable(R.drawable.tab2s1));
						tv2.setBackgroundDrawable(context.getResources()
								.getDrawable(R.drawable.tab1s1));
						tv3.setBackgroundDrawable(context.getResources()
								.getDrawable(R.drawable.tab2s1));
						tv4.setBackgroundDrawable(context.getResources()
								.getDrawable(R.drawable.tab2s1));
						tv5.setBackgroundDrawable(context.getResources()
								.getDrawable(R.drawable.tab2s1));
					} catch (Exception e) {
					}
				} else if (tabHost.getCurrentTab() == 2) {
					try {
						tv1.setTextColor(context.getResources().getColor(
								R.color.lightgray));
						tv2.setTextColor(context.getResources().getColor(
								R.color.lightgray));
						tv3.setTextColor(context.getResources().getColor(
								R.color.white));
						tv4.setTextColor(context.getResources().getColor(
								R.color.lightgray));
						tv5.setTextColor(context.getResources().getColor(
								R.color.lightgray));

						tv1.setBackgroundDrawable(context.getResources()
								.getDrawable(R.drawable.tab2s1));
						tv2.setBackgroundDrawable(context.getResources()
								.getDrawable(R.drawable.tab2s1));
						tv3.setBackgroundDrawable(context.getResources()
								.getDrawable(R.drawable.tab1s1));
						tv4.setBackgroundDrawable(context.getResources()
								.getDrawable(R.drawable.tab2s1));
						tv5.setBackgroundDrawable(context.getResources()
								.getDrawable(R.drawable.tab2s1));
					} catch (Exception e) {
					}
				} else if (tabHost.getCurrentTab() == 3) {
					try {
						tv1.setTextColor(context.getResources().getColor(
								R.color.lightgray));
						tv2.setTextColor(context.getResources().getColor(
								R.color.lightgray));
						tv3.setTextColor(context.getResources().getColor(
								R.color.lightgray));
						tv4.setTextColor(context.getResources().getColor(
								R.color.white));
						tv5.setTextColor(context.getResources().getColor(
								R.color.lightgray));

						tv1.setBackgroundDrawable(context.getResources()
								.getDrawable(R.drawable.tab2s1));
						tv2.setBackgroundDrawable(context.getResources()
								.getDrawable(R.drawable.tab2s1));
						tv3.setBackgroundDrawable(context.getResources()
								.getDrawable(R.drawable.tab2s1));
						tv4.setBackgroundDrawable(context.getResources()
								.getDrawable(R.drawable.tab1s1));
						tv5.setBackgroundDrawable(context.getResources()
								.getDrawable(R.drawable.tab2s1));
					} catch (Exception e) {
					}
				} else {
					// This final branch covers index 4, the year tab.
					try {
						tv1.setTextColor(context.getResources().getColor(
								R.color.lightgray));
						tv2.setTextColor(context.getResources().getColor(
								R.color.lightgray));
						tv3.setTextColor(context.getResources().getColor(
								R.color.lightgray));
						tv4.setTextColor(context.getResources().getColor(
								R.color.lightgray));
						tv5.setTextColor(context.getResources().getColor(
								R.color.white));

						tv1.setBackgroundDrawable(context.getResources()
								.getDrawable(R.drawable.tab2s1));
						tv2.setBackgroundDrawable(context.getResources()
								.getDrawable(R.drawable.tab2s1));
						tv3.setBackgroundDrawable(context.getResources()
								.getDrawable(R.drawable.tab2s1));
						tv4.setBackgroundDrawable(context.getResources()
								.getDrawable(R.drawable.tab2s1));
						tv5.setBackgroundDrawable(context.getResources()
								.getDrawable(R.drawable.tab1s1));
					} catch (Exception e) {
					}
				}

			}
		});

		// These values are set before any postAct call, since the worker thread passes them to the
		// query.
		userID = Global.getUser();
		userCoop = context.getString(R.string.testusercoop);
		location = Global.getCurrentCity(this);
		try {
			Bundle d = this.getIntent().getExtras();
			// The serialized item takes priority, and the "todaylink" string is used only when
			// "data" is absent; with neither extra the activity closes. Any exception while
			// reading the extras, such as a failed cast, also closes it.
			if (d != null && d.getSerializable("data") != null) {
				ChatItemConstellationInfo chatItem = (ChatItemConstellationInfo) d
						.getSerializable("data");
				SetItemContent(chatItem);
			} else {
				String sTodayLink = this.getIntent().getStringExtra("todaylink");
				if (sTodayLink != null) {
					// The first content then arrives later through the handler rather than during
					// onCreate.
					postAct(sTodayLink);
				} else {
					finish();
				}
			}
		} catch (Exception ex) {
			finish();
		}
	}

	/**
	 * Called once from onCreate with the intent's item, then again from the handler for every
	 * loaded item. A null item leaves the screen untouched.
	 */
	private void SetItemContent(final ChatItemConstellationInfo chatItem) {
		if (chatItem != null) {
			// This local shadows the content field, which is why the today view is reached below
			// as this.content.
			String content = "";
			// Title and body are joined with one line break, so title "T" and body "B" give
			// "T\nB".
			content += chatItem.get_title() + "\n";
			content += chatItem.get_content();
			// Makes link spans in the text clickable; it is set on all five views on every call.
			monthcontent.setMovementMethod(LinkMovementMethod.getInstance());
			yearcontent.setMovementMethod(LinkMovementMethod.getInstance());
			this.content.setMovementMethod(LinkMovementMethod.getInstance());
			weekcontent.setMovementMethod(LinkMovementMethod.getInstance());
			tomcontent.setMovementMethod(LinkMovementMethod.getInstance());

			ConstellationQueryDay type = chatItem.get_queryType();
			switch (type) {
			case today:
				// Only the labels of other periods get new listeners. The label of the item's own
				// period keeps whatever listener an earlier call gave it, or none on the first
				// call. For example, when the screen opens with a today item and the user taps
				// tv3, a week item loads and tv1, tv2, tv4 and tv5 are rebound, while tv3 still
				// posts the today item's week link.
				tabHost.setCurrentTab(0);
				this.content.setText(content);
				// the other tabs load their period's content when tapped
				tv2.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						String link = chatItem.get_tomorrowLink();
						postAct(link);
					}
				});
				tv3.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						String link = chatItem.get_weekLink();
						postAct(link);
					}
				});
				tv4.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						String link = chatItem.get_monthLink();
						postAct(link);
					}
				});
				tv5.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						String link = chatItem.get_yearLink();
						postAct(link);
					}
				});
				break;
			// Tab 1: every label except tv2 is rebound to this item's links.
			case tommorrow:
				tabHost.setCurrentTab(1);
				tomcontent.setText(content);
				tv1.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						String link = chatItem.get_todayLink();
						postAct(link);
					}
				});
				tv3.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						String link = chatItem.get_weekLink();
						postAct(link);
					}
				});
				tv4.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						String link = chatItem.get_monthLink();
						postAct(link);
					}
				});
				tv5.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						String link = chatItem.get_yearLink();
						postAct(link);
					}
				});
				break;
			// Tab 2: every label except tv3 is rebound.
			case week:
				tabHost.setCurrentTab(2);
				weekcontent.setText(content);
				tv1.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						String link = chatItem.get_todayLink();
						postAct(link);
					}
				});
				tv2.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						String link = chatItem.get_tomorrowLink();
						postAct(link);
					}
				});
				tv4.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						String link = chatItem.get_monthLink();
						postAct(link);
					}
				});
				tv5.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						String link = chatItem.get_yearLink();
						postAct(link);
					}
				});
				break;
			// Tab 3: every label except tv4 is rebound.
			case month:
				tabHost.setCurrentTab(3);
				monthcontent.setText(content);
				tv1.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						String link = chatItem.get_todayLink();
						postAct(link);
					}
				});
				tv2.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						String link = chatItem.get_tomorrowLink();
						postAct(link);
					}
				});
				tv3.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						String link = chatItem.get_weekLink();
						postAct(link);
					}
				});
				tv5.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						String link = chatItem.get_yearLink();
						postAct(link);
					}
				});
				break;
			// Tab 4: every label except tv5 is rebound.
			case year:
				tabHost.setCurrentTab(4);
				yearcontent.setText(content);
				tv1.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						String link = chatItem.get_todayLink();
						postAct(link);
					}
				});
				tv2.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						String link = chatItem.get_tomorrowLink();
						postAct(link);
					}
				});
				tv3.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						String link = chatItem.get_weekLink();
						postAct(link);
					}
				});
				tv4.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						String link = chatItem.get_monthLink();
						postAct(link);
					}
				});
				break;
			}
		}
	}

	/**
	 * Query context read by postAct. These hold empty strings until onCreate assigns them.
	 */
	private String location = "";
	private String userID = "";
	private String userCoop = "";

	/**
	 * Left empty, so messages routed through this method are not shown; postAct shows its own
	 * toast instead.
	 */
	@Override
	public void toastMessage(String message, int duration) {
	}

	@Override
	public void toastLongMessage(String message) {
	}

	/**
	 * Returns null. Loaded items reach this activity only through the private handler field, which
	 * postAct uses directly.
	 */
	@Override
	public Handler getHandler() {
		return null;
	}

	/**
	 * Fetches the item behind linkUrl off the UI thread. On success it sends the item to handler
	 * as message 100 and reports an event carrying the item's layout type. On any exception it
	 * shows the no-result toast on the UI thread and reports "NoResult". Each call starts a new
	 * thread, so rapid taps can run several queries at once, and the handler applies their results
	 * in the order the messages arrive.
	 */
	public void postAct(final String linkUrl) {
		new Thread(new Runnable() {

			public void run() {
				ConstellationInfoChannel jcm = new ConstellationInfoChannel();
				try {
					// The result is not returned by query; it is read back from the channel
					// afterwards with GetChatItem.
					jcm.query(linkUrl, location, userID, userCoop, "0", "10",
							context);
					ChatItemConstellationInfo chatItem = (ChatItemConstellationInfo) jcm
							.GetChatItem();
					// obtainMessage takes a pooled Message. The value 100 is the only code the
					// handler acts on.
					Message message = handler.obtainMessage();
					message.what = 100;
					message.obj = chatItem;
					handler.sendMessage(message);
					// The event is reported only after the message is queued. If this call throws,
					// the catch below still shows the no-result toast and reports "NoResult", even
					// though the item was already delivered.
					Global.SendEvent(ConstellationDetailActivity.this,
							Global.getCurrentState(ConstellationDetailActivity.this),
							Global.getCurrentCity(ConstellationDetailActivity.this),
							Global.getUser(), linkUrl, chatItem
									.get_chatLayoutType().toString(),
							"101", Global.getCurrentLat(),
							Global.getCurrentLng(), "000");
				} catch (Exception ex) {
					// toasts can only be shown from the UI thread
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(
									context,
									context.getResources().getString(R.string.wy_noresult),
									2000).show();
						}
					});
					// Same event call as on success, with "NoResult" in place of the layout type.
					Global.SendEvent(ConstellationDetailActivity.this,
							Global.getCurrentState(ConstellationDetailActivity.this),
							Global.getCurrentCity(ConstellationDetailActivity.this),
							Global.getUser(), linkUrl, "NoResult",
							"101", Global.getCurrentLat(),
							Global.getCurrentLng(), "000");
				}
			}
		}).start();
	}
}
