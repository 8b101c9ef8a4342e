/*
 * Follows train answers from the chat row into the list, detail and route screens, using the
 * Screens helpers for waiting, paging and opening started activities. One test pages the route
 * list to its end, opens a train and then its stops. Another reads a single train and a route row
 * straight from the chat. The last checks that recycled row views are rebound fully, including the
 * type icon and hidden seat areas.
 */
package com.chat.va.rail;

import static com.chat.va.rail.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import com.chat.va.rail.list.TrainListActivity;
import com.chat.va.rail.route.TrainRouteActivity;
import com.ixdatro.R;
import com.talvovia.main.Chat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RailTest {
    @Test
    public void job29TrainsListDetailRoute() {
        Chat c = Chat.open();
        View row = c.ask("上海到北京的火车");
        assertEquals(5, list(row, R.id.subview).getAdapter().getCount());
        assertEquals(View.VISIBLE, row.findViewById(R.id.next).getVisibility());
        row.findViewById(R.id.next).performClick();
        TrainListActivity trains = opened(c.main, TrainListActivity.class);
        ListView l = firstPage(trains);
        assertEquals(12, l.getAdapter().getCount()); // header + 10 + footer
        assertEquals(13, more(l)); // 11th train
        assertEquals("Z2", text(item(l, 11), R.id.tnumber));
        assertEquals(12, more(l)); // footer gone
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        // Position 2 is the second train, because position 0 of the list is its header; the detail
        // screen must therefore show G4.
        tap(l, 2);
        TrainDetailActivity detail = opened(trains, TrainDetailActivity.class);
        assertEquals("G4", text(detail.getWindow().getDecorView(), R.id.tnumber));
        assertEquals("933", text(detail.getWindow().getDecorView(), R.id.first));
        detail.findViewById(R.id.askformore).performClick();
        TrainRouteActivity route = opened(detail, TrainRouteActivity.class);
        ListView stations = list(route.getWindow().getDecorView(), R.id.subview);
        // The stations adapter is set only after the background answer is posted to the main
        // looper, so the test polls until it exists.
        until(() -> stations.getAdapter() != null);
        assertEquals("济南西", text(item(stations, 2), R.id.tv_station));
        assertEquals("北京南", text(route.getWindow().getDecorView(), R.id.tv_endstation));
    }

    @Test
    public void listWithoutAnswerEndsLoading() {
        // Shares the Screens check: a question with no answer must still hide the progress bar and
        // leave only the header.
        unanswered(TrainListActivity.class);
    }

    @Test
    public void job30TrainByNumberAndRouteRows() {
        Chat c = Chat.open();
        View row = c.ask("D312次列车");
        assertEquals("D312", text(row, R.id.tnumber));
        assertEquals("动车组", text(row, R.id.traintype));
        assertEquals(View.GONE, row.findViewById(R.id.firstarea).getVisibility()); // no 一等座
        assertEquals("409", text(row, R.id.second));
        row.findViewById(R.id.askformore).performClick();
        TrainRouteActivity route = opened(c.main, TrainRouteActivity.class);
        ListView stations = list(route.getWindow().getDecorView(), R.id.subview);
        until(() -> stations.getAdapter() != null);
        assertEquals(4, stations.getAdapter().getCount()); // header + 3
        assertEquals("南京", text(item(stations, 2), R.id.tv_station));

        row = c.ask("T110经过站点");
        assertEquals("T110", text(row, R.id.tv_routeNum));
        assertEquals("上海", text(row, R.id.tv_startstation));
        ListView sub = list(row, R.id.subview);
        assertEquals(4, sub.getAdapter().getCount());
        assertEquals("05:58", text(item(sub, 2), R.id.tv_arriveTime));
    }

    @Test
    public void trainRowsPickIconByTypeAndRecycleCleanly() {
        Chat c = Chat.open();
        View d = c.ask("D312次列车");
        assertEquals(R.drawable.qns_train_tt, icon(d));
        c.ask("G2次列车");
        // Passing D312's view as the convert view makes the adapter rebind it for G2. A visible
        // first-class area proves the GONE state left by D312 was reset.
        View g = c.list.getAdapter().getView(c.count() - 1, d, c.list); // D312's view recycled
        assertEquals(R.drawable.qns_train_d, icon(g));
        assertEquals(View.VISIBLE, g.findViewById(R.id.firstarea).getVisibility());
        assertEquals(R.drawable.qns_train_t, icon(c.ask("Z2次列车")));

        View route = c.ask("G2经过站点");
        c.ask("T110经过站点");
        // The G2 route row's view is reused for the T110 route row; its first station must come
        // from T110's data, not from stale G2 rows.
        route = c.list.getAdapter().getView(c.count() - 1, route, c.list);
        assertEquals("上海", text(item(list(route, R.id.subview), 0), R.id.tv_station));
    }

    /**
     * Reads the resource id the tstyle background was inflated from through its Robolectric
     * shadow, so rows are compared by the drawable resource they chose.
     */
    static int icon(View row) {
        return shadowOf(row.findViewById(R.id.tstyle).getBackground()).getCreatedFromResId();
    }
}
