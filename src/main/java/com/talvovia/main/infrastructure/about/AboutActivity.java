/*
 * Shows an about screen whose rows come from the abouts string array. Tapping row 0 reads the
 * installed version name and starts a CheckVersionThread, and tapping row 1 opens a CustomDialog
 * filled from the abouthelp array. The check thread reports back through the shared handler:
 * message 400400 carries a URL string that leads to showdialognew, while 400401 and 400402 both
 * end in the same up-to-date toast. Choosing the update-now button in that dialog starts
 * UpdateService with the URL. context is set in onCreate, and the handler, dialog and toast code
 * all read it.
 */
package com.talvovia.main.infrastructure.about;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.chat.utility.CheckVersionThread;
import com.chat.utility.CustomDialog;
import com.chat.utility.Global;
import com.talvovia.main.infrastructure.SubDialogAdapter;
import com.talvovia.main.infrastructure.menu.MenuItem;
import com.ixdatro.R;
import com.service.UpdateService;

import java.util.ArrayList;

public class AboutActivity extends Activity{
	
	AlertDialog.Builder alertDialog;
	Context context;
	SubAboutAdapter adp;
	
	private ListView listview;
	private Button backButton;
	
	
/**
 * Created as a field on the main thread, so messages sent by the check thread and Runnables posted
 * by toastMessage both run on the UI thread, where dialogs and toasts may be shown.
 */
private Handler handler=new Handler(){
		
		// replies from CheckVersionThread
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 400400:
				String url = (String) msg.obj;
				showdialognew(context.getResources().getString(R.string.newupdateask),url);
				break;
			case 400401:
				uptodate();
				break;
				
			case 400402:
						uptodate();
				
				break;
			
			}
		}
		
		// Shows the first entry of the updatehelp array as a toast, for both of the replies that
		// do not offer an update.
		private void uptodate() {
			String[] itemList = getResources().getStringArray(R.array.updatehelp);
			toastMessage(itemList[0], 2000);
		}


	};
	 /**
	  * Builds a new dialog on every call. The message is always the newupdateask string, and url
	  * is only logged and passed on. The negative button starts UpdateService with the extras
	  * titleId=1 and url, and the positive button just closes the dialog.
	  */
	 void showdialognew(String msgcontext,final String url){
			
			alertDialog = new AlertDialog.Builder(context);
			alertDialog.setMessage(context.getResources().getString(R.string.newupdateask));
			Log.i("clientupdate", "wap url =="+url);
			alertDialog.setTitle(context.getResources().getString(R.string.newupdate));
			alertDialog.setNegativeButton(context.getResources().getString(R.string.newupdaterightnow), new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent updateIntent = new Intent(AboutActivity.this, UpdateService.class);
					updateIntent.putExtra("titleId", 1);
					updateIntent.putExtra("url", url);
					updateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startService(updateIntent);
				}
			});
			
			
			alertDialog.setPositiveButton(context.getResources().getString(R.string.newupdatelater), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
				}
			});
			
			alertDialog.show();
	}

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		
		// Kept as a field so the handler and dialog code can reach resources; anything that reads
		// it before this line gets null.
		context = this;
		
		backButton=(Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AboutActivity.this.finish();
			}
		});

		String[] itemList = getResources().getStringArray(R.array.abouts);
		ArrayList<MenuItem> menuList = new ArrayList<MenuItem>();
		for (int i = 0; i < itemList.length; i++) {
			menuList.add(new MenuItem(itemList[i], ""));
		}
			
		listview = (ListView) findViewById(R.id.listview);
		adp = new SubAboutAdapter(this, menuList);
		listview.setAdapter(adp);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
				switch (arg2) {
				case 0:
					PackageManager packageManager = getPackageManager();
					PackageInfo packInfo=null;
					try {
						packInfo = packageManager.getPackageInfo(getPackageName(),0);
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
					
					// If getPackageInfo failed, packInfo stays null and the read below throws. The
					// empty catch then leaves version as "", so the check still runs with an empty
					// version.
					String version = "";
					try{
						version= packInfo.versionName;
					}catch(Exception e)
					{
					}
					toastMessage(context.getResources().getString(R.string.versionupdate), 2000);
					// The thread is started and not kept; its results arrive only as messages to
					// handler.
					CheckVersionThread vct = new CheckVersionThread(handler,context, Global.getUser(),version,"android");
					
					vct.start();
					
					break;
				case 1:
					CustomDialog.Builder customBuilder = new CustomDialog.Builder(AboutActivity.this,CustomDialog.DialogType.about);
					final Dialog dialog = customBuilder.create();
					dialog.setCanceledOnTouchOutside(true);
					String[] itemList = getResources().getStringArray(R.array.abouthelp);
					SubDialogAdapter adapter = new SubDialogAdapter(AboutActivity.this, itemList);
					customBuilder.setAdapter(adapter);
					// The title is the tapped row's name, read from the adapter's public list, so
					// it matches the text the row shows.
					customBuilder.setTitle(adp.list.get(arg2).get_MenuName());
					customBuilder.setIcon(null);
					dialog.show();

					break;
				default:
					break;
				}

			}
		});
		
	}
	
	/**
	 * Posts to handler rather than calling Toast directly, so a caller on any thread gets the
	 * toast on the handler's thread; duration goes straight to Toast.makeText.
	 */
	public void toastMessage(final String msg, final int duration)
	{
		this.handler.post(new Runnable()
		{
			public void run()
			{
				Toast.makeText(AboutActivity.this.context, msg, duration).show();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
