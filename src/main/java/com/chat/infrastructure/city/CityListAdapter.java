/*
 * Draws citylist rows for the city picker. A row whose location is "-1" shows only its letter as a
 * header; any other row shows the city name, with a check image when that name, trimmed by
 * CheckCityNameEndChar, equals the current city in Global. That matches CityChangeActivity, which
 * stores the current city trimmed the same way.
 */
package com.chat.infrastructure.city;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chat.utility.Global;
import com.ixdatro.R;

import java.util.ArrayList;

public class CityListAdapter extends LetterListAdapter {
	private Activity mActivity;
	public CityListAdapter() {
	}

	public CityListAdapter(Activity activity, ArrayList<CityAddr> list) {
		mCitylist = list;
		mActivity = activity;
	}

	@Override
	public View setTheView(int position, View convertView, ViewGroup parent) {
		String location = mCitylist.get(position).getLocation();
		if (convertView == null) {
			convertView = mActivity.getLayoutInflater().inflate(R.layout.city_list_item, null);
		}

		View body = convertView.findViewById(R.id.body);

		TextView text = (TextView) convertView.findViewById(R.id.title);
		if ("-1".equals(location)) {
			String firstLetter = mCitylist.get(position).getFirstLetter();

			// Both views' visibility is set in each branch because a reused convertView may last
			// have shown the other kind of row.
			body.setVisibility(View.GONE);
			text.setVisibility(View.VISIBLE);
			text.setText(firstLetter);
		} else {
			body.setVisibility(View.VISIBLE);
			text.setVisibility(View.GONE);

			ImageView selectedImage = (ImageView) body.findViewById(R.id.selected_item);
			TextView cityText = (TextView) body.findViewById(R.id.city_info);
			cityText.setTextAppearance(mActivity, R.style.text_18_black);
			// The check is hidden first so a reused row does not keep an old check mark.
			selectedImage.setVisibility(View.INVISIBLE);
			cityText.setGravity(Gravity.CENTER_VERTICAL);

			String cityName = mCitylist.get(position).getLocation();
			cityText.setText(cityName);

			String selectCityName = Global.getCurrentCity(mActivity);
			if (selectCityName != null && !"".equals(selectCityName) && selectCityName.equals(CityChangeActivity.CheckCityNameEndChar(cityName))) {
				selectedImage.setVisibility(View.VISIBLE);
			}
		}

		return convertView;
	}

}
