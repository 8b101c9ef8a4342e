/*
 * Checks stock answers: a single quote row, a quote list, and the rankings row with its rise and
 * fall screens. Tapping a quote opens StockDetailActivity, and ranking buttons open
 * StockRankDetailActivity. The helpers read text by view id from rows or activity content. next
 * opens the activity that a screen started, and rank waits for the ranking's background load to
 * finish. quote joins eight fields, so a row and a detail screen can be compared with one string.
 */
package com.chat.va.stock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.chat.va.stock.list.ChatItemStock;
import com.chat.va.stock.rank.StockRankDetailActivity;
import com.ixdatro.R;
import com.talvovia.main.Chat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StockTest {
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        // android.R.id.content is the frame holding the activity's own layout, so the search stays
        // within it.
        return text((View) a.findViewById(android.R.id.content), id);
    }

    /** The quote as the single row and the detail screen show it. */
    static String quote(View v) {
        String s = "";
        // Each field is followed by a pipe, trailing one included, so the expected strings end in
        // a pipe.
        for (int id : new int[] {R.id.stockname, R.id.stockprice, R.id.stockrice, R.id.stockricerate, R.id.stockhigh, R.id.stocklow, R.id.stockopen, R.id.stockcount}) s += text(v, id) + "|";
        return s;
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    static Activity tap(Activity from, ListView l, int position) {
        l.performItemClick(l.getAdapter().getView(position, null, l), position, position);
        return next(from, StockDetailActivity.class);
    }

    static StockRankDetailActivity rank(Activity from, View row, int button) {
        row.findViewById(button).performClick();
        StockRankDetailActivity a = next(from, StockRankDetailActivity.class);
        // Up to 200 rounds of Chat.idle, waiting for the progress bar to be hidden once the
        // ranking has loaded.
        for (int n = 0; n < 200 && a.findViewById(R.id.ly_progressbar).getVisibility() != View.GONE; n++) Chat.idle();
        return a;
    }

    /**
     * The quote expected on the detail screen opened from row 1 of the bank list.
     */
    static final String ZS = "招商银行600036|33.20|涨跌:-0.40|涨跌幅:-1.19%|最高价:33.75|最低价:33.05|开盘价:33.60|成交量:456789手|";

    @Test
    public void job24_quoteListAndRankings() {
        Chat c = Chat.open();
        assertEquals("浦发银行600000|10.50|涨跌:+0.12|涨跌幅:+1.16%|最高价:10.60|最低价:10.35|开盘价:10.40|成交量:123456手|", quote(c.ask("浦发银行股价")));

        View listRow = c.ask("银行股行情");
        ListView list = listRow.findViewById(R.id.subview);
        assertEquals(3, list.getAdapter().getCount());
        View r = list.getAdapter().getView(1, null, list);
        assertEquals("招商银行 33.20 -1.19%", text(r, R.id.stockname) + " " + text(r, R.id.stockprice) + " " + text(r, R.id.stockrise));
        Activity d = tap(c.main, list, 1);
        assertEquals(ZS, quote(d.findViewById(android.R.id.content)));
        d.findViewById(R.id.btn_back).performClick();
        assertTrue(d.isFinishing());

        View row = c.ask("今日股票排行");
        ListView top = row.findViewById(R.id.subview);
        assertEquals(3, top.getAdapter().getCount());
        // The first four characters are the name alone; the code that follows it in the full name
        // field is cut off.
        assertEquals("格力电器", text(tap(c.main, top, 2), R.id.stockname).substring(0, 4));

        StockRankDetailActivity rise = rank(c.main, row, R.id.stockrise);
        assertEquals("涨幅榜", text(rise, R.id.stockranktitle));
        ListView l = rise.findViewById(R.id.listview);
        // Four entries; positions 1 and 3 each open a detail screen for a different stock.
        assertEquals(4, l.getAdapter().getCount());
        assertEquals("中国平安601318", text(tap(rise, l, 1), R.id.stockname));
        assertEquals("贵州茅台600519", text(tap(rise, l, 3), R.id.stockname));

        StockRankDetailActivity fall = rank(c.main, row, R.id.stockfall);
        assertEquals("跌幅榜", text(fall, R.id.stockranktitle));
        ListView f = fall.findViewById(R.id.listview);
        assertEquals("格力电器 -9.99%", text(f.getAdapter().getView(1, null, f), R.id.stockname) + " " + text(f.getAdapter().getView(1, null, f), R.id.stockrise));

        // the list row's view, reused for a list with no quotes, drops the old rows
        c.main.SetChatItemList(new ChatItemStock());
        c.list.getAdapter().getView(c.count() - 1, listRow, c.list);
        assertNull(list.getAdapter());
    }

    /** An index quote reads its own name, code, latest and turnover fields. */
    @Test
    public void indexQuoteUsesIndexFields() {
        assertEquals("上证指数000001|3150.28|涨跌:+12.60|涨跌幅:+0.40%|最高价:3158.77|最低价:3135.41|开盘价:3140.02|成交额:3865亿|", quote(Chat.open().ask("上证指数")));
    }

    /** Without extras the ranking screen asks for the rise list. */
    @Test
    public void rankScreenDefaultsToRise() {
        // The chat is opened only to start the server and set the first-load tag before the bare
        // ranking screen is built.
        Chat.open();
        Activity a = Robolectric.buildActivity(StockRankDetailActivity.class).setup().get();
        assertEquals("涨幅榜", text(a, R.id.stockranktitle));
    }
}
