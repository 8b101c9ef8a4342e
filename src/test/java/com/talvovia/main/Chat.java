/*
 * Test driver for MainActivity, the chat screen. open starts the server, marks the first run done
 * and waits for the opening rows. ask types into the box and taps send, then waits for the
 * question and answer rows. Rows are built straight from the adapter and laid out at a fixed
 * width. All waiting goes through idle, which sleeps so background threads can work and then runs
 * what they posted to the main looper.
 */
package com.talvovia.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import com.chat.utility.Global;
import com.ixdatro.R;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper: the chat screen as a user drives it, against the in-process stand-in server. */
public final class Chat {
    public final MainActivity main;
    public final ListView list;

    private Chat(MainActivity main) {
        this.main = main;
        // lv_result is the chat list; count, row and waitForRows all read its adapter.
        this.list = main.findViewById(R.id.lv_result);
    }

    /** Opens MainActivity after a first run (no shortcut dialog) and lets the recommend bubble arrive. */
    public static Chat open() {
        server.StandInServer.start();
        Global.setFirstLoadTag("1", RuntimeEnvironment.getApplication());
        Chat c = new Chat(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Two rows are in place once the bubble arrives; the recommend row is at index 1.
        c.waitForRows(2);
        return c;
    }

    /** Types a question, taps send and waits for the answer row; returns that row's view. */
    public View ask(String question) {
        int before = count();
        EditText box = main.findViewById(R.id.dialogBox);
        // Focus is set on the view and recorded in the activity's shadow, so code reading either
        // finds the box.
        box.requestFocus();
        shadowOf(main).setCurrentFocus(box);
        box.setText(question);
        main.findViewById(R.id.bt_submitquery).performClick();
        // Each question adds two rows, the question and its answer. A blank question adds none, so
        // this would wait the full 10 seconds.
        waitForRows(before + 2);
        return row(count() - 1);
    }

    public int count() {
        return list.getAdapter().getCount();
    }

    /** The chat row at a position, built and bound as the list does. */
    public View row(int position) {
        View v = list.getAdapter().getView(position, null, list);
        // Measured at an exact 480 px width with unbounded height, then laid out, so views that
        // depend on size are usable in assertions.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, 480, v.getMeasuredHeight());
        return v;
    }

    /** Runs the main looper until the list holds n rows (background answers arrive) or 10 s pass. */
    public void waitForRows(int n) {
        for (int i = 0; i < 200 && count() < n; i++) {
            idle();
        }
    }

    /** Lets background threads finish a little and runs what they posted to the main looper. */
    public static void idle() {
        try {
            // The sleep gives background requests time to post results before the looper runs.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
