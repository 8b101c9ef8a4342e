/*
 * Checks the riddle answer across the chat row, the full list screen, the like action and the
 * channel's JSON parsing. It reuses the static helpers imported from JokeTest: text, next, until,
 * like and answer. The local tap returns the message of the alert dialog a tapped riddle opens,
 * which holds its answer. The list and like tests rely on server.StandInServer, while the channel
 * test sets the JSON directly and never touches the network.
 */
package com.chat.va.riddle;

import static com.chat.va.joke.JokeTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import com.ixdatro.R;
import com.talvovia.main.Chat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RiddleTest {
    /**
     * Taps the item, then reads the latest AlertDialog's message through its shadow; this is the
     * answer text the tests compare.
     */
    static String tap(ListView l, int position) {
        l.performItemClick(l.getAdapter().getView(position, null, l), position, position);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void job37_riddlesRowAnswerListAndLike() {
        Chat c = Chat.open();
        View row = c.ask("猜一个字谜");
        ListView sub = row.findViewById(R.id.subview);
        assertEquals(5, sub.getAdapter().getCount());
        assertEquals("千里相逢", text(sub.getAdapter().getView(1, null, sub), R.id.jokeContent));
        assertEquals("重", tap(sub, 1));
        row.findViewById(R.id.next).performClick();
        RiddleListActivity a = next(c.main, RiddleListActivity.class);
        // The activity's adapter list fills from a background load, so the test polls until the
        // first riddle is present.
        until(() -> a.adp.list.size() > 0);
        assertEquals("上下合", a.adp.list.get(0).content);
        assertEquals("卡", tap(a.list, 1));
        like(a.list, 1);
        a.footerButton.performClick();
        // A footer press must add rows beyond the first ten.
        until(() -> a.adp.list.size() > 10);
        a.footerButton.performClick();
        // The second press finds no more riddles, and the footer is removed; the list stays at 11.
        until(() -> a.list.getFooterViewsCount() == 0);
        assertEquals(11, a.adp.list.size());
    }

    /** The like goes out on its own thread, with the main looper not run, and the next answer keeps it. */
    /** A list query with no answer ends loading with an empty list. */
    @Test
    public void listWithoutAnswerEndsLoading() {
        server.StandInServer.start();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RiddleListActivity.class).putExtra("key", "火星上有外星人吗");
        RiddleListActivity a = Robolectric.buildActivity(RiddleListActivity.class, i).setup().get();
        until(() -> a.findViewById(R.id.ly_progressbar).getVisibility() == View.GONE);
        assertEquals(View.GONE, a.findViewById(R.id.ly_progressbar).getVisibility());
        assertEquals(0, a.adp.list.size());
    }

    @Test
    public void likeIsSentOffTheMainThreadAndHolds() throws Exception {
        // like returns the count the test expects the server to keep for the first riddle.
        Chat c = Chat.open();
        ListView sub = c.ask("猜一个字谜").findViewById(R.id.subview);
        int n = like(sub, 0);
        // A fresh RiddleChannel queries the server directly, without the main looper, so it shows
        // what the server stored.
        RiddleChannel ch = new RiddleChannel();
        int seen = 0;
        // Polls up to 100 times at 20 ms, because the like is sent off the main thread and may
        // land after this point.
        for (int i = 0; i < 100 && seen != n; i++) {
            Thread.sleep(20);
            ch.query("猜一个字谜", "上海", "u", "c", "0", "10", c.main);
            seen = ((ChatItemRiddle) ch.GetChatItem()).get_ary_RiddleList().get(0).likenumber;
        }
        assertEquals(n, seen);
        // A new question must show the stored count, proving the next answer keeps the like.
        ListView again = c.ask("猜一个字谜").findViewById(R.id.subview);
        assertEquals(n + "", text(again.getAdapter().getView(0, null, again), R.id.likenumber));
    }

    @Test
    public void channelReadsQuestionAndAnswerOfOwnCategory() {
        RiddleChannel ch = new RiddleChannel();
        ch.set_orginalQuery("q");
        // The two properties are given in reverse order, so the mapping must go by property name.
        // The link's text becomes likenumber and the part of its href after query= becomes
        // nextPost.
        String riddle = "{\"name\":\"riddle\",\"Entrance\":\"Riddle.Get5Riddle\",\"Items\":{\"Item\":[{\"Properties\":{\"Property\":["
                + "{\"name\":\"谜底\",\"text\":\"雨\"},{\"name\":\"谜面\",\"text\":\"千条线\"}]},\"Links\":{\"Link\":[{\"text\":3,\"href\":\"like?query=like:x\"}]}}]}}";
        ch.set_JsonResult(answer(riddle));
        RiddleContent r = ((ChatItemRiddle) ch.GetChatItem()).get_ary_RiddleList().get(0);
        assertEquals("千条线|雨|3|like:x|false", r.content + "|" + r.answer + "|" + r.likenumber + "|" + r.nextPost + "|" + r.like);
        // With an empty Entrance the category is not taken as a riddle, and GetChatItem returns
        // null.
        ch.set_JsonResult(answer(riddle.replace("Riddle.Get5Riddle", "")));
        assertNull(ch.GetChatItem());
        // With a joke category listed first, the channel still finds and reads the riddle
        // category.
        ch.set_JsonResult(answer("{\"name\":\"joke\",\"Entrance\":\"Joke.Get5Jokes\"}", riddle));
        assertEquals("千条线", ((ChatItemRiddle) ch.GetChatItem()).get_ary_RiddleList().get(0).content);
    }
}
