/*
 * Tests the joke feature and provides the helpers the greeting, lottery and movie tests import.
 * These are until, next, text and like, plus answer, which builds JSON answers. The tests cover
 * the five-joke row and like counts that persist into a later answer. They also cover the list
 * screen's paging, which keeps the scroll position, the JokeChannel parsing rules, and the list
 * screen without an answer.
 */
package com.chat.va.joke;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.ixdatro.R;
import com.talvovia.main.Chat;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JokeTest {
    /**
     * Runs at most 200 idle rounds and returns quietly if the condition never holds, so the
     * caller's next assertion reports the failure.
     */
    public static void until(BooleanSupplier b) {
        for (int i = 0; i < 200 && !b.getAsBoolean(); i++) Chat.idle();
    }

    /** Waits for the activity started from a screen and sets it up. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        // A one-element array lets the lambda store the intent it finds, since a lambda can only
        // capture effectively final locals.
        Intent[] i = new Intent[1];
        until(() -> (i[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), i[0].getComponent().getClassName());
        // Precondition: the first activity started from the screen must be cls.
        return Robolectric.buildActivity(cls, i[0]).setup().get();
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Taps like on a row; checks the count went up by one and the row is greyed. */
    public static int like(ListView l, int i) {
        // A fresh row view is built for each read, so every read reflects the adapter's current
        // data. parseInt fails if the count text is not a whole number.
        int n = Integer.parseInt(text(l.getAdapter().getView(i, null, l), R.id.likenumber));
        l.getAdapter().getView(i, null, l).findViewById(R.id.likecontent).performClick();
        View v = l.getAdapter().getView(i, null, l);
        // The expression is evaluated left to right: with n = 4, 4 + 1 is 5, then + "" gives "5".
        assertEquals(n + 1 + "", text(v, R.id.likenumber));
        assertFalse(v.findViewById(R.id.likecontent).isEnabled());
        return n + 1;
    }

    @Test
    public void job35_jokesRowListLoadMoreAndLike() {
        Chat c = Chat.open();
        View row = c.ask("讲个冷笑话");
        ListView sub = row.findViewById(R.id.subview);
        assertEquals(5, sub.getAdapter().getCount());
        assertEquals("讲个冷笑话", text(row, R.id.titlecontent));
        int liked = like(sub, 0);
        // A few idle rounds let the like settle before the same question is asked again. The new
        // answer's first joke must then show the raised count.
        for (int i = 0; i < 5; i++) Chat.idle();
        ListView again = c.ask("讲个冷笑话").findViewById(R.id.subview);
        assertEquals(liked + "", text(again.getAdapter().getView(0, null, again), R.id.likenumber));

        row.findViewById(R.id.next).performClick();
        JokeListActivity a = next(c.main, JokeListActivity.class);
        until(() -> a.adp.list.size() > 0);
        assertEquals(10, a.adp.list.size());
        assertEquals("什么路最窄？冤家路窄。", a.adp.list.get(0).content);
        // The one footer is the load-more button.
        assertEquals(1, a.list.getFooterViewsCount());
        a.list.setSelection(3);
        // Idling one second lets the list lay out with row 3 at the top before more rows are
        // loaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list is laid out, row 3 on top
        a.footerButton.performClick();
        until(() -> a.adp.list.size() > 10);
        // The second page adds one joke, for 11 in all.
        assertEquals(11, a.adp.list.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, a.list.getFirstVisiblePosition()); // the list stays where it was read
        a.footerButton.performClick();
        // When nothing more comes back, the footer is removed and a no-more-data toast is shown.
        until(() -> a.list.getFooterViewsCount() == 0);
        assertEquals(a.getString(R.string.nomoredata), ShadowToast.getTextOfLatestToast());
    }

    public static String answer(String... categories) {
        // Wraps the given category objects in a status-200 response. With no arguments the
        // Category array is empty.
        return "{\"Response\":{\"status\":200,\"Categories\":{\"Category\":[" + String.join(",", categories) + "]}}}";
    }

    /**
     * Builds a joke category, with entrance Joke.Get5Jokes, holding one item with the given
     * property and link JSON.
     */
    static String joke(String props, String links) {
        return "{\"name\":\"joke\",\"Entrance\":\"Joke.Get5Jokes\",\"Items\":{\"Item\":[{\"Properties\":{\"Property\":[" + props
                + "]},\"Links\":{\"Link\":[" + links + "]}}]}}";
    }

    /**
     * Runs JokeChannel on the JSON with "q" as the original query. A null result passes through
     * the cast unchanged.
     */
    static ChatItemJoke parse(String json) {
        JokeChannel ch = new JokeChannel();
        ch.set_orginalQuery("q");
        ch.set_JsonResult(json);
        return (ChatItemJoke) ch.GetChatItem();
    }

    @Test
    public void channelReadsOwnCategoryLastLinkAndLastContent() {
        // The item has two 内容 properties and two links, and the last of each wins. Here that is
        // content b, like count 7 read from the string "7", and nextPost like:k=2, the part of the
        // href after query=.
        JokeContent j = parse(answer(joke("{\"name\":\"内容\",\"text\":\"a\"},{\"name\":\"内容\",\"text\":\"b\"}",
                "{\"text\":1,\"href\":\"x?query=one\"},{\"text\":\"7\",\"href\":\"x?query=like:k=2\"}"))).get_ary_jokeList().get(0);
        assertEquals("b", j.content);
        assertEquals(7, j.number);
        assertEquals("like:k=2", j.nextPost);
        assertEquals("q", j.queryString);
        // With no 内容 property the content is an empty string, not null.
        assertEquals("", parse(answer(joke("{\"name\":\"标题\",\"text\":\"t\"}", "{\"text\":0,\"href\":\"h\"}"))).get_ary_jokeList().get(0).content);
        String weather = "{\"name\":\"weather\",\"Entrance\":\"Weather.GetWeatherForBot\"}";
        // A weather category ahead of the joke category is skipped, and the joke item is still
        // found.
        assertEquals(1, parse(answer(weather, joke("", "{\"text\":0,\"href\":\"h\"}"))).get_ary_jokeList().size());
        // No joke category, no categories at all, a non-numeric link text and a non-200 status
        // each make GetChatItem return null.
        assertNull(parse(answer(weather)));
        assertNull(parse(answer()));
        assertNull(parse(answer(joke("", "{\"text\":\"many\",\"href\":\"h\"}"))));
        assertNull(parse("{\"Response\":{\"status\":500}}"));
    }

    @Test
    public void listWithoutAnswerHidesProgressAndFooter() {
        server.StandInServer.start();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), JokeListActivity.class).putExtra("key", "火星上有外星人吗");
        JokeListActivity a = Robolectric.buildActivity(JokeListActivity.class, i).setup().get();
        // With no answer, loading ends with the progress hidden, no rows and the footer removed.
        until(() -> a.findViewById(R.id.ly_progressbar).getVisibility() == View.GONE);
        assertEquals(0, a.adp.list.size());
        assertEquals(0, a.list.getFooterViewsCount());
    }
}
