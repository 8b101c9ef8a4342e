/*
 * Lets the user pick a city from a letter-grouped list or an autocomplete box and returns it to
 * the caller. The hook methods overridden here build citylist from two databases: initDBHelper
 * opens the helpers and the hot-city cursor, and setFirstletter loads the letters, so both must
 * run before addHotCityFirstLetter and addFlightCityFirstLetter, and those must run before
 * initAutoData. A pick stores the trimmed city name and its province name through Global, puts
 * cityid, city and provinceid extras on the launching intent as a RESULT_OK result, and finishes.
 */
package com.chat.infrastructure.city;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Toast;

import com.chat.utility.CityDBHelper;
import com.chat.utility.Global;
import com.chat.utility.HotCityDBHelper;
import com.ixdatro.R;

import java.util.ArrayList;

public class CityChangeActivity extends CityListBaseActivity {

	private HotCityDBHelper mHotDB;
	private CityDBHelper mAllDB;
	Context context;
	
    /**
     * Starts the picker for a result under the given request code and passes the current selection
     * as the selectCityName extra; selectName must not be null.
     */
    public static void launch(Activity a, String selectName, int code) {
        Intent intent = new Intent(a, CityChangeActivity.class);
        intent.putExtra("selectCityName", selectName.toString());
        a.startActivityForResult(intent, code);
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// context is set before super.onCreate, so it is already available to any listener or
		// toast that the base setup runs.
		context = this;
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setTheContentView() {
		setContentView(R.layout.change_city);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void setListViewOnItemClickListener() {
		mAllListView.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				String location = citylist.get(position).getLocation();
				// "-1" marks a letter header row
				if (!"-1".equals(location)) {
					// The result is written onto the launching intent itself. The stored name
					// drops its suffix, while the city extra and the toast keep the full name.
					Intent i = getIntent();
					i.putExtra("cityid", citylist.get(position).getCityid());
					i.putExtra("city", citylist.get(position).getLocation());
					i.putExtra("provinceid", citylist.get(position).getProvinceid());
					setResult(Activity.RESULT_OK, i);
					Global.setCurrentCity(CheckCityNameEndChar(i.getStringExtra("city")), context);
					String provincename = mAllDB.getProvinceName(i.getStringExtra("provinceid"));
					Global.setCurrentState(provincename, context);
					finish();
					toastMessage("当前城市：" + i.getStringExtra("city"), Toast.LENGTH_SHORT);
				}
			}
		});
	}

	@Override
	public void setAutoCompleteTextViewOnItemClickListener() {
		auto_text.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String namespc = aAdapter.getItem(position);
				// entries of the form "english,city" carry the city name after the comma
				if (namespc.contains(",")) {
					// For example "abc,X" becomes "X"; a bare name is queried as it is, after
					// trimming.
					namespc = namespc.split(",")[1];
				}
				Cursor cursor = mAllDB.select("city_name", namespc.trim());
				// Only the first matching row is used. Columns 8, 1 and 7 are the same city id,
				// name and province id columns that addFlightCityFirstLetter reads. If no row
				// matches, nothing is set and the activity stays open.
				while (cursor.moveToNext()) {
					Intent intent = getIntent();
					intent.putExtra("cityid", cursor.getString(8));
					intent.putExtra("city", cursor.getString(1));
					intent.putExtra("provinceid", cursor.getString(7));
					cursor.close();
					Global.setCurrentCity( CheckCityNameEndChar(intent.getStringExtra("city")), context);
					String provincename = mAllDB.getProvinceName(intent.getStringExtra("provinceid"));
					Global.setCurrentState(provincename, context);
					setResult(Activity.RESULT_OK, intent);
					finish();
					toastMessage("当前城市：" + intent.getStringExtra("city"), Toast.LENGTH_SHORT);
					break;
				}
			}
		});
	}

	@Override
	public void setAdapter() {
		// Positions in this list view map one to one onto citylist, which both click listeners and
		// CityListAdapter rely on.
		mAllListView = (ListView) findViewById(android.R.id.list);
		llAdapter = new CityListAdapter(this, citylist);
		mAllListView.setAdapter(llAdapter);
	}

	@Override
	public void setFirstletter() {
		flight_city_first_letter = getResources().getStringArray(R.array.flight_city_first_letter);		
	}
	
	@Override
	public void addFlightCityFirstLetter() {
		Cursor cursor = null;
		if (flight_city_first_letter.length > 0) {
			// Index 0 is left to addHotCityFirstLetter, which uses it as the hot-city header
			// letter.
			for (int i = 1; i < flight_city_first_letter.length; i++) {
				String first_letter = flight_city_first_letter[i];
				cursor = mAllDB.select("first_letter", first_letter);
				if (null != cursor) {
					// This loop runs at most once. It moves onto the first row and adds a header
					// only when the letter has at least one city, so a letter with no cities gets
					// no header.
					while (cursor.moveToNext()) {
						CityAddr flightcity = new CityAddr();
						flightcity.setFirstLetter(first_letter);
						flightcity.setLocation("-1");
						citylist.add(flightcity);
						break;
					}
					// Starts at the row the header loop moved onto, so the first city is not
					// skipped; an empty cursor is already after last. Column 1 feeds both the
					// airport name and the location.
					while (!cursor.isAfterLast()) {
						CityAddr cityAddr = new CityAddr();
						cityAddr.setAirportCode(cursor.getString(2));
						cityAddr.setAirportName(cursor.getString(1));
						cityAddr.setEnglishName(cursor.getString(3));
						cityAddr.setFirstLetter(cursor.getString(6));
						cityAddr.setLocation(cursor.getString(1));
						cityAddr.setNation(cursor.getString(5));
						cityAddr.setProvinceid(cursor.getString(7));
						cityAddr.setCityid(cursor.getString(8));
						cityAddr.setEnglishNameEx(cursor.getString(10));
						citylist.add(cityAddr);
						cursor.moveToNext();
					}
					cursor.close();
				}
			}
		}
	}
	@Override
	public void addHotCityFirstLetter() {
		// mHotCursor comes from initDBHelper and is closed at the end, so it is read only once.
		Cursor cursor = mHotCursor;
		if (flight_city_first_letter.length > 0) {
			String hotletter = flight_city_first_letter[0];
			if (cursor != null) {
				while (cursor.moveToNext()) {
					CityAddr hotcity = new CityAddr();
					hotcity.setLocation("-1");
					hotcity.setFirstLetter(hotletter);
					citylist.add(hotcity);
					break;
				}
				while (!cursor.isAfterLast()) {
					CityAddr cityAddr = new CityAddr();
					cityAddr.setAirportCode(cursor.getString(HotCityDBHelper.CITY_CODE_INDEX));
					cityAddr.setAirportName(cursor.getString(HotCityDBHelper.CITY_NAME_INDEX));
					cityAddr.setEnglishName(cursor.getString(HotCityDBHelper.ENGLISH_NAME_INDEX));
					cityAddr.setFirstLetter("1");
					cityAddr.setLocation(cursor.getString(HotCityDBHelper.CITY_NAME_INDEX));
					cityAddr.setNation(cursor.getString(HotCityDBHelper.NATION_INDEX));
					cityAddr.setProvinceid(cursor.getString(HotCityDBHelper.PROVINCE_ID_INDEX));
					cityAddr.setCityid(cursor.getString(HotCityDBHelper.CITY_ID_INDEX));
					citylist.add(cityAddr);
					cursor.moveToNext();
				}
				cursor.close();
			}
		}
		
	}
	
	@Override
	public void initDBHelper() {
		auto_text = (AutoCompleteTextView) findViewById(R.id.change_city_auto_text);		
		mAllDB = new CityDBHelper(this);
		mHotDB = new HotCityDBHelper(this);
		mHotCursor = mHotDB.select();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Keeps the soft keyboard hidden each time the screen comes back to the front, even though
		// an autocomplete box is on it.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	@Override
	public void onDestroy() {
		if (mAllDB != null)
			mAllDB.close();
		if (mHotDB != null)
			mHotDB.close();
		super.onDestroy();
	}

	@Override
	protected void ChangeCurrentCity(String cityName) {
	}

	@Override
	public void initAutoData() {
		ArrayList arrlist = new ArrayList();
		// Starting at mHotCount leaves out the entries before that index. Header rows are skipped
		// because their English name is never set.
		for (int i = mHotCount; i < citylist.size(); i++) {
			CityAddr city = citylist.get(i);
			String engkey = city.getEnglishName();
			if (engkey != null && city.getLocation() != null) {
				// Each city yields three suggestions. For example, location "L" with English names
				// "abc" and "xyz" gives "L", "abc,L" and "xyz,L", which the selection listener
				// splits back to "L".
				arrlist.add(city.getLocation());
				arrlist.add(engkey + "," + city.getLocation());
				engkey = city.getEnglishNameEx();
				arrlist.add(engkey + "," + city.getLocation());
			}
		}

		aAdapter = new ArrayAdapter<String>(this, R.layout.auto_dropdown_item, R.id.auto_dropdown_item_text, arrlist);
	}

	@Override
	public void toastMessage(final String msg, final int duration) {
		handler.post(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(context, msg, duration).show();
			}
		});

	}

	@Override
	public void toastLongMessage(String msg) {
		toastMessage(msg, Toast.LENGTH_LONG);
	}

	@Override
	public Handler getHandler() {
		return handler;
	}
	
	// strips administrative suffixes from a city name
	public static String CheckCityNameEndChar(String name)
	{
		// Only one suffix is removed, and each branch cuts exactly its suffix's length. The
		// three-character suffix checked second ends with the one-character suffix checked third,
		// so it must come first; in the reverse order such a name would lose only its last
		// character.
		if(name.endsWith("市"))
		{
			name = name.substring(0, name.length()-1);
		}
		else if(name.endsWith("自治县"))
		{
			name = name.substring(0, name.length()-3);
		}
		else if(name.endsWith("县"))
		{
			name = name.substring(0, name.length()-1);
		}
		else if(name.endsWith("自治州"))
		{
			name = name.substring(0, name.length()-3);
		}
		else if(name.endsWith("特别行政区"))
		{
			name = name.substring(0, name.length()-5);
		}
		return name;
	}
}
