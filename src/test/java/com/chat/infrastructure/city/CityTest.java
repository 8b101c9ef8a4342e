/*
 * Robolectric tests for the city picker and the city database. Before each test, Global is reset
 * to a fixed city and province and LoadingActivity runs to prepare the bundled database. reset
 * also runs after each test, so every test starts from the same state. picker reaches
 * CityChangeActivity through the app: it presses the negative button of the latest alert dialog
 * after opening the chat, then launches the intent MainActivity started.
 */
package com.chat.infrastructure.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.chat.utility.CityDBHelper;
import com.chat.utility.Global;
import com.ixdatro.R;
import com.talvovia.main.Chat;
import com.talvovia.main.LoadingActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CityTest {

    @Before
    public void start() {
        reset();
        Robolectric.buildActivity(LoadingActivity.class).setup(); // copies the bundled bestsou
    }

    @After
    public void reset() {
        // Latitude 0 and fixed names give every test the same starting location state.
        Global.setCurrentLat(0);
        Global.setCurrentCity("上海", RuntimeEnvironment.getApplication());
        Global.setCurrentState("上海市", RuntimeEnvironment.getApplication());
    }

    private static String city(ListAdapter a, int i) {
        CityAddr c = (CityAddr) a.getItem(i);
        // Header entries carry location -1 and render as # plus their first letter, so the A
        // header becomes #A and can be compared with city names as a string.
        return "-1".equals(c.getLocation()) ? "#" + c.getFirstLetter() : c.getLocation();
    }

    private static CityChangeActivity picker() {
        Chat c = Chat.open();
        // Advances the main looper by 20 seconds of virtual time so delayed posted work runs
        // before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Chat.idle();
        Intent i = shadowOf(c.main).getNextStartedActivity();
        return Robolectric.buildActivity(CityChangeActivity.class, i).setup().get();
    }

    @Test
    public void job16_cityPicker() {
        CityChangeActivity a = picker();
        ListView list = a.findViewById(android.R.id.list);
        ListAdapter ad = list.getAdapter();
        assertEquals("#热门", city(ad, 0));
        assertEquals("上海", city(ad, 2));
        assertEquals(View.VISIBLE, ad.getView(2, null, list).findViewById(R.id.selected_item).getVisibility());
        // mHotCount is the index of the A header that follows the hot cities, so the next row is
        // the first city under A.
        assertEquals("#A", city(ad, a.mHotCount));
        assertEquals("安庆", city(ad, a.mHotCount + 1));

        LinearLayout strip = a.findViewById(R.id.layoutLetter);
        // Tapping S in the side letter strip must show S in the overlay and scroll the list so the
        // S header is the first visible row.
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (((TextView) strip.getChildAt(i)).getText().toString().equals("S")) strip.getChildAt(i).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("S", a.mDialogText.getText().toString());
        assertEquals("#S", city(ad, list.getFirstVisiblePosition()));

        AutoCompleteTextView auto = a.findViewById(R.id.change_city_auto_text);
        // A pinyin prefix offers one match written as pinyin, comma, name. Picking it stores both
        // the city and its province and finishes the picker.
        auto.setText("hangz");
        Chat.idle();
        ListAdapter offers = auto.getAdapter();
        assertEquals(1, offers.getCount());
        assertEquals("hangzhou,杭州", offers.getItem(0));
        auto.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("杭州", Global.getCurrentCity(a));
        assertEquals("浙江省", Global.getCurrentState(a));
        assertTrue(a.isFinishing());
        Chat.idle();
        assertEquals("当前城市：杭州", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreThan25CharactersWarns() {
        CityChangeActivity a = Robolectric.buildActivity(CityChangeActivity.class).setup().get();
        AutoCompleteTextView auto = a.findViewById(R.id.change_city_auto_text);
        // 25 characters are accepted, while appending a 26th shows the warning toast and leaves
        // the text at 25.
        auto.setText("abcdefghijklmnopqrstuvwxy");
        auto.setSelection(25);
        auto.append("z");
        assertEquals("不可超过25字", ShadowToast.getTextOfLatestToast());
        assertEquals("abcdefghijklmnopqrstuvwxy", auto.getText().toString());
    }

    @Test
    public void tappingACitySavesItAndItsProvince_aHeaderDoesNothing() throws Exception {
        CityChangeActivity a = Robolectric.buildActivity(CityChangeActivity.class).setup().get();
        ListView list = a.findViewById(android.R.id.list);
        // Row 0 is a header, so clicking it must not finish the activity.
        list.performItemClick(null, 0, 0);
        assertFalse(a.isFinishing());
        int i = 0;
        while (!city(list.getAdapter(), i).equals("乌鲁木齐")) i++;
        list.performItemClick(null, i, i);
        assertTrue(a.isFinishing());
        assertEquals("乌鲁木齐", Global.getCurrentCity(a));
        assertEquals("新疆维吾尔自治区", Global.getCurrentState(a));
        // The result intent carries the city id in the cityid extra.
        assertEquals("1301", shadowOf(a).getResultIntent().getStringExtra("cityid"));
        // Reading through a freshly defined Global, whose statics have not been set, shows that
        // the province was persisted and not only held in memory.
        assertEquals("新疆维吾尔自治区", restarted().getMethod("getCurrentState", Context.class).invoke(null, a));
    }

    /** Global as a new process loads it, its statics at their start values. */
    static Class<?> restarted() throws Exception {
        return new ClassLoader(Global.class.getClassLoader()) {
            Class<?> load() throws Exception {
                // defineClass builds a separate class from the class file bytes, bypassing the
                // Global the parent has already loaded, so its static fields start over.
                byte[] b = getParent().getResourceAsStream("com/chat/utility/Global.class").readAllBytes();
                return defineClass(Global.class.getName(), b, 0, b.length);
            }
        }.load();
    }

    @Test
    public void bundledDatabaseHoldsWhatThePickerReads() {
        CityDBHelper db = new CityDBHelper(RuntimeEnvironment.getApplication());
        String[] letters = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.flight_city_first_letter);
        // Every letter from index 1 must have cities. Column 3 must start with the lower-case
        // letter and with the first character of column 10, and column 7 must map to a province
        // name ending in one of the suffixes in the pattern.
        for (int i = 1; i < letters.length; i++) {
            android.database.Cursor c = db.select("first_letter", letters[i]);
            assertTrue(letters[i], c.getCount() > 0);
            while (c.moveToNext()) {
                assertTrue(c.getString(3).startsWith(letters[i].toLowerCase()));
                assertTrue(c.getString(3).startsWith(c.getString(10).substring(0, 1)));
                assertTrue(c.getString(7), db.getProvinceName(c.getString(7)).matches(".+(省|市|自治区)"));
            }
            c.close();
        }
        android.database.Cursor sh = db.select("city_name", "上海");
        assertTrue(sh.moveToFirst());
        assertEquals("上海市", db.getProvinceName(sh.getString(7)));
        sh.close();
        // Unknown or null province codes give null rather than throwing.
        assertNull(db.getProvinceName("99"));
        assertNull(db.getProvinceName(null));
        // CheckCityNameEndChar strips a trailing administrative suffix of each of the three forms
        // shown here.
        assertEquals("杭州", CityChangeActivity.CheckCityNameEndChar("杭州市"));
        assertEquals("恩施", CityChangeActivity.CheckCityNameEndChar("恩施自治州"));
        assertEquals("香港", CityChangeActivity.CheckCityNameEndChar("香港特别行政区"));
    }
}
