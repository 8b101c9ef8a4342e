/*
 * Shows a help screen that lists the menus string array through SubMenuAdapter. Tapping a row
 * opens a help-type CustomDialog whose contents come from that row's help string array. Positions
 * 0 to 9 each map to one array, while the title and icon come from the tapped item's name, which
 * getIcon matches against fixed menu names. The most recently built dialog is kept in a field so
 * that onPause can dismiss it.
 */
package com.talvovia.main.infrastructure.help;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.chat.utility.CustomDialog;
import com.talvovia.main.infrastructure.SubDialogAdapter;
import com.talvovia.main.infrastructure.menu.MenuItem;
import com.talvovia.main.infrastructure.menu.SubMenuAdapter;
import com.ixdatro.R;

import java.util.ArrayList;

public class HelpActivity extends Activity {

	private Button backButton;

	private ListView listview;
	
	private Dialog dialog;

	/**
	 * Compares the exact menu name against ten fixed names and returns the matching drawable. Any
	 * other name gets null, so the dialog gets no icon; for an icon to show, a name here must be
	 * identical to its entry in the menus array.
	 */
	private Drawable getIcon(Context context,String menuName) {

		if (menuName.equals("天气预报")) {
			return context.getResources().getDrawable(
					R.drawable.weather111);
		} else if (menuName.equals("笑话祝福")) {
			return context.getResources().getDrawable(
					R.drawable.joke111);
		} else if (menuName.equals("猜猜谜语")) {
			return context.getResources().getDrawable(
					R.drawable.riddle111);
		} else if (menuName.equals("星座运势")) {
			return context.getResources().getDrawable(
					R.drawable.constellation111);
		} else if (menuName.equals("列车航班")) {
			return context.getResources().getDrawable(
					R.drawable.flight111);
		} else if (menuName.equals("电影演出")) {
			return context.getResources().getDrawable(
					R.drawable.movie111);
		} else if (menuName.equals("汇率利率")) {
			return context.getResources().getDrawable(
					R.drawable.rate111);
		} else if (menuName.equals("彩票信息")) {
			return context.getResources().getDrawable(
					R.drawable.lucky111);
		} else if (menuName.equals("股票动态")) {
			return context.getResources().getDrawable(
					R.drawable.stock111);
		} else if (menuName.equals("商户热线")) {
			return context.getResources().getDrawable(
					R.drawable.hotshop111);
		}
		return null;
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				HelpActivity.this.finish();
			}
		});

		// Each value is an empty string, so the rows carry only names.
		String[] itemList = getResources().getStringArray(R.array.menus);
		ArrayList<MenuItem> menuList = new ArrayList<MenuItem>();
		for (int i = 0; i < itemList.length; i++) {
			menuList.add(new MenuItem(itemList[i], ""));
		}

		listview = (ListView) findViewById(R.id.listview);
		// Declared final so the click listener below can read the adapter's list.
		final SubMenuAdapter adp = new SubMenuAdapter(HelpActivity.this, menuList);
		listview.setAdapter(adp);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Each tap builds and creates a new dialog and overwrites the dialog field, so
				// onPause can only reach the most recent one.
				CustomDialog.Builder customBuilder = new CustomDialog.Builder(HelpActivity.this,CustomDialog.DialogType.help);
				dialog = customBuilder.create();
				dialog.setCanceledOnTouchOutside(true); 
				
						// Positions map to help arrays in a fixed order that does not depend on
						// the menu names. Reordering the menus array changes which help a row
						// opens, while the title and icon still follow the row's name.
						switch (arg2) {
						case 0:
							// itemList and adapter are declared here but reused by later cases, since
							// the whole switch shares one scope. Moving this case means moving the
							// declarations too.
							String[] itemList = getResources().getStringArray(R.array.weatherhelp);
							SubDialogAdapter adapter = new SubDialogAdapter(HelpActivity.this, itemList);
							customBuilder.setAdapter(adapter);
							customBuilder.setTitle(adp.list.get(arg2).get_MenuName());
							customBuilder.setIcon(getIcon(HelpActivity.this,adp.list.get(arg2).get_MenuName()));
						break;
						
						case 1:
							// Only assigns here; the variables were declared in case 0, and its
							// initializers do not run when the switch jumps to this case.
							itemList = getResources().getStringArray(R.array.stockhelp);
							adapter = new SubDialogAdapter(HelpActivity.this, itemList);
							customBuilder.setAdapter(adapter);
							customBuilder.setTitle(adp.list.get(arg2).get_MenuName());
							customBuilder.setIcon(getIcon(HelpActivity.this,adp.list.get(arg2).get_MenuName()));
						break;
						
						case 2:
							itemList = getResources().getStringArray(R.array.constellhelp);
							adapter = new SubDialogAdapter(HelpActivity.this, itemList);
							customBuilder.setAdapter(adapter);
							customBuilder.setTitle(adp.list.get(arg2).get_MenuName());
							customBuilder.setIcon(getIcon(HelpActivity.this,adp.list.get(arg2).get_MenuName()));
							break;
						case 3:
							itemList = getResources().getStringArray(R.array.trainhelp);
							adapter = new SubDialogAdapter(HelpActivity.this, itemList);
							customBuilder.setAdapter(adapter);
							customBuilder.setTitle(adp.list.get(arg2).get_MenuName());
							customBuilder.setIcon(getIcon(HelpActivity.this,adp.list.get(arg2).get_MenuName()));
							break;
						case 4:
							itemList = getResources().getStringArray(R.array.lottohelp);
							adapter = new SubDialogAdapter(HelpActivity.this, itemList);
							customBuilder.setAdapter(adapter);
							customBuilder.setTitle(adp.list.get(arg2).get_MenuName());
							customBuilder.setIcon(getIcon(HelpActivity.this,adp.list.get(arg2).get_MenuName()));
							break;
						case 5:
							itemList = getResources().getStringArray(R.array.poihelp);
							adapter = new SubDialogAdapter(HelpActivity.this, itemList);
							customBuilder.setAdapter(adapter);
							customBuilder.setTitle(adp.list.get(arg2).get_MenuName());
							customBuilder.setIcon(getIcon(HelpActivity.this,adp.list.get(arg2).get_MenuName()));
							break;
						case 6:
							itemList = getResources().getStringArray(R.array.jokehelp);
							adapter = new SubDialogAdapter(HelpActivity.this, itemList);
							customBuilder.setAdapter(adapter);
							customBuilder.setTitle(adp.list.get(arg2).get_MenuName());
							customBuilder.setIcon(getIcon(HelpActivity.this,adp.list.get(arg2).get_MenuName()));
							break;
						case 7:
							itemList = getResources().getStringArray(R.array.riddlehelp);
							adapter = new SubDialogAdapter(HelpActivity.this, itemList);
							customBuilder.setAdapter(adapter);
							customBuilder.setTitle(adp.list.get(arg2).get_MenuName());
							customBuilder.setIcon(getIcon(HelpActivity.this,adp.list.get(arg2).get_MenuName()));
							break;
						case 8:
							itemList = getResources().getStringArray(R.array.ratehelp);
							adapter = new SubDialogAdapter(HelpActivity.this, itemList);
							customBuilder.setAdapter(adapter);
							customBuilder.setTitle(adp.list.get(arg2).get_MenuName());
							customBuilder.setIcon(getIcon(HelpActivity.this,adp.list.get(arg2).get_MenuName()));
							break;
						case 9:
							itemList = getResources().getStringArray(R.array.moviehelp);
							adapter = new SubDialogAdapter(HelpActivity.this, itemList);
							customBuilder.setAdapter(adapter);
							customBuilder.setTitle(adp.list.get(arg2).get_MenuName());
							customBuilder.setIcon(getIcon(HelpActivity.this,adp.list.get(arg2).get_MenuName()));
							break;
						// A position above 9 still shows the dialog, with no adapter, title or
						// icon set here.
						default:
							break;
						}
						// Called after the switch, so every case, default included, ends by
						// showing the dialog.
						dialog.show();
					
				
			}
		});

	}
	
	@Override
	protected void onPause() {
		// dialog is null until the first row is tapped. After that, the last dialog is dismissed
		// whenever the activity pauses.
		if (dialog != null)
		{
			dialog.dismiss();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

}
