/*
 * Checks the query history feature end to end. Queries asked through Chat are stored for the
 * current user and listed in HistoryActivity, which is reached from the main menu. Tapping an
 * entry hands the query back to the running main screen, which asks it again, and the clear button
 * empties the list. Two further tests cover history surviving a relaunch and, at the QueryHistory
 * storage level, history kept apart per user id.
 */
package com.chat.infrastructure.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import com.chat.database.QueryHistory;
import com.chat.utility.Global;
import com.ixdatro.R;
import com.talvovia.main.Chat;
import com.talvovia.main.MainActivity;
import com.talvovia.main.ShellTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * Casts the found view to TextView, so the id must name a TextView inside the given row or
     * layout.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Opens the menu with btn_list and taps its position 1, which must start HistoryActivity. The
     * screen is then built from the captured intent, and setup runs its lifecycle up to resumed.
     */
    private static HistoryActivity open(MainActivity main) {
        main.findViewById(R.id.btn_list).performClick();
        ListView menu = main.findViewById(R.id.mainlist);
        menu.performItemClick(null, 1, 1);
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(HistoryActivity.class, i).setup().get();
    }

    @Test
    public void job15_history() throws Exception {
        Global.setUser("job15");
        Chat c = Chat.open();
        c.ask("火星上有外星人吗");
        c.ask("月亮上有水吗");
        HistoryActivity h = open(c.main);
        ListView list = h.findViewById(R.id.listview);
        // Two queries give three adapter rows, so one extra row sits at position 0 ahead of the
        // stored queries. The first query asked is at position 1, so entries are listed oldest
        // first.
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("火星上有外星人吗", text(row, R.id.content));
        // The time column must read like 2024-05-07 12:30:45: date, a space, then a 24-hour time
        // with seconds.
        assertTrue(text(row, R.id.time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        // tap the second -> MainActivity (singleTask) gets it through onNewIntent and asks again
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        // The history screen finishes itself once an entry is tapped.
        assertTrue(h.isFinishing());
        Intent again = shadowOf(h).getNextStartedActivity();
        // The started main screen is singleTask, so an existing instance receives the intent in
        // onNewIntent. That is why the test delivers it to c.main directly rather than building a
        // new activity.
        ActivityInfo info = h.getPackageManager().getActivityInfo(again.getComponent(), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        // n is the chat row count before re-asking. The repeated query adds two rows, and the
        // user's query is the first of them, at index n.
        int n = c.count();
        ReflectionHelpers.callInstanceMethod(c.main, "onNewIntent", ClassParameter.from(Intent.class, again));
        c.waitForRows(n + 2);
        assertEquals("月亮上有水吗", text(c.row(n), R.id.tv_userquery));

        h = open(c.main);
        list = h.findViewById(R.id.listview);
        // Four rows: the extra row plus three stored queries, because asking again stored the
        // query once more.
        assertEquals(4, list.getAdapter().getCount());
        h.findViewById(R.id.clear).performClick();
        // Clearing removes only the stored queries and leaves the one extra row, so the count
        // drops to 1.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, h.findViewById(R.id.empty).getVisibility());
        h.findViewById(R.id.btn_back).performClick();
        assertTrue(h.isFinishing());

        // none stored: the empty view
        h = open(c.main);
        assertEquals(View.VISIBLE, h.findViewById(R.id.empty).getVisibility());
    }

    /** Without a readable SIM id the install keeps one user id, so history outlives a restart. */
    @Test
    public void historySurvivesRestart() {
        // The first-load tag is set before the first launch, so both launches start from the same
        // setting.
        Global.setFirstLoadTag("1", RuntimeEnvironment.getApplication());
        ShellTest.launch();
        Chat.open().ask("火星上有外星人吗");
        Global.setUser(""); // the process ends
        // For the stored query to show after this second launch, it must come back with the same
        // user id it had before.
        ShellTest.launch();
        ListView list = open(Chat.open().main).findViewById(R.id.listview);
        assertEquals("火星上有外星人吗", text(list.getAdapter().getView(1, null, list), R.id.content));
    }

    @Test
    public void historyIsKeptPerUser() {
        // Works on QueryHistory directly, without any screen.
        QueryHistory q = new QueryHistory(RuntimeEnvironment.getApplication());
        q.insert(new HistoryData(0, "甲", "ua", "t"));
        q.insert(new HistoryData(0, "乙", "ub", "t"));
        q.insert(new HistoryData(0, "丙", "ua", "t"));
        // get returns a user's rows in insert order: 甲 then 丙 for ua, while 乙 belongs to ub.
        assertEquals("丙", q.get("ua").get(1).getQueryData());
        assertEquals(1, q.get("ub").size());
        // clearAll returns the number of rows it deleted (2 here) and leaves other users' rows in
        // place.
        assertEquals(2, q.clearAll("ua"));
        assertEquals(0, q.get("ua").size());
        assertEquals(1, q.get("ub").size());
    }
}
