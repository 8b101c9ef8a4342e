/*
 * Tests the about screen's rows and the update path behind them. job19 checks for a newer version
 * against StandInServer, accepts it and runs UpdateService by hand to download and open the
 * package. It then repeats the check with the server set to the app's own version, and finally
 * opens the about dialog. The other two tests start CheckVersionThread and UpdateService directly,
 * to check the error message and the stop after a failed download. toast() is the shared wait for
 * asynchronous results.
 */
package com.talvovia.main.infrastructure.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.chat.utility.CheckVersionThread;
import com.ixdatro.R;
import com.service.UpdateService;
import com.talvovia.main.Chat;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    static void toast(String text) {
        // Polls up to 100 idle rounds for the expected text; if it never appears, the assertion
        // reports the last toast actually shown.
        for (int i = 0; i < 100 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Chat.idle();
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job19CheckVersionAndAbout() {
        Chat c = Chat.open();
        shadowOf(c.main).clickMenuItem(R.id.settingabout);
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class, shadowOf(c.main).getNextStartedActivity()).setup().get();
        ListView rows = a.findViewById(R.id.listview);

        // the server holds 2.0, the app is 1.0
        rows.performItemClick(null, 0, 0);
        toast("正在检查更新…");
        // The version answer arrives asynchronously, so the dialog is awaited after the toast.
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Chat.idle();
        }
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(d).getTitle().toString());
        // The negative button is the one that starts the download here: it must start
        // UpdateService.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Chat.idle();
        Intent update = shadowOf(a).getNextStartedService();
        assertEquals(UpdateService.class.getName(), update.getComponent().getClassName());
        // Robolectric does not run a started service by itself, so it is built from the captured
        // intent and given start id 1.
        ServiceController<UpdateService> svc = Robolectric.buildService(UpdateService.class, update).create().startCommand(0, 1);
        for (int i = 0; i < 100 && !shadowOf(svc.get()).isStoppedBySelf(); i++) {
            Chat.idle();
        }
        // A completed download leaves update.apk at exactly 4096 bytes, after which the service
        // starts an ACTION_VIEW activity.
        assertEquals(4096, new File(svc.get().getExternalFilesDir(null), "update.apk").length());
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        // The server's version is static state; finally puts 2.0 back, so a failing assertion
        // cannot leave later tests with 1.0.
        StandInServer.setLatestVersion("1.0");
        try {
            rows.performItemClick(null, 0, 0);
            toast("已经是最新版本");
        } finally {
            StandInServer.setLatestVersion("2.0");
        }

        rows.performItemClick(null, 1, 1);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.titlecontent)).getText().toString());
        assertEquals(View.VISIBLE, about.findViewById(R.id.aboutlogo).getVisibility());
        assertEquals(a.getResources().getStringArray(R.array.abouthelp).length,
                ((ListView) about.findViewById(R.id.subview)).getAdapter().getCount());
    }

    @Test
    public void versionCheckErrorIsReported() {
        StandInServer.start();
        final int[] what = {0};
        // what is a one-element array so the anonymous handler can write to it. Polling stops at
        // the first non-zero message, so a message whose what is 0 would go unnoticed.
        new CheckVersionThread(new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                what[0] = msg.what;
            }
        }, RuntimeEnvironment.getApplication(), "u", "x", "android").start();
        for (int i = 0; i < 100 && what[0] == 0; i++) {
            Chat.idle();
        }
        assertEquals(400402, what[0]);
    }

    @Test
    public void updateStopsWithoutFileOnFailedDownload() {
        StandInServer.start();
        // A missing url and a url the server has no file for must both end with the service
        // stopping itself, no update.apk and no activity started.
        for (String url : new String[] {null, StandInServer.BASE + "/download/none.apk"}) {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), UpdateService.class).putExtra("titleId", 1).putExtra("url", url);
            ServiceController<UpdateService> svc = Robolectric.buildService(UpdateService.class, i).create().startCommand(0, 1);
            for (int k = 0; k < 100 && !shadowOf(svc.get()).isStoppedBySelf(); k++) {
                Chat.idle();
            }
            assertTrue(shadowOf(svc.get()).isStoppedBySelf());
            assertFalse(new File(svc.get().getExternalFilesDir(null), "update.apk").exists());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }
}
