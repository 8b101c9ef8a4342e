/*
 * Drives the app's outer shell as a user would: the splash, the first-run introduction, the
 * shortcut prompt and login count, the welcome message, the sliding menu, the options menu and the
 * back key. Two shared helpers carry the flow. launch() runs LoadingActivity until it hands over.
 * follow() takes the next intent an activity started, checks its target and creates that activity
 * from it, so each screen is reached from the one before rather than built on its own. Chat.open()
 * supplies a ready main screen for the later tests.
 */
package com.talvovia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.chat.infrastructure.history.HistoryActivity;
import com.chat.utility.Global;
import com.ixdatro.R;
import com.talvovia.main.infrastructure.FeedbackActivity;
import com.talvovia.main.infrastructure.about.AboutActivity;
import com.talvovia.main.infrastructure.help.HelpActivity;
import com.talvovia.main.infrastructure.intro.IntroActivity;
import com.talvovia.main.infrastructure.setting.SettingsActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    /** Opens an activity the way Android would for a started intent. */
    static Activity follow(Activity from, Class<? extends Activity> expected) {
        // getNextStartedActivity removes the intent it returns, so repeated calls walk through the
        // started activities in order. If none was started, i is null and the test stops at
        // getComponent.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        // setup() takes the new activity through create, start and resume, as Android would before
        // showing it.
        return Robolectric.buildActivity(expected, i).setup().get();
    }

    /** Launches LoadingActivity and lets its 3 s splash pass; returns the activity it opens. */
    public static Intent launch() {
        Activity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Splitting the wait at 2900 ms proves the hand-over happens between 2.9 s and 3.1 s: the
        // splash must still be open at the first check and finishing at the second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(splash.isFinishing());
        // The splash must also leave a non-empty bestsou.db in the app's database folder; length()
        // is 0 for a missing file, so this fails if nothing was written.
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("bestsou.db").length() > 0);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void job1Launch() {
        server.StandInServer.start();
        Intent first = launch();
        assertEquals(IntroductionActivity.class.getName(), first.getComponent().getClassName());
        Activity intro = Robolectric.buildActivity(IntroductionActivity.class, first).setup().get();
        View pages = intro.findViewById(R.id.viewpager);
        // Three clicks leave the introduction open and the fourth finishes it, so getting through
        // takes exactly four clicks.
        for (int i = 0; i < 3; i++) {
            pages.performClick();
        }
        assertFalse(intro.isFinishing());
        pages.performClick();
        assertTrue(intro.isFinishing());
        follow(intro, MainActivity.class);
        // A second launch in the same test skips the introduction and opens MainActivity, so the
        // first run is remembered.
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void job2ShortcutOnFirstRunThenLoginCount() {
        server.StandInServer.start();
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The first MainActivity of a fresh install asks whether to create a home-screen shortcut.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.createshortcut), shadowOf(d).getMessage());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // get(0) expects the shortcut broadcast to be the first one the app sent. Its
        // EXTRA_SHORTCUT_INTENT must reopen the app at LoadingActivity, not at MainActivity.
        Intent b = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", b.getAction());
        assertEquals(LoadingActivity.class.getName(),
                ((Intent) b.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getComponent().getClassName());
        // Two more creations make three in all, so each MainActivity creation counts one login,
        // the first included.
        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(3, Global.getLoginTimes(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void job3WelcomeBubbleFirst() {
        Chat c = Chat.open();
        // Row 0 is the oldest message, so the welcome text must come before anything else.
        TextView t = c.row(0).findViewById(R.id.messagedetail_row_text);
        assertEquals(c.main.getString(R.string.welcome), t.getText().toString());
    }

    @Test
    public void job6SlidingMenuOpensItsItems() {
        Chat c = Chat.open();
        // Looked up from the decor view; the list stays hidden until btn_list is pressed.
        ListView menu = c.main.getWindow().getDecorView().findViewById(R.id.mainlist);
        assertFalse(menu.isShown());
        c.main.findViewById(R.id.btn_list).performClick();
        assertTrue(menu.isShown());
        Class<?>[] opens = {SettingsActivity.class, HistoryActivity.class, IntroActivity.class};
        for (int i = 0; i < 3; i++) {
            // getView builds a fresh row to pass as the clicked view. Items 0, 1 and 2 must open
            // settings, history and the introduction, matched by index with opens.
            menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
            follow(c.main, opens[i].asSubclass(Activity.class));
        }
    }

    @Test
    public void job7OptionsMenuOpensHelpAboutFeedback() {
        Chat c = Chat.open();
        int[] items = {R.id.settinghelp, R.id.settingabout, R.id.settingfeedback};
        Class<?>[] opens = {HelpActivity.class, AboutActivity.class, FeedbackActivity.class};
        for (int i = 0; i < 3; i++) {
            // clickMenuItem returns true only when an item with that id was handled; each click
            // must then start its activity, as follow checks.
            assertTrue(shadowOf(c.main).clickMenuItem(items[i]));
            follow(c.main, opens[i].asSubclass(Activity.class));
        }
    }

    @Test
    public void job8FirstBackShowsExitToast() {
        Chat c = Chat.open();
        // A single back press only warns with a toast ("press again to exit") and keeps the
        // activity open.
        c.main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(c.main.isFinishing());
    }
}
