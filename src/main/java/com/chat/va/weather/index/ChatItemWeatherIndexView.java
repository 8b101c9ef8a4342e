/*
 * Binds a ChatItemWeatherIndex to the item_weatherindex layout. SetSelfView looks up the ten text
 * views, and SetContent, which needs those lookups to have run first, fills them. Location and
 * date are shown as given, and each of the eight rates is shown after its label string from the
 * activity's resources.
 */
package com.chat.va.weather.index;

import android.view.View;
import android.widget.TextView;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatItemViewWithAdBase;
import com.chat.base.ChatLayoutType;
import com.talvovia.main.MainActivity;
import com.ixdatro.R;

public class ChatItemWeatherIndexView extends ChatItemViewWithAdBase {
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
	public ChatItemWeatherIndexView() {
		super();
		// The layout resource and layout type are set together; the type matches the one
		// ChatItemWeatherIndex sets.
		this._chatLayoutResourceId = R.layout.item_weatherindex;
		this._chatLayoutType = ChatLayoutType.WeatherIndexMsg;
	}

	@Override
	public void SetSelfView(View view) {
		// The base binding runs first, then this layout's views are looked up with the same ids
		// WeatherDetailActivity uses in its own layout.
		super.SetSelfView(view);
		tv_location = (TextView) view.findViewById(R.id.location);
		tv_today=(TextView) view.findViewById(R.id.today);
		cy=(TextView) view.findViewById(R.id.cyindex);
		gm=(TextView) view.findViewById(R.id.gmindex);
		ls=(TextView) view.findViewById(R.id.lsindex);
		xc=(TextView) view.findViewById(R.id.xcindex);
		kq=(TextView) view.findViewById(R.id.kqindex);
		lk=(TextView) view.findViewById(R.id.lkindex);
		zwx=(TextView) view.findViewById(R.id.zwxindex);
		ss=(TextView) view.findViewById(R.id.ssindex);
	}

	@Override
	public void SetContent(MainActivity activity, ChatItemBase chatItemBase) {
		super.SetContent(activity, chatItemBase);
		// The cast throws ClassCastException for any other item type, so this view must only
		// receive weather index items.
		ChatItemWeatherIndex chatItemWeatherIndex = (ChatItemWeatherIndex) chatItemBase;
		tv_location.setText(chatItemWeatherIndex.getCurrentLocation());
		tv_today.setText(chatItemWeatherIndex.getCurrentDate());
		// The field-to-label pairing is cy wearing, gm cold, ls shinning, xc washcar, kq air, lk
		// road, zwx zwx and ss comfort, the same pairing WeatherDetailActivity uses.
		cy.setText(activity.getString(R.string.weather_wearing) + chatItemWeatherIndex.getWearingRate());
		gm.setText(activity.getString(R.string.weather_cold) + chatItemWeatherIndex.getColdRate());
		ls.setText(activity.getString(R.string.weather_shinning) + chatItemWeatherIndex.getShinningRate());
		xc.setText(activity.getString(R.string.weather_washcar) + chatItemWeatherIndex.getWashRate());
		kq.setText(activity.getString(R.string.weather_air) + chatItemWeatherIndex.getAirRate());
		lk.setText(activity.getString(R.string.weather_road) + chatItemWeatherIndex.getRoadRate());
		zwx.setText(activity.getString(R.string.weather_zwx) + chatItemWeatherIndex.getZwxRate());
		ss.setText(activity.getString(R.string.weather_comfort) + chatItemWeatherIndex.getComfortRate());
	}
}
