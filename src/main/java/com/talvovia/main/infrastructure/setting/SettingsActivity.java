/*
 * Shows a two-row settings list backed by the default SharedPreferences. Row 0 shows the label of
 * the chosen speech recognition engine and opens a single-choice dialog; row 1 shows a checkbox
 * and flips its stored flag on tap. Both paths commit the new value and then call
 * notifyDataSetChanged, so getView rereads the stored values. Engine labels and values come from
 * two parallel resource arrays matched by index.
 */
package com.talvovia.main.infrastructure.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvovia.main.MyBaseActivity;
import com.ixdatro.R;

import java.util.Arrays;

/**
 * 设置：语音识别引擎（"isrMode"）和语音播报开关（"useTTS"），存于默认SharedPreferences
 */
public class SettingsActivity extends MyBaseActivity {

	private SharedPreferences settings;
	private String[] labels;
	private String[] engineLabels;
	private String[] engineValues;
	private BaseAdapter adp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		settings = PreferenceManager.getDefaultSharedPreferences(this);
		labels = getResources().getStringArray(R.array.settings);
		engineLabels = getResources().getStringArray(R.array.isr_list_preference);
		engineValues = getResources().getStringArray(R.array.isrValue_list_preference);

		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		ListView listview = (ListView) findViewById(R.id.listview);
		adp = new BaseAdapter() {
			public int getCount() {
				// The count is fixed at two rows, so R.array.settings must hold at least two
				// labels.
				return 2;
			}

			public Object getItem(int position) {
				return labels[position];
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(R.layout.content_settings, null);
				}
				((TextView) convertView.findViewById(R.id.content)).setText(labels[position]);
				TextView value = (TextView) convertView.findViewById(R.id.city);
				CheckBox check = (CheckBox) convertView.findViewById(R.id.selected_item);
				if (position == 0) {
					int i = currentEngine();
					// indexOf gives -1 when the stored value is not among the engine values, so
					// the label is left blank instead of indexing out of range.
					value.setText(i >= 0 ? engineLabels[i] : "");
					value.setVisibility(View.VISIBLE);
					check.setVisibility(View.GONE);
				} else {
					// A missing key counts as true, the same default the click handler reads, so
					// the first tap on a fresh install turns it off.
					check.setChecked(settings.getBoolean("useTTS", true));
					check.setVisibility(View.VISIBLE);
					value.setVisibility(View.GONE);
				}
				return convertView;
			}
		};
		listview.setAdapter(adp);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position == 0) {
					chooseEngine();
				} else {
					// Writes the negation of the current value. commit writes synchronously, so
					// the redraw that follows reads the new value.
					settings.edit().putBoolean("useTTS", !settings.getBoolean("useTTS", true)).commit();
					adp.notifyDataSetChanged();
				}
			}
		});
	}

	private int currentEngine() {
		// Uses the stored value, or the default engine string when none is stored, as its index
		// among the values. For example, a value equal to the second entry gives 1, which both
		// preselects the dialog item and picks the second label.
		return Arrays.asList(engineValues).indexOf(settings.getString("isrMode",
				getString(R.string.speech_default_preference)));
	}

	private void chooseEngine() {
		new AlertDialog.Builder(this).setTitle(labels[0])
				.setSingleChoiceItems(engineLabels, currentEngine(), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// which indexes the labels shown in the dialog and, through the parallel
						// arrays, the matching value that is stored.
						settings.edit().putString("isrMode", engineValues[which]).commit();
						adp.notifyDataSetChanged();
						dialog.dismiss();
					}
				}).show();
	}

	@Override
	protected void ChangeCurrentCity(String cityname) {
	}

	@Override
	public Handler getHandler() {
		return null;
	}

	@Override
	public void toastMessage(String txt, int duration) {
		Toast.makeText(this, txt, duration).show();
	}

	@Override
	public void toastLongMessage(String txt) {
		Toast.makeText(this, txt, Toast.LENGTH_LONG).show();
	}
}
