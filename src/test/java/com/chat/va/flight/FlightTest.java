/*
 * Tests the flight feature using the shared screen helpers from the rail tests. A flight number
 * gives a status row with an airline name, logo, times and state. A route question gives a row of
 * five flights whose next button opens a paged list. Tapping a list entry opens a detail screen.
 * Further checks cover the list screen without an answer and the airline logo on recycled row
 * views.
 */
package com.chat.va.flight;

import static com.chat.va.rail.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import com.chat.va.flight.list.FlightListActivity;
import com.ixdatro.R;
import com.talvovia.main.Chat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FlightTest {
    @Test
    public void job31FlightStatusRow() {
        View row = Chat.open().ask("MU5101航班");
        assertEquals("东航MU5101", text(row, R.id.airname));
        // The airline logo is checked by the resource id its drawable was created from.
        assertEquals(R.drawable.dh, shadowOf(((ImageView) row.findViewById(R.id.aircompanyicon)).getDrawable()).getCreatedFromResId());
        assertEquals("08:12", text(row, R.id.starttime1));
        assertEquals("-", text(row, R.id.endtime1)); // "false"
        assertEquals("起飞", text(row, R.id.airstatte));
    }

    @Test
    public void job32FlightsListDetail() {
        Chat c = Chat.open();
        View row = c.ask("上海到北京的航班");
        assertEquals("上海-北京", text(row, R.id.airroute));
        ListView sub = list(row, R.id.subview);
        assertEquals(5, sub.getAdapter().getCount());
        assertEquals("08:00虹桥", text(item(sub, 0), R.id.airleave));
        // The next button on the route row opens FlightListActivity.
        row.findViewById(R.id.next).performClick();
        FlightListActivity flights = opened(c.main, FlightListActivity.class);
        ListView l = firstPage(flights);
        assertEquals(12, l.getAdapter().getCount());
        // Each call to more loads another page. The second call finds nothing further and raises
        // the no-more-data toast checked below.
        assertEquals(13, more(l));
        assertEquals(12, more(l));
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        // Position 11 is the last entry of the first page. It must open the MU5107 detail.
        tap(l, 11);
        View detail = opened(flights, FlightDetailActivity.class).getWindow().getDecorView();
        assertEquals("MU5107", text(detail, R.id.tnumber));
        assertEquals("虹桥机场", text(detail, R.id.startloc));
        assertEquals("16:15", text(detail, R.id.endtime));
        assertEquals("东方航空", text(detail, R.id.aircompany));
    }

    @Test
    public void listWithoutAnswerEndsLoading() {
        unanswered(FlightListActivity.class);
    }

    @Test
    public void airlineLogoNeedsTheExactName() {
        Chat c = Chat.open();
        View mu = c.ask("MU5101航班");
        c.ask("CA1502航班"); // 中国国航, not 国航
        // Passing mu as the convert view rebinds the row that already shows the 东航 logo. The null
        // drawable proves a name without an exact match clears the logo rather than leaving the
        // old one.
        View row = c.list.getAdapter().getView(c.count() - 1, mu, c.list); // MU5101's view recycled
        assertEquals("中国国航CA1502", text(row, R.id.airname));
        assertNull(((ImageView) row.findViewById(R.id.aircompanyicon)).getDrawable());
    }
}
