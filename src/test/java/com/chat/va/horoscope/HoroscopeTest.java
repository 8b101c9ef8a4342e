/*
 * Tests the horoscope feature. A fortune question gives a row with the first lines of today's
 * fortune, and its next button opens ConstellationDetailActivity on the today tab. Other tabs load
 * the week and year text on demand. Pairing and character questions share one row layout, with the
 * match block shown only for pairings. A date question names the sign and links to that sign's
 * fortune for today.
 */
package com.chat.va.horoscope;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.chat.infrastructure.MainSearch;
import com.ixdatro.R;
import com.talvovia.main.Chat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HoroscopeTest {
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Searches from the activity's content root, so ids anywhere in the layout are found.
     */
    static String text(Activity a, int id) {
        return text((View) a.findViewById(android.R.id.content), id);
    }

    /** Opens the detail screen the tapped button started. */
    static ConstellationDetailActivity detail(Chat c, View row, int button) {
        row.findViewById(button).performClick();
        Intent i = shadowOf(c.main).getNextStartedActivity();
        return Robolectric.buildActivity(ConstellationDetailActivity.class, i).setup().get();
    }

    /**
     * Idles up to 200 rounds while the text is empty, since tab texts arrive after a background
     * load.
     */
    static void until(Activity a, int id) {
        for (int n = 0; n < 200 && text(a, id).isEmpty(); n++) Chat.idle();
    }

    static final String TODAY = "综合运势：★★★★\n爱情运势：★★★\n工作运势：★★★★\n幸运颜色：红色";

    @Test
    public void job25_fortuneRowAndPeriodTabs() {
        Chat c = Chat.open();
        View row = c.ask("白羊座今日运势");
        assertEquals("白羊座今日运势", text(row, R.id.maincontent));
        // The row shows only the first two lines of TODAY. The detail screen shows all of it under
        // a title line.
        assertEquals("综合运势：★★★★\n爱情运势：★★★", text(row, R.id.contentdetail));

        ConstellationDetailActivity d = detail(c, row, R.id.next);
        assertEquals(0, d.tabHost.getCurrentTab());
        assertEquals("白羊座今日运势\n" + TODAY, text(d, R.id.todaytxt));
        // Tapping tv3 switches to tab 2 and loads the week text; tv5 below switches to tab 4 and
        // loads the year text.
        d.tv3.performClick();
        until(d, R.id.weektxt);
        assertEquals(2, d.tabHost.getCurrentTab());
        assertEquals("白羊座本周运势\n综合运势：★★★★★\n本周宜主动出击，贵人在东南方。", text(d, R.id.weektxt));
        d.tv5.performClick();
        until(d, R.id.yeartxt);
        assertEquals(4, d.tabHost.getCurrentTab());
        assertEquals("白羊座年度运势\n综合运势：★★★★\n今年事业上升，下半年有远行机会。", text(d, R.id.yeartxt));
        d.findViewById(R.id.btn_back).performClick();
        assertTrue(d.isFinishing());
    }

    @Test
    public void job26_matchAndIntroRows() {
        Chat c = Chat.open();
        View row = c.ask("白羊座和金牛座配对");
        assertEquals("白羊座与金牛座", text(row, R.id.titlecontent));
        assertEquals("友情指数：80\n爱情指数：70\n婚姻指数：60\n亲情指数：90", text(row, R.id.content));
        // The match block is visible for a pairing. The character answer below uses the same
        // layout with it GONE.
        assertEquals(View.VISIBLE, row.findViewById(R.id.matchData).getVisibility());
        assertEquals("详细解读：白羊冲动，金牛稳重，两者性格互补，需多些耐心。", text(row, R.id.detail));

        row = c.ask("白羊座性格");
        assertEquals("白羊座热情冲动，勇于开拓，做事直来直去，不喜拖泥带水。", text(row, R.id.content));
        assertEquals(View.GONE, row.findViewById(R.id.matchData).getVisibility());
    }

    @Test
    public void job27_signByDateLeadsToTodaysFortune() {
        Chat c = Chat.open();
        View row = c.ask("3月25日是什么星座");
        assertEquals("3月21日-4月19日出生的是白羊座", text(row, R.id.constellation));
        assertEquals("查看白羊座今日运程", text(row, R.id.constellationlink));
        // The sign icon is checked by the resource id its background was created from.
        assertEquals(R.drawable.qns_horoscope_aries, shadowOf(row.findViewById(R.id.imlogo).getBackground()).getCreatedFromResId());

        ConstellationDetailActivity d = detail(c, row, R.id.constellationlink);
        // Unlike the next button in the first test, the link makes the detail screen fetch today's
        // fortune, so the test waits for the text.
        until(d, R.id.todaytxt);
        assertEquals(0, d.tabHost.getCurrentTab());
        assertEquals("白羊座今日运势\n" + TODAY, text(d, R.id.todaytxt));

        // the row's view, reused for another sign, names that sign
        MainSearch s = new MainSearch();
        // The date answer is rewritten to name 金牛座 and added as a new chat item. The old row view
        // is then passed as the convert view, so the link text must be set again on each bind.
        s.set_JsonResult(s.query("3月25日是什么星座", "上海", "u", "c", "0", "10", c.main).replace("白羊座", "金牛座"));
        c.main.SetChatItemList(s.GetListItems().get(0));
        c.list.getAdapter().getView(c.count() - 1, row, c.list);
        assertEquals("查看金牛座今日运程", text(row, R.id.constellationlink));
    }

    /** With neither an item nor a today link the detail screen closes. */
    @Test
    public void detailWithoutItemOrLinkCloses() {
        // Built without an intent carrying an item or link, the screen finishes during setup.
        assertTrue(Robolectric.buildActivity(ConstellationDetailActivity.class).setup().get().isFinishing());
    }
}
