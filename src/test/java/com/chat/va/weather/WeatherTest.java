/*
 * Checks the weather forecast row, the living-index row and the index detail screen. The forecast
 * row shows today with the previous and next days; weekday names are worked out at run time. Icons
 * are compared by the drawable resource they were made from. The row's next button starts
 * WeatherDetailActivity with a querylink extra. detail waits for its background answer, and
 * indices reads its eight lines in screen order.
 */
package com.chat.va.weather;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.chat.va.weather.index.WeatherDetailActivity;
import com.ixdatro.R;
import com.talvovia.main.Chat;
import java.text.SimpleDateFormat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String weekday(String yyyyMMdd) throws Exception {
        // Parses the date and formats it with pattern E in the JVM default locale, so the expected
        // weekday is never hard-coded.
        return new SimpleDateFormat("E").format(new SimpleDateFormat("yyyyMMdd").parse(yyyyMMdd));
    }

    static int icon(View v, int id) {
        // Needs an image that is set; an empty slot is checked with getDrawable directly instead.
        return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Opens the index screen with a link and waits for its answer. */
    static WeatherDetailActivity detail(Intent i) {
        WeatherDetailActivity d = Robolectric.buildActivity(WeatherDetailActivity.class, i).setup().get();
        // Same bounded wait as elsewhere: up to 200 idles until the progress bar is hidden.
        for (int n = 0; n < 200 && d.findViewById(R.id.ly_progressbar).getVisibility() != View.GONE; n++) Chat.idle();
        return d;
    }

    /** The eight index lines, in screen order. */
    static String indices(View v) {
        String s = "";
        for (int id : new int[] {R.id.cyindex, R.id.gmindex, R.id.lsindex, R.id.xcindex, R.id.kqindex, R.id.lkindex, R.id.zwxindex, R.id.ssindex}) s += text(v, id) + "|";
        return s;
    }

    @Test
    public void job22_forecastRowAndIndexDetail() throws Exception {
        Chat c = Chat.open();
        View row = c.ask("北京天气");
        assertEquals("北京", text(row, R.id.location));
        assertEquals("2024/05/21", text(row, R.id.currentTime));
        assertEquals(weekday("20240521"), text(row, R.id.currentDay));
        assertEquals("雷阵雨-晴转多云", text(row, R.id.currentStatus));
        assertEquals("28℃/15℃/北风4-5级", text(row, R.id.currentHigh) + "/" + text(row, R.id.currentLow) + "/" + text(row, R.id.currentWind));
        assertEquals(weekday("20240520") + "/14 ~ 23℃/西北风3级", text(row, R.id.prevTime) + "/" + text(row, R.id.prevtemp) + "/" + text(row, R.id.prevWind));
        assertEquals(weekday("20240522") + "/17 ~ 30℃/南风2级", text(row, R.id.nextTime) + "/" + text(row, R.id.nexttemp) + "/" + text(row, R.id.nextWind));
        // The current day uses one icon; the previous day has a single icon and an empty
        // after-slot, and the next day's after-slot has its own icon.
        assertEquals(R.drawable.qns_weather_leizy, icon(row, R.id.weathercurrentimg));
        assertEquals(R.drawable.qns_weather_day, icon(row, R.id.weatherprevimg));
        assertNull(((ImageView) row.findViewById(R.id.weatherprevimgafter)).getDrawable());
        assertEquals(R.drawable.qns_weather_duoy, icon(row, R.id.weathernextimgafter));

        row.findViewById(R.id.next).performClick();
        // The intent is taken from the chat activity's shadow so its querylink can be checked
        // before the screen is built from it.
        Intent i = shadowOf(c.main).getNextStartedActivity();
        assertEquals("北京生活指数", i.getStringExtra("querylink"));
        WeatherDetailActivity d = detail(i);
        assertEquals("北京 2024-05-21", d.tv_location.getText() + " " + d.tv_today.getText());
        assertEquals("穿衣指数：炎热|感冒指数：较易发|晾晒指数：极适宜|洗车指数：不宜|空气污染指数：较差|路况指数：潮湿|紫外线指数：强|舒适度指数：较不舒适|",
                indices(d.findViewById(android.R.id.content)));
        d.findViewById(R.id.btn_back).performClick();
        assertTrue(d.isFinishing());
    }

    @Test
    public void job23_indexRow() {
        View row = Chat.open().ask("上海生活指数");
        assertEquals("上海 2024-05-21", text(row, R.id.location) + " " + text(row, R.id.today));
        assertEquals("穿衣指数：舒适|感冒指数：少发|晾晒指数：适宜|洗车指数：较适宜|空气污染指数：中|路况指数：干燥|紫外线指数：弱|舒适度指数：舒适|", indices(row));
    }

    /** A link that answers nothing still ends the loading and leaves the lines empty. */
    @Test
    public void indexLinkWithoutAnswerEndsLoading() {
        // Opening the chat starts the server that the detail screen's query goes to.
        Chat.open();
        Activity d = detail(new Intent().putExtra("querylink", "火星上有外星人吗"));
        assertEquals(View.GONE, d.findViewById(R.id.ly_progressbar).getVisibility());
        // With no answer the index lines stay empty, not filled with defaults.
        assertEquals("", text(d.findViewById(android.R.id.content), R.id.cyindex));
    }
}
