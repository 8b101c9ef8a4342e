/*
 * Checks how the chat screen reacts to a GPS fix, and how LocationUtility turns a geocoded address
 * into a city and a province. A Robolectric shadow replaces every Geocoder's reverse lookup with
 * the shared list found, which setUp fills with one Zhejiang/Hangzhou address. The location
 * manager shadow then lets fix() deliver a fix once the app has registered for GPS updates. Global
 * keeps the current city between tests, so reset runs both before and after each one.
 */
package com.talvovia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import com.chat.utility.Global;
import com.chat.utility.LocationUtility;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationTest.Geo.class)
public class LocationTest {
    /**
     * Static, so setUp must reassign it before every test; a test that empties it leaves it empty
     * only until the next setUp.
     */
    static List<Address> found = Collections.emptyList();

    /** The app makes a new Geocoder per lookup; every one answers with {@link #found}. */
    @Implements(Geocoder.class)
    public static class Geo {
        /**
         * Ignores the coordinates and max, so any point, the 30.27/120.15 fix included, resolves
         * to the same address.
         */
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            return found;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowLocationManager lm;

    @After
    public void reset() {
        // Puts Global back to Shanghai, zero coordinates and b_isAlertCity false. This state is
        // static, so without it a city saved by one test would decide whether the next test sees a
        // dialog.
        Global.b_isAlertCity = false;
        Global.setCurrentLat(0);
        Global.setCurrentLng(0);
        Global.setCurrentCity("上海", app);
        Global.setCurrentState("上海市", app);
    }

    @Before
    public void setUp() {
        reset();
        // The locality keeps its trailing 市, so the tests also cover dropping it: 杭州市 must come
        // back as 杭州.
        Address a = new Address(Locale.CHINA);
        a.setAdminArea("浙江省");
        a.setLocality("杭州市");
        found = Collections.singletonList(a);
        // fix() waits for a GPS listener, so both location permissions are granted and the GPS
        // provider is enabled up front.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        lm = shadowOf(app.getSystemService(LocationManager.class));
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** Opens the chat, waits for its location request and sends a fix; returns the dialog shown, if any. */
    private AlertDialog fix() {
        // Polls up to 100 idle rounds until a GPS listener exists. simulateLocation reaches only
        // the listeners present at that moment, so a fix sent earlier would be lost.
        for (int i = 0; i < 100 && lm.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty(); i++) {
            Chat.idle();
        }
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(30.27);
        l.setLongitude(120.15);
        lm.simulateLocation(l);
        // Twenty rounds leave time for the geocoding and the dialog that follows; the result is
        // null when no dialog was shown.
        for (int i = 0; i < 20; i++) {
            Chat.idle();
        }
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void job17_fixOffersTheCityAndAcceptingSavesIt() {
        Chat.open();
        AlertDialog d = fix();
        assertEquals("您当前所属城市为：杭州，是否现在切换？", shadowOf(d).getMessage().toString());
        // Here the negative button is the one that switches: after it, Global holds the city
        // without 市 and the province as the geocoder gave it.
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Chat.idle();
        assertEquals("杭州", Global.getCurrentCity(app));
        assertEquals("浙江省", Global.getCurrentState(app));
    }

    @Test
    public void noDialogForTheStoredCityNorAfterAFixAt20s() {
        Global.setCurrentCity("杭州", app);
        Chat.open();
        assertNull(fix());
        // Advancing the clock 20 s shows that no delayed prompt appears later either.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void geocoderCityLosesOneTrailingShi_noAddressGivesNull() {
        // The Geo answer gives 杭州 from 杭州市 for the city and keeps the admin area unchanged for the
        // state; an empty list makes both lookups null.
        assertEquals("杭州", LocationUtility.getCity(30.0, 120.0, app));
        assertEquals("浙江省", LocationUtility.getState(30.0, 120.0, app));
        found = Collections.emptyList();
        assertNull(LocationUtility.getCity(30.0, 120.0, app));
        assertNull(LocationUtility.getState(30.0, 120.0, app));
    }
}
