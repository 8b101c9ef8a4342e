/*
 * Downloads one update per start request off the main thread. onStartCommand checks the intent,
 * creates the channel on Android O and later, and posts a zero-progress notification. A worker
 * thread then calls download, cancels the notification, calls install if a file came back, and
 * stops the service for that start id. download and notify share the nm field, which
 * onStartCommand must set before either runs.
 */
package com.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.ixdatro.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new version from the "url" extra with a progress notification ("titleId" is its
 * id), then offers it for install and stops.
 */
public class UpdateService extends Service {

	private static final String CHANNEL = "update";
	private NotificationManager nm;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		// Without a URL nothing can be fetched, so the service stops for this start id at once,
		// and START_NOT_STICKY means it is not restarted with a null intent.
		if (intent == null || intent.getStringExtra("url") == null) {
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		final int titleId = intent.getIntExtra("titleId", 0);
		final String url = intent.getStringExtra("url");
		nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			nm.createNotificationChannel(new NotificationChannel(CHANNEL,
					getString(R.string.wy_downloadname), NotificationManager.IMPORTANCE_LOW));
		}
		notify(titleId, getString(R.string.newupdatewait), 0);
		new Thread() {
			@Override
			public void run() {
				File file = download(url, titleId);
				nm.cancel(titleId);
				if (file != null) {
					install(file);
				}
				// stopSelf(startId) has no effect if a newer start request has arrived, so a
				// second update request keeps the service running.
				stopSelf(startId);
			}
		}.start();
		return START_NOT_STICKY;
	}

	private File download(String url, int titleId) {
		File dir = getExternalFilesDir(null);
		if (dir == null) {
			dir = getFilesDir();
		}
		// The name is fixed, so every download overwrites the file left by the previous one.
		File file = new File(dir, "update.apk");
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			int total = conn.getContentLength();
			InputStream in = conn.getInputStream();
			FileOutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			int n, done = 0, shown = 0;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
				done += n;
				// This is 0 when the length is unknown, because getContentLength gives -1. The
				// long product avoids int overflow once done passes about 21 million bytes.
				int percent = total > 0 ? (int) (done * 100L / total) : 0;
				// The notification is repainted only in steps of at least 10 points. With total
				// 1000, done 95 gives 9% and is skipped, while done 205 gives 20%, which is shown
				// and becomes the new shown value.
				if (percent >= shown + 10) {
					shown = percent;
					notify(titleId, getString(R.string.newupdateloading) + percent + "%", percent);
				}
			}
			out.close();
			in.close();
			return file;
		} catch (Exception e) {
			Log.i("clientupdate", "download error ==" + e.getMessage());
			// The partial file is deleted and null is returned, so the worker thread skips
			// install.
			file.delete();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private void notify(int id, String text, int percent) {
		Notification.Builder b = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Notification.Builder(this, CHANNEL)
				: new Notification.Builder(this);
		b.setSmallIcon(R.drawable.icon).setContentTitle(getString(R.string.wy_downloadname))
				.setContentText(text).setProgress(100, percent, false).setOngoing(true);
		nm.notify(id, b.build());
	}

	private void install(File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(intent);
		} catch (Exception e) {
			Log.i("clientupdate", "install error ==" + e.getMessage());
		}
	}
}
