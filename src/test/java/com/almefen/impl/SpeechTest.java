/*
 * Robolectric tests for MainActivity's speech input and output under each engine mode. open stores
 * the engine choice in the default preferences, opens a Chat and polls until the activity's
 * private isr field holds the expected class. box and say drive the input dialog, and heard checks
 * that a spoken query adds exactly a query row and a weather row, or adds nothing. Dialog lookups
 * go through Robolectric's shadow records of shown dialogs.
 */
package com.almefen.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.almefen.base.OnText2SpeechEndListener;
import com.almefen.base.TTS;
import com.chat.base.ChatItemBase;
import com.chat.base.ChatLayoutType;
import com.chat.infrastructure.query.ChatItemQuery;
import com.ixdatro.R;
import com.talvovia.main.Chat;
import com.talvovia.main.MainActivity;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpeechTest {

    /** Opens the chat with the engine chosen in the default preferences; waits until the recogniser is built. */
    static Chat open(String mode, Class<?> engine) {
        // A null mode leaves the preference untouched, so the engine is whatever is already stored
        // or the app default; job12IFly relies on that to get IFlyISRImpl.
        if (mode != null) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("isrMode", mode).commit();
        }
        Chat c = Chat.open();
        waitFor(c.main, "isr", engine);
        return c;
    }

    public static void waitFor(MainActivity m, String field, Class<?> type) {
        // Polls for up to 200 idle rounds because the field is filled after the activity starts.
        // One more idle afterwards lets pending work settle, and the final assertion fails if the
        // field never reaches the type.
        for (int i = 0; i < 200 && !type.isInstance(field(m, field)); i++) {
            Chat.idle();
        }
        Chat.idle();
        assertTrue(type.isInstance(field(m, field)));
    }

    public static Object field(Object o, String name) {
        try {
            // Always looks the field up on MainActivity, whatever class o has, so o must be a
            // MainActivity. Reflection failures are rethrown unchecked so callers need no throws
            // clause.
            Field f = MainActivity.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Says text into the latest stand-in box and confirms. */
    static void say(Chat c, EditText box, String text, String asked) {
        int n = c.count();
        box.setText(text);
        // The first Button found depth-first in the dialog's view tree is taken as the confirm
        // button.
        find(box.getRootView(), Button.class).performClick();
        heard(c, n, asked);
    }

    /** Checks what was asked since the chat held n rows (null: nothing; a query row would show at once). */
    static void heard(Chat c, int n, String asked) {
        Chat.idle();
        if (asked == null) {
            assertEquals(n, c.count());
            return;
        }
        // A query adds two rows: index n is the echoed query and n + 1 the answer, which must be a
        // weather row for every query these tests ask.
        c.waitForRows(n + 2);
        assertEquals(n + 2, c.count());
        assertEquals(asked, ((ChatItemQuery) c.list.getAdapter().getItem(n)).getQueryText());
        assertEquals(asked, ((EditText) c.main.findViewById(R.id.dialogBox)).getText().toString());
        assertEquals(ChatLayoutType.WeatherInfoMsg, ((ChatItemBase) c.list.getAdapter().getItem(n + 1)).get_chatLayoutType());
    }

    @Test
    public void job12IFly() {
        Chat c = open(null, IFlyISRImpl.class);
        say(c, box(c), "上海天气", "上海天气");
        // Empty recognised text must add no rows.
        say(c, box(c), "", null);
    }

    static EditText box(Chat c) {
        c.main.findViewById(R.id.ivComposer).performClick();
        Chat.idle();
        // The composer tap must have shown a dialog, and its first EditText is the box the tests
        // type into.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return find(d.getWindow().getDecorView(), EditText.class);
    }

    static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        // Depth-first search in which children are tried in order and the first match at any depth
        // wins; a view with no match below it gives null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), cls);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    @Test
    public void job12Google() {
        Chat c = open("Google", GoogleISRImpl.class);
        // Two rounds on one chat: an empty result list asks nothing, and with two candidates only
        // the first one is asked.
        for (ArrayList<String> heard : Arrays.asList(new ArrayList<String>(), new ArrayList<>(Arrays.asList("上海天气", "上海天亮")))) {
            int n = c.count();
            c.main.findViewById(R.id.ivComposer).performClick();
            ShadowActivity.IntentForResult sent = shadowOf(c.main).getNextStartedActivityForResult();
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, sent.intent.getAction());
            // The request code checked here is the same 1234 that googleCancelledAsksNothing
            // passes straight to onActivityResult.
            assertEquals(1234, sent.requestCode);
            shadowOf(c.main).receiveResult(sent.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
            heard(c, n, heard.isEmpty() ? null : "上海天气");
        }
    }

    @Test
    public void job12Nuance() {
        Chat c = open("Nuance", NuanceISRImpl.class);
        for (String said : new String[] {"上海天气", ""}) {
            int n = c.count();
            EditText box = box(c);
            NmpdListenerDialog listening = listening();
            assertEquals("请讲话...", ((TextView) listening.findViewById(R.id.text_listeningStatus)).getText().toString());
            box.setText(said);
            // Stopping with an empty box must ask nothing, and in both rounds the listening dialog
            // must close.
            listening.findViewById(R.id.btn_listeningStop).performClick();
            heard(c, n, said.isEmpty() ? null : said);
            assertFalse(listening.isShowing());
        }
    }

    /** The Nuance listening dialog now showing, or null. */
    public static NmpdListenerDialog listening() {
        NmpdListenerDialog shown = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Keeps the last NmpdListenerDialog in the shown-dialogs list that is still showing,
            // so among several, the newest open one wins.
            shown = d instanceof NmpdListenerDialog && d.isShowing() ? (NmpdListenerDialog) d : shown;
        }
        return shown;
    }

    @Test
    public void job13TextToSpeech() {
        Chat c = open(null, IFlyISRImpl.class);
        waitFor(c.main, "tts", IFlyTTSImpl.class);
        TTS tts = (TTS) field(c.main, "tts");
        // An array cell lets the anonymous listener count, and exactly one end callback is
        // expected per text2Speech call.
        final int[] ended = {0};
        tts.setOnText2SpeechEndListener(new OnText2SpeechEndListener() {
            public void text2SpeechEnd() {
                ended[0]++;
            }
        });
        tts.text2Speech("上海今天晴");
        Chat.idle();
        assertEquals("正在朗读：上海今天晴", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ended[0]);
    }

    /** With 语音朗读 on, a text answer is read by its text and a result row by its name; off, nothing is read. */
    @Test
    public void job13AnswersAreReadAloudOnlyWithSpeechOutputOn() {
        Chat c = open(null, IFlyISRImpl.class);
        c.ask("你好");
        Chat.idle();
        assertEquals("正在朗读：您好啊,请问有什么需要帮助您的？", ShadowToast.getTextOfLatestToast());
        c.ask("上海天气");
        Chat.idle();
        assertEquals("正在朗读：天气预报", ShadowToast.getTextOfLatestToast());
        // The switched-off setting is read by a newly opened chat, after which the toast count
        // must not change while the two questions are answered.
        PreferenceManager.getDefaultSharedPreferences(c.main).edit().putBoolean("useTTS", false).commit();
        c = open(null, IFlyISRImpl.class);
        int shown = ShadowToast.shownToastCount();
        c.ask("你好");
        c.ask("上海天气");
        Chat.idle();
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    @Test
    public void iFlyDropsLoneFullStopAndStripsPunctuation() {
        Chat c = open(null, IFlyISRImpl.class);
        // A lone full stop must ask nothing, and trailing question punctuation is stripped before
        // the query is asked.
        say(c, box(c), "。", null);
        say(c, box(c), "上海天气？", "上海天气");
    }

    @Test
    public void googleCancelledAsksNothing() {
        Chat c = open("Google", GoogleISRImpl.class);
        int n = c.count();
        c.main.findViewById(R.id.ivComposer).performClick();
        // A cancel through the activity result path asks nothing. The same cancel is then fed
        // directly to the isr and to a new GoogleSpeechImpl wired to the isr's listener, and still
        // no rows appear.
        shadowOf(c.main).receiveResult(shadowOf(c.main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        heard(c, n, null);
        ((GoogleISRImpl) field(c.main, "isr")).onActivityResult(1234, Activity.RESULT_CANCELED, null);
        GoogleSpeechImpl speech = new GoogleSpeechImpl(c.main);
        speech.setOnSpeech2TextEndListener(((GoogleISRImpl) field(c.main, "isr")).getOnSpeech2TextEndListener());
        speech.onActivityResult(1234, Activity.RESULT_CANCELED, null);
        heard(c, n, null);
    }

    @Test
    public void nuanceClosedListeningCancelsAndOpensAnew() {
        Chat c = open("Nuance", NuanceISRImpl.class);
        int n = c.count();
        EditText box = box(c);
        NmpdListenerDialog first = listening();
        box.setText("上海天气");
        // Cancelling the dialog discards the typed text, so nothing is asked and no listening
        // dialog stays open. Reopening the composer must build a new dialog instance.
        first.cancel();
        heard(c, n, null);
        assertNull(listening());
        box(c);
        assertNotNull(listening());
        assertNotSame(first, listening());
    }
}
