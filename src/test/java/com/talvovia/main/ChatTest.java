/*
 * Checks the chat screen itself. It covers typed and blank questions, the choose bubble for mixed
 * questions, the no-result links, long-press menus, ads on answer rows, the recommend bubble and
 * the web page screen. All tests go through Chat, whose rows start with two opening entries at
 * positions 0 and 1. type reads each row's layout kind from the adapter item, tap clicks entries
 * of a row's sub-list, opened checks and returns the query extra of the started screen, and
 * longPress picks a dialog entry.
 */
package com.talvovia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.chat.base.ChatItemBase;
import com.chat.base.ChatLayoutType;
import com.chat.utility.Global;
import com.chat.utility.WebHttpUtility;
import com.ixdatro.R;
import com.talvovia.main.infrastructure.WebKitActivity;
import com.talvovia.main.infrastructure.help.HelpActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    static ChatLayoutType type(Chat c, int i) {
        // Adapter items are ChatItemBase, and their layout type says which answer kind a row
        // shows.
        return ((ChatItemBase) c.list.getAdapter().getItem(i)).get_chatLayoutType();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps row i of a list inside a chat row. */
    static void tap(ListView list, int i) {
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    /** The "query" extra of the activity the chat screen started; checks its class. */
    static String opened(Chat c, Class<?> cls) {
        // The query extra carries the URL or question the started screen is given.
        Intent i = shadowOf(c.main).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i.getStringExtra("query");
    }

    /** Long-presses row i and picks entry k of the dialog. */
    static void longPress(Chat c, int i, int k) {
        View row = c.row(i);
        // The listener is called directly with a row built by Chat.row, as the list would pass it.
        c.list.getOnItemLongClickListener().onItemLongClick(c.list, row, i, i);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(d).clickOnItem(k);
    }

    @Test
    public void job4TypedQuery() {
        Chat c = Chat.open();
        int n = c.count();
        ((EditText) c.main.findViewById(R.id.dialogBox)).setText("  ");
        c.main.findViewById(R.id.bt_submitquery).performClick();
        Chat.idle();
        assertEquals(n, c.count());

        assertEquals("您好啊,请问有什么需要帮助您的？", text(c.ask("你好！"), R.id.messagedetail_row_text));
        // The question sits one row above its answer.
        assertEquals("你好！", text(c.row(c.count() - 2), R.id.tv_userquery));

        c.ask("上海天气");
        assertEquals(ChatLayoutType.WeatherInfoMsg, type(c, c.count() - 1));

        ListView choose = c.ask("上海天气笑话").findViewById(R.id.subview);
        assertEquals(ChatLayoutType.Choose, type(c, c.count() - 1));
        assertEquals("天气预报", text(choose.getAdapter().getView(1, null, choose), R.id.content));
        tap(choose, 1);
        assertEquals(ChatLayoutType.WeatherInfoMsg, type(c, c.count() - 1));

        ListView none = c.ask("火星上有外星人吗").findViewById(R.id.subview);
        assertEquals(ChatLayoutType.NoResult, type(c, c.count() - 1));
        // Entry 0 opens a web page at the URL built from the question and the current city; entry
        // 1 opens help.
        tap(none, 0);
        assertEquals(WebHttpUtility.GetIxdaTroUrlString("火星上有外星人吗", Global.getCurrentCity(c.main)), opened(c, WebKitActivity.class));
        tap(none, 1);
        opened(c, HelpActivity.class);
    }

    /** Several kinds of answer: each entry of the choose bubble adds its own kind's row, with its own data. */
    @Test
    public void job4CombinedQuestionEachRowReadsItsOwnCategory() {
        Chat c = Chat.open();
        // Each question gets a two-entry choose bubble. Tapping entry i-1 adds one row of kind
        // k[i].
        String[][] cases = {
            {"上海到北京的火车和到北京的航班", "TrainSchedule", "FlightSchedule"},
            {"上海天气和生活指数", "WeatherInfoMsg", "WeatherIndexMsg"},
            {"白羊座今日运势和金牛座配对", "ConstellationInfo", "ConstellationMatch"},
            {"冷笑话和字谜", "Joke", "Riddle"}};
        for (String[] k : cases) {
            ListView choose = c.ask(k[0]).findViewById(R.id.subview);
            assertEquals(2, choose.getAdapter().getCount());
            for (int i = 1; i <= 2; i++) {
                tap(choose, i - 1);
                assertEquals(k[i], type(c, c.count() - 1).name());
            }
        }
        // Row indices follow from that: two opening rows, then four rows per case (question,
        // choose and two answers). The first case's answers are rows 4 and 5, the second's 8 and
        // 9, then 12 and 13, then 16 and 17.
        assertEquals(5, ((ListView) c.row(4).findViewById(R.id.subview)).getAdapter().getCount());
        assertEquals("上海-北京", text(c.row(5), R.id.airroute));
        assertEquals("穿衣指数：舒适", text(c.row(9), R.id.cyindex));
        assertEquals("白羊座与金牛座", text(c.row(13), R.id.titlecontent));
        ListView riddles = c.row(17).findViewById(R.id.subview);
        assertEquals("一口咬掉牛尾巴", text(riddles.getAdapter().getView(0, null, riddles), R.id.jokeContent));
    }

    @Test
    public void job5LongPress() {
        Chat c = Chat.open();
        c.ask("上海天气");
        // Query rows offer re-query, delete and clear all at entries 0, 1 and 2; answer rows offer
        // delete and clear all at 0 and 1.
        int n = c.count();
        longPress(c, n - 2, 0); // re-query
        // Re-query adds the question and answer again at positions n and n+1.
        c.waitForRows(n + 2);
        assertEquals("上海天气", text(c.row(n), R.id.tv_userquery));
        assertEquals(ChatLayoutType.WeatherInfoMsg, type(c, n + 1));
        longPress(c, n, 1); // delete the query row
        // With the repeated question deleted, its answer moves up to position n.
        assertEquals(ChatLayoutType.WeatherInfoMsg, type(c, n));
        longPress(c, n, 0); // delete an answer row
        assertEquals(n, c.count());
        longPress(c, 0, 1); // clear all from an answer row
        assertEquals(0, c.count());
        c.ask("上海天气");
        longPress(c, 0, 2); // clear all from a query row
        assertEquals(0, c.count());
    }

    @Test
    public void job9AdsOnResultRow() {
        Chat c = Chat.open();
        View row = c.ask("上海天气");
        View mtop = row.findViewById(R.id.mtoplayout);
        assertEquals(View.VISIBLE, mtop.getVisibility());
        assertTrue(text(mtop, R.id.mtopmerchant).contains("上海天气"));
        ImageView pic = mtop.findViewById(R.id.mtoppic);
        // The ad picture loads in the background, so the test polls up to 100 idles for it.
        for (int i = 0; i < 100 && pic.getDrawable() == null; i++) {
            Chat.idle();
        }
        assertNotNull(pic.getDrawable());
        assertEquals(View.VISIBLE, row.findViewById(R.id.msenselayout).getVisibility());
        assertTrue(text(row, R.id.msensemsg).contains("上海天气"));
        mtop.performClick();
        // Tapping the ad opens the web screen at the ad site address under the server's base.
        assertEquals(server.StandInServer.BASE + "/ad/site", opened(c, WebKitActivity.class));
    }

    @Test
    public void job10RecommendBubble() {
        Chat c = Chat.open();
        assertEquals(ChatLayoutType.RecommendAd, type(c, 1));
        View row = c.row(1);
        ImageView main = row.findViewById(R.id.imgtitle);
        for (int i = 0; i < 100 && main.getDrawable() == null; i++) {
            Chat.idle();
        }
        assertNotNull(main.getDrawable());
        main.performClick();
        assertEquals(server.StandInServer.BASE + "/ad/site", opened(c, WebKitActivity.class));
        ListView list = row.findViewById(R.id.subview);
        assertEquals("今天上海天气怎么样？", text(list.getAdapter().getView(0, null, list), R.id.content));
        tap(list, 0);
        // Tapping a suggestion asks its question, adding rows 2 and 3 after the two opening rows.
        c.waitForRows(4);
        assertEquals("上海天气", text(c.row(2), R.id.tv_userquery));
        assertEquals(ChatLayoutType.WeatherInfoMsg, type(c, 3));
    }

    @Test
    public void job21WebPageLoadsAndGoesBack() {
        Chat c = Chat.open();
        tap((ListView) c.ask("火星上有外星人吗").findViewById(R.id.subview), 0);
        Intent i = shadowOf(c.main).getNextStartedActivity();
        WebKitActivity w = Robolectric.buildActivity(WebKitActivity.class, i).setup().get();
        WebView web = w.findViewById(R.id.webclient);
        // The web view must load exactly the address passed in the query extra.
        assertEquals(i.getStringExtra("query"), shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, w.findViewById(R.id.webviewloading).getVisibility());
        ProgressBar pb = w.findViewById(R.id.pb);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, pb.getProgress());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        // At 100 percent the progress bar is hidden.
        assertEquals(View.GONE, pb.getVisibility());
        shadowOf(web).setCanGoBack(true);
        // With history to go back to, the back key steps back in the web view and the screen stays
        // open.
        w.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(w.isFinishing());
        // The screen's own back button finishes the activity whatever the web history holds.
        w.findViewById(R.id.btn_back).performClick();
        assertTrue(w.isFinishing());
    }
}
