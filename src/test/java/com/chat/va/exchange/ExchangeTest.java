/*
 * Tests the exchange-rate feature. The chat row lists rates with a flag per currency. Tapping a
 * rate starts ExchangeDetailActivity with a single-rate query in the query extra, and that screen
 * loads and shows the rate text. Direct questions return rate and deposit-rate text in the row
 * itself. Two more tests cover parsing rate titles through MainSearch and the detail screen when
 * it gets no answer or no link.
 */
package com.chat.va.exchange;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.chat.infrastructure.MainSearch;
import com.chat.va.exchange.list.ChatItemExchangeList;
import com.ixdatro.R;
import com.talvovia.main.Chat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Opens the rate screen for a link and waits for its text. */
    static Activity detail(Intent i) {
        Activity d = Robolectric.buildActivity(ExchangeDetailActivity.class, i).setup().get();
        // Idles up to 200 rounds until the progress layout is GONE. A load that never ends
        // therefore returns the still-loading screen instead of hanging the test.
        for (int n = 0; n < 200 && d.findViewById(R.id.ly_progressbar).getVisibility() != View.GONE; n++) Chat.idle();
        return d;
    }

    @Test
    public void job28_rateListSingleRateAndDepositRates() {
        Chat c = Chat.open();
        View row = c.ask("外汇牌价");
        assertEquals("最新汇率", text(row, R.id.timenow));
        ListView sub = row.findViewById(R.id.subview);
        assertEquals(3, sub.getAdapter().getCount());
        View r = sub.getAdapter().getView(1, null, sub);
        // The country and exchange views of row 1 are joined with a space and compared as one
        // string.
        assertEquals("785.30 12.73", text(r, R.id.country) + " " + text(r, R.id.exchange));
        // The flag is checked by the resource id the background drawable was created from.
        assertEquals(R.drawable.ex_oy, shadowOf(r.findViewById(R.id.countryflg).getBackground()).getCreatedFromResId());

        sub.performItemClick(r, 1, 1);
        Intent i = shadowOf(c.main).getNextStartedActivity();
        // Tapping a listed rate starts a new single-rate query for that currency, passed in the
        // query extra.
        assertEquals("欧元汇率", i.getStringExtra("query"));
        Activity d = detail(i);
        // android.R.id.content is the root of the activity's content, so text() can search the
        // whole layout for R.id.content.
        assertEquals("欧元兑人民币汇率\n现汇买入价：7.8530\n现汇卖出价：7.9120\n", text(d.findViewById(android.R.id.content), R.id.content));
        d.findViewById(R.id.btn_back).performClick();
        assertTrue(d.isFinishing());

        assertEquals("美元兑人民币汇率\n现汇买入价：7.2350\n现汇卖出价：7.2640\n", text(c.ask("美元汇率"), R.id.content));
        assertEquals("人民币存款利率\n活期：0.35%\n三个月：1.10%\n一年：1.50%\n三年：2.00%\n", text(c.ask("存款利率"), R.id.content));
    }

    /** A rate whose title has no tab is listed under its whole title. */
    @Test
    public void rateTitleWithoutTab() {
        server.StandInServer.start();
        MainSearch s = new MainSearch();
        String json = s.query("外汇牌价", "上海", "u", "c", "0", "10", RuntimeEnvironment.getApplication());
        // The doubled backslash matches the escaped tab as it appears in the JSON text, so the
        // replace removes the tab from the 美元 title before the result is parsed again.
        s.set_JsonResult(json.replace("美元\\tUSD", "美元"));
        // The first parsed item is the exchange list. Its first two entries must be 美元 and 欧元.
        ChatItemExchangeList l = (ChatItemExchangeList) s.GetListItems().get(0);
        assertEquals("美元 欧元", ((ChatItemExchangeContent) l.get_ary_ExchangeList().get(0)).getCountry() + " " + ((ChatItemExchangeContent) l.get_ary_ExchangeList().get(1)).getCountry());
    }

    /** A link with no single-rate answer ends loading with no text; no link closes the screen. */
    @Test
    public void detailWithoutAnswerOrLink() {
        Chat.open();
        Activity d = detail(new Intent().putExtra("query", "外汇牌价"));
        // A list query has no single-rate answer, so the content text stays empty once loading
        // ends.
        assertEquals("", text(d.findViewById(android.R.id.content), R.id.content));
        // With no query extra at all, the screen finishes during setup.
        assertTrue(Robolectric.buildActivity(ExchangeDetailActivity.class).setup().get().isFinishing());
    }
}
