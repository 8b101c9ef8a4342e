/*
 * Tests the lottery feature with the shared screen helpers. A question about one kind gives a
 * titled row of five draws, and its next button opens LotteryDetailActivity listing draws after a
 * header row. A question about several kinds lists the kinds, and tapping one opens that kind's
 * draws. Further checks cover a main item built from an answer without kinds, and a short answer.
 */
package com.chat.va.lotto;

import static com.chat.va.rail.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;
import com.chat.va.joke.JokeTest;
import com.chat.va.lotto.list.LotteryMainChannel;
import com.ixdatro.R;
import com.talvovia.main.Chat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LottoTest {
    @Test
    public void job33OneKindAndSeveralKinds() {
        Chat c = Chat.open();
        View row = c.ask("双色球开奖");
        assertEquals("双色球", text(row, R.id.titlecontent));
        assertEquals(5, list(row, R.id.subview).getAdapter().getCount());
        row.findViewById(R.id.next).performClick();
        ListView draws = list(opened(c.main, LotteryDetailActivity.class).getWindow().getDecorView(), R.id.listview);
        assertEquals(3, draws.getAdapter().getCount()); // header + draws 6 and 7
        // The up line holds the draw date, a run of spaces, then the period.
        assertEquals("2024-05-07        2024052期", text(item(draws, 1), R.id.up));

        ListView kinds = list(c.ask("最近彩票开奖"), R.id.subview);
        assertEquals(3, kinds.getAdapter().getCount());
        assertEquals("福彩3D", text(item(kinds, 2), R.id.up));
        // Tapping the kind at position 2 opens its own draw list: a header plus three draws.
        tap(kinds, 2);
        draws = list(opened(c.main, LotteryDetailActivity.class).getWindow().getDecorView(), R.id.listview);
        assertEquals(4, draws.getAdapter().getCount());
        // The drawn numbers are shown separated by single spaces.
        assertEquals("3 7 1", text(item(draws, 1), R.id.downt));
    }

    /** A main lottery item from an answer without lottery kinds shows no rows. */
    @Test
    public void mainRowWithoutKinds() {
        Chat c = Chat.open();
        LotteryMainChannel ch = new LotteryMainChannel();
        // The answer holds only a weather category, yet GetChatItem still yields an item the main
        // screen accepts.
        ch.set_JsonResult(JokeTest.answer("{\"name\":\"weather\",\"Entrance\":\"Weather.GetWeatherForBot\"}"));
        c.main.SetChatItemList(ch.GetChatItem());
        // The row for that item gets no adapter at all on its subview.
        assertNull(list(c.row(c.count() - 1), R.id.subview).getAdapter());
    }

    @Test
    public void fewDrawsHideNextAndDrawsWithoutNumbersDrop() {
        View row = Chat.open().ask("七乐彩开奖");
        // With this short answer the next button is hidden, and only two rows remain in the row's
        // list.
        assertEquals(View.GONE, row.findViewById(R.id.next).getVisibility());
        ListView sub = list(row, R.id.subview);
        assertEquals(2, sub.getAdapter().getCount());
        assertEquals("2024-05-15        2024056期", text(item(sub, 1), R.id.up));
    }
}
