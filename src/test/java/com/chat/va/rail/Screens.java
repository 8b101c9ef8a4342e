/*
 * Shared helpers for the list screens that answer rows open. opened turns the intent a screen last
 * started into a running activity. until, firstPage and more poll Chat.idle so background loads
 * can post their results. item, tap, text and list read the adapters and views the tests check.
 * Every wait gives up after a bounded number of rounds and leaves the failure to the caller's
 * assertion.
 */
package com.chat.va.rail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.ixdatro.R;
import com.talvovia.main.Chat;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Test helper for the answer rows and the screens they open. */
public final class Screens {
    /** Builds the activity that `from` started last, checking its class. */
    public static <A extends Activity> A opened(Activity from, Class<A> cls) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each started activity
        // can be opened only once.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    public static void until(BooleanSupplier done) {
        // At most 200 rounds of Chat.idle, about 10 seconds of sleeping, then it returns silently;
        // the caller's assertEquals reports a timeout as a wrong value.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Chat.idle();
        }
    }

    public static View item(ListView l, int position) {
        // A null convert view makes the adapter build a fresh view bound to its current data,
        // independent of what the ListView has on screen.
        return l.getAdapter().getView(position, null, l);
    }

    public static void tap(ListView l, int position) {
        // The position is also passed as the row id, which is enough for listeners that read
        // either.
        l.performItemClick(item(l, position), position, position);
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static ListView list(View v, int id) {
        return (ListView) v.findViewById(id);
    }

    /** Opens a list screen for a question with no answer; checks its loading ends with no rows. */
    public static void unanswered(Class<? extends Activity> cls) {
        server.StandInServer.start();
        Activity a = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("query", "火星上有外星人吗")).setup().get();
        until(() -> a.findViewById(R.id.ly_progressbar).getVisibility() == View.GONE);
        assertEquals(View.GONE, a.findViewById(R.id.ly_progressbar).getVisibility());
        assertEquals(1, list(a.getWindow().getDecorView(), R.id.listview).getAdapter().getCount()); // the header
    }

    /** Waits for the list screen's first page: header + rows (+ footer). */
    public static ListView firstPage(Activity a) {
        ListView l = list(a.getWindow().getDecorView(), R.id.listview);
        // More than one entry means something beyond the header has arrived.
        until(() -> l.getAdapter().getCount() > 1);
        return l;
    }

    /** Taps the footer ("load more") and waits for more rows or a toast; returns the new count. */
    public static int more(ListView l) {
        int n = l.getAdapter().getCount();
        // The reset matters: a toast left from an earlier page would end the wait at once.
        ShadowToast.reset();
        // The footer is always the last entry, so with 12 entries the button is found in item 11.
        item(l, n - 1).findViewById(R.id.gofoot).performClick();
        until(() -> l.getAdapter().getCount() != n || ShadowToast.getTextOfLatestToast() != null);
        return l.getAdapter().getCount();
    }
}
