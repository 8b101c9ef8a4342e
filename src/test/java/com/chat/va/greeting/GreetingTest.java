/*
 * Tests the greeting feature, reusing the joke test helpers. A birthday-wish question gives a row
 * of five greetings with a visible next button. That button opens GreetingListActivity, which
 * loads ten greetings in the background, and liking a list row raises its count by one.
 */
package com.chat.va.greeting;

import static com.chat.va.joke.JokeTest.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.ListView;
import com.ixdatro.R;
import com.talvovia.main.Chat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GreetingTest {
    @Test
    public void job36_greetingsRowListAndLike() {
        Chat c = Chat.open();
        View row = c.ask("发一条生日祝福");
        ListView sub = row.findViewById(R.id.subview);
        assertEquals(5, sub.getAdapter().getCount());
        assertEquals("祝你生日快乐，天天开心！", text(sub.getAdapter().getView(0, null, sub), R.id.jokeContent));
        assertEquals(View.VISIBLE, row.findViewById(R.id.next).getVisibility());
        row.findViewById(R.id.next).performClick();
        GreetingListActivity a = next(c.main, GreetingListActivity.class);
        // The list fills asynchronously, so the test idles until the adapter holds items before
        // reading them.
        until(() -> a.adp.list.size() > 0);
        assertEquals(10, a.adp.list.size());
        assertEquals("愿你的生活像蛋糕一样甜，像烛光一样暖。", a.adp.list.get(0).content);
        // like checks that the count goes up by one and that the like control becomes disabled.
        like(a.list, 1);
    }
}
