/*
 * Checks two JSON request helpers. JsonGetLastKeyword must return the query the user asked just
 * before. JsonConnect.getResultContent must yield an empty string when a request fails.
 */
package com.chat.infrastructure.json;

import static org.junit.Assert.assertEquals;

import com.chat.utility.Global;
import com.ixdatro.R;
import com.talvovia.main.Chat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonTest {

    @Test
    public void job11LastKeywordIsThePreviousQuery() {
        Chat c = Chat.open();
        c.ask("上海天气");
        // Uses the same city, user and test cooperation string the chat screen uses, so it finds
        // the query stored by ask.
        assertEquals("上海天气", new JsonGetLastKeyword().fetchData("1", Global.getCurrentCity(c.main), Global.getUser(),
                c.main.getString(R.string.testusercoop), "0", "10", c.main));
    }

    @Test
    public void failedRequestGivesEmptyText() {
        server.StandInServer.start();
        assertEquals("", new JsonConnect().getResultContent(server.StandInServer.BASE + "/no-such-page"));
        assertEquals("", new JsonConnect().getResultContent("http://127.0.0.1:1/search"));
    }
}
