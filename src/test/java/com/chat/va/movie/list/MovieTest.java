/*
 * Tests the movie feature. A film question gives a row of five films, and its next button opens
 * MovieListActivity with ten films and one more page. Picking a film goes through a one-film list
 * to MovieDetailActivity, which shows film, place, cinema and showtimes. A cinema question lists
 * that cinema's films. The parsing tests cover which categories MovieMainChannel,
 * MovieLiveChannel, JsonMovieSelect and JsonGetMovieDetail read.
 */
package com.chat.va.movie.list;

import static com.chat.va.joke.JokeTest.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.ListView;
import com.chat.va.movie.JsonGetMovieDetail;
import com.chat.va.movie.JsonMovieSelect;
import com.chat.va.movie.MovieDetailActivity;
import com.chat.va.movie.MovieTicketObject;
import com.chat.va.movie.live.MovieLiveChannel;
import com.ixdatro.R;
import com.talvovia.main.Chat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MovieTest {
    /** Taps a film; the list it opens finds one film and hands over to its detail. */
    static MovieDetailActivity pick(android.app.Activity from, ListView l, int position) {
        l.performItemClick(l.getAdapter().getView(position, null, l), position, position);
        MovieListActivity select = next(from, MovieListActivity.class);
        MovieDetailActivity d = next(select, MovieDetailActivity.class);
        assertTrue(select.isFinishing());
        return d;
    }

    static String info(MovieDetailActivity d) {
        View v = d.getWindow().getDecorView();
        return text(v, R.id.name) + " " + text(v, R.id.location) + " " + text(v, R.id.cinema);
    }

    static String ticket(MovieDetailActivity d, int i) {
        ListView l = d.findViewById(R.id.listview);
        // Ticket i sits at adapter position i + 1, because position 0 holds a row that is not a
        // ticket.
        View v = l.getAdapter().getView(i + 1, null, l);
        return text(v, R.id.time) + " " + text(v, R.id.price);
    }

    @Test
    public void job38_filmsRowListLoadMoreDetailAndCinemaRow() {
        Chat c = Chat.open();
        View row = c.ask("最近上映的电影");
        ListView sub = row.findViewById(R.id.subview);
        assertEquals(5, sub.getAdapter().getCount());
        assertEquals(View.VISIBLE, row.findViewById(R.id.next).getVisibility());
        row.findViewById(R.id.next).performClick();
        MovieListActivity a = next(c.main, MovieListActivity.class);
        until(() -> a.adp.list.size() > 0);
        assertEquals(10, a.adp.list.size());
        a.footerButton.performClick();
        until(() -> a.adp.list.size() > 10);
        // The second page adds two films, for 12 in all.
        assertEquals(12, a.adp.list.size());
        a.footerButton.performClick();
        until(() -> a.list.getFooterViewsCount() == 0);
        assertEquals(a.getString(R.string.nomoredata), ShadowToast.getTextOfLatestToast());

        // Position 11 is the last film loaded.
        MovieDetailActivity d = pick(a, a.list, 11);
        assertEquals("你好李焕英 上海 国泰电影院", info(d));
        // Five adapter rows: the leading row plus four tickets, of which the first and fourth are
        // checked.
        assertEquals(5, ((ListView) d.findViewById(R.id.listview)).getAdapter().getCount());
        assertEquals("11:00 40元", ticket(d, 0));
        assertEquals("20:30 55元", ticket(d, 3));

        View live = c.ask("大光明影院在放什么");
        ListView films = live.findViewById(R.id.subview);
        assertEquals("大话西游 - 大光明影院", text(films.getAdapter().getView(1, null, films), R.id.content));
        // The cinema row hides its next button. Its films are picked straight from the row's list.
        assertEquals(View.GONE, live.findViewById(R.id.next).getVisibility());
        d = pick(c.main, films, 1);
        assertEquals("大话西游 上海 大光明影院", info(d));
        assertEquals("12:00 55元", ticket(d, 0));
    }

    /**
     * Builds a movieshow category whose entrance ends with the given name and whose Items carry
     * the given total.
     */
    static String category(String entrance, int total, String items) {
        return "{\"name\":\"movieshow\",\"Entrance\":\"MovieShow." + entrance + "\",\"Items\":{\"total\":" + total + ",\"Item\":[" + items + "]}}";
    }

    /**
     * Two films: the first href carries query=, the second has none.
     */
    static final String TWO = "{\"Title\":\"a\",\"href\":\"x?query=n=1\"},{\"Title\":\"b\",\"href\":\"nolink\"}";

    @Test
    public void listsNeedMoreThanOneFilmAndLiveReadsCinemasOnly() {
        String json = answer(category("SearchMovieShowByMovie", 2, TWO), category("SearchMovieShowByCinema", 2, TWO), category("SearchMovieShow", 1, TWO));
        MovieMainChannel main = new MovieMainChannel();
        main.set_JsonResult(json);
        ChatItemMovieMain m = (ChatItemMovieMain) main.GetChatItem();
        // Four films means the two categories with total 2 are read, each adding both films, while
        // the SearchMovieShow category with total 1 adds none.
        assertEquals(4, m.get_ary_movieList().size());
        // The next query is the href part after query=. An href without it is kept whole.
        assertEquals("n=1", m.get_ary_movieList().get(0).getNextQuery());
        assertEquals("nolink", m.get_ary_movieList().get(1).getNextQuery());
        MovieLiveChannel live = new MovieLiveChannel();
        live.set_JsonResult(json);
        // The live channel reads only the cinema category, so it gets two films.
        assertEquals(2, ((ChatItemMovieMain) live.GetChatItem()).get_ary_movieList().size());
        ChatItemMovieMain one = (ChatItemMovieMain) new JsonMovieSelect().AnalyseDataFromJson("q", answer(category("SearchMovieShow", 1, TWO)), "", "", "", "0", "10", null);
        // When the only category has total 1, the item still comes back but its film list is null.
        assertNull(one.get_ary_movieList());
        main.set_JsonResult("{\"Response\":{\"status\":404}}");
        assertNull(main.GetChatItem());
    }

    /**
     * Builds one item with a 电影 property followed by the given properties, and parses it with
     * JsonGetMovieDetail.
     */
    static MovieTicketObject detail(String entrance, String props) {
        String item = "{\"Title\":\"t\",\"href\":\"h\",\"Properties\":{\"Property\":[{\"name\":\"电影\",\"text\":\"功夫\",\"type\":\"text\"}," + props + "]}}";
        return (MovieTicketObject) new JsonGetMovieDetail().AnalyseDataFromJson(null, answer(category(entrance, 1, item)), "", "", "", "0", "10", null);
    }

    @Test
    public void detailReadsTimesWithPricesElseTimesAlone() {
        MovieTicketObject o = detail("SearchMovieShow", "{\"name\":\"时间(价格)\",\"text\":\"19:30 45元, 21:10 50元\",\"type\":\"text\"},"
                + "{\"name\":\"时间\",\"text\":\"8:00\",\"type\":\"text\"},{\"name\":\"地点\",\"text\":\"x\",\"type\":\"image\"}");
        assertEquals("功夫", o.getMovieName());
        assertEquals("", o.getCinema());
        // The 时间(价格) text splits on commas into two tickets, each a time and a price split by a
        // space. The later 时间 property adds no tickets, and the cinema stays empty while the only
        // 地点 property has type image.
        assertEquals(2, o.getTickets().size());
        assertEquals("21:10 50元", o.getTickets().get(1).getTime() + " " + o.getTickets().get(1).getPrice());
        o = detail("SearchMovieShow", "{\"name\":\"时间\",\"text\":\"10:00,12:00\",\"type\":\"text\"}");
        // Times alone split on the comma and leave each price empty.
        assertEquals("12:00|", o.getTickets().get(1).getTime() + "|" + o.getTickets().get(1).getPrice());
        // The same property under the SearchMovieShowByMovie entrance gives no detail object.
        assertNull(detail("SearchMovieShowByMovie", "{\"name\":\"时间\",\"text\":\"10:00\",\"type\":\"text\"}"));
    }
}
