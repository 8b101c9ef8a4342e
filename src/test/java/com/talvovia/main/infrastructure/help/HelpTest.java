/*
 * Opens help from the chat screen's options menu and checks its first topic, the weather forecast.
 * It checks the row's label and left icon, then the dialog a click opens. That dialog's title,
 * icon and example list must match the row and the weatherhelp string array in order, and its
 * close button must dismiss it.
 */
package com.talvovia.main.infrastructure.help;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.ixdatro.R;
import com.talvovia.main.Chat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    /**
     * Reads the content text of a row view; used for each example row of the dialog.
     */
    static String text(View v) {
        return ((TextView) v.findViewById(R.id.content)).getText().toString();
    }

    @Test
    public void job18WeatherExamples() {
        Chat c = Chat.open();
        shadowOf(c.main).clickMenuItem(R.id.settinghelp);
        HelpActivity h = Robolectric.buildActivity(HelpActivity.class, shadowOf(c.main).getNextStartedActivity()).setup().get();
        ListView rows = h.findViewById(R.id.listview);
        TextView row = rows.getAdapter().getView(0, null, rows).findViewById(R.id.content);
        assertEquals("天气预报", row.getText().toString());
        // getCompoundDrawables()[0] is the left drawable, and getCreatedFromResId ties it to
        // weather111.
        assertEquals(R.drawable.weather111, shadowOf(row.getCompoundDrawables()[0]).getCreatedFromResId());
        rows.performItemClick(null, 0, 0);

        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("天气预报", ((TextView) d.findViewById(R.id.titlecontent)).getText().toString());
        ImageView icon = d.findViewById(R.id.imageicon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(R.drawable.weather111, shadowOf(icon.getDrawable()).getCreatedFromResId());
        ListView examples = d.findViewById(R.id.subview);
        // Each example row is built through the adapter, so the check covers what the list would
        // show, not just its data.
        String[] shown = new String[examples.getAdapter().getCount()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = text(examples.getAdapter().getView(i, null, examples));
        }
        assertArrayEquals(h.getResources().getStringArray(R.array.weatherhelp), shown);
        d.findViewById(R.id.close).performClick();
        assertFalse(d.isShowing());
    }
}
