/*
 * Checks the settings screen's two rows, the recognition engine choice and the speech output
 * checkbox, and that MainActivity applies them. The first test reaches settings from the sliding
 * menu, changes both rows, then resumes MainActivity and checks that its recognizer and speech
 * output follow. The second builds settings on its own to check the defaults, and that the engine
 * dialog shows labels while the preferences store names.
 */
package com.talvovia.main.infrastructure.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import com.almefen.impl.IFlyISRImpl;
import com.almefen.impl.NuanceISRImpl;
import com.almefen.impl.SpeechTest;
import com.chat.utility.Global;
import com.ixdatro.R;
import com.talvovia.main.Chat;
import com.talvovia.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void job14ChooseNuanceAndTurnSpeechOff() {
        server.StandInServer.start();
        Global.setFirstLoadTag("1", RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> ctl = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = ctl.get();
        // Before any change, the isr field is expected to hold an IFlyISRImpl.
        SpeechTest.waitFor(main, "isr", IFlyISRImpl.class);
        main.findViewById(R.id.btn_list).performClick();
        ListView menu = main.findViewById(R.id.mainlist);
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        // Pausing and stopping main imitates settings covering it; the later restart().resume() is
        // what lets main pick up the new settings.
        ctl.pause().stop();

        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView rows = s.findViewById(R.id.listview);
        rows.performItemClick(null, 0, 0);
        // Item 2 of the engine list is Nuance; 0 is 讯飞 and 1 is Google, as the second test shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        rows.performItemClick(null, 1, 1);
        assertEquals("Nuance", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.city)).getText().toString());
        assertFalse(((CheckBox) rows.getAdapter().getView(1, null, rows).findViewById(R.id.selected_item)).isChecked());
        // getBoolean defaults to true, so only an explicitly stored false passes.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(s).getBoolean("useTTS", true));
        s.findViewById(R.id.btn_back).performClick();
        assertTrue(s.isFinishing());

        ctl.restart().resume();
        SpeechTest.waitFor(main, "isr", NuanceISRImpl.class);
        // With speech output off, tts stays null, yet pressing the composer button must still
        // start listening.
        assertNull(SpeechTest.field(main, "tts"));
        main.findViewById(R.id.ivComposer).performClick();
        Chat.idle();
        assertTrue(SpeechTest.listening() != null);
    }

    @Test
    public void engineShownByLabelStoredByName() {
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListView rows = s.findViewById(R.id.listview);
        assertEquals("讯飞", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.city)).getText().toString());
        assertTrue(((CheckBox) rows.getAdapter().getView(1, null, rows).findViewById(R.id.selected_item)).isChecked());
        rows.performItemClick(null, 0, 0);
        // The dialog marks the current engine, 讯飞 at position 0, as checked.
        assertEquals(0, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Choosing position 1 stores the engine's name, Google, under isrMode.
        assertEquals("Google", PreferenceManager.getDefaultSharedPreferences(s).getString("isrMode", null));
    }
}
