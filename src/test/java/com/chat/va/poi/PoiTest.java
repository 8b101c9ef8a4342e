/*
 * Drives the places answer from the chat screen into its full list. A question yields a row with a
 * five-entry sub-list, and that row's next button opens PoiListActivity. The shared Screens
 * helpers then page the list through its footer until the last page. Each test opens its own Chat,
 * so server.StandInServer's replies decide every count checked here. The retry test swaps the
 * activity's private channel field by reflection for one request, then puts the live channel back.
 */
package com.chat.va.poi;

import static com.chat.va.rail.Screens.*;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import com.ixdatro.R;
import com.talvovia.main.Chat;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PoiTest {
    @Test
    public void job34PlacesList() {
        Chat c = Chat.open();
        View row = c.ask("人民广场附近的肯德基");
        ListView sub = list(row, R.id.subview);
        assertEquals(5, sub.getAdapter().getCount());
        assertEquals("021-63225138", text(item(sub, 0), R.id.poitel));
        row.findViewById(R.id.next).performClick();
        ListView l = firstPage(opened(c.main, PoiListActivity.class));
        // Once the first page is in, the count is 12 (rows plus header and footer); one load-more
        // adds a single row, giving 13.
        assertEquals(12, l.getAdapter().getCount());
        assertEquals(13, more(l));
        assertEquals("成都北路333号", text(item(l, 11), R.id.poiaddress));
        // The second load-more brings the count down by one to 12: the footer is removed, and the
        // toast confirms there is nothing left.
        assertEquals(12, more(l));
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }

    /** A failed load-more asks for the same page again on the next tap. */
    @Test
    public void failedMoreRetriesTheSamePage() throws Exception {
        Chat c = Chat.open();
        c.ask("人民广场附近的肯德基").findViewById(R.id.next).performClick();
        PoiListActivity a = opened(c.main, PoiListActivity.class);
        ListView l = firstPage(a);
        Field ch = PoiListActivity.class.getDeclaredField("channel");
        ch.setAccessible(true);
        // The live channel is kept so it can be restored after the failed request; PoiListActivity
        // reads this field on every load-more.
        Object live = ch.get(a);
        // The replacement clears the stored JSON result as well as returning an empty string, so
        // the activity finds nothing to parse whichever value it reads.
        ch.set(a, new PoiChannel() { // the network drops for one request
            @Override
            public String query(String q, String location, String user, String coop, String start, String limit, Context ctx) {
                set_JsonResult("");
                return "";
            }
        });
        // A count still at 12 means no row was added and the footer stayed in place for another
        // try.
        assertEquals(12, more(l));
        ch.set(a, live);
        // After the restore, the same tap loads row 11 with the address the first test sees on
        // page two, which shows the page offset did not advance on the failure.
        assertEquals(13, more(l));
        assertEquals("成都北路333号", text(item(l, 11), R.id.poiaddress));
    }

    @Test
    public void fewPlacesHideNext() {
        View row = Chat.open().ask("人民广场附近的星巴克");
        assertEquals(View.GONE, row.findViewById(R.id.next).getVisibility());
        assertEquals(3, list(row, R.id.subview).getAdapter().getCount());
    }
}
