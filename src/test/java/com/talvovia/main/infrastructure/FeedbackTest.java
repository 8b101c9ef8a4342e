/*
 * Opens feedback from the chat screen's options menu and checks both outcomes of submitting. With
 * nothing filled in, an alert asks for the feedback text and the screen stays open. With name,
 * contact and text filled in, a thank-you toast appears and the screen finishes.
 */
package com.talvovia.main.infrastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import com.ixdatro.R;
import com.talvovia.main.Chat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void job20Feedback() {
        Chat c = Chat.open();
        shadowOf(c.main).clickMenuItem(R.id.settingfeedback);
        FeedbackActivity f = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(c.main).getNextStartedActivity()).setup().get();
        f.findViewById(R.id.btnsubmit).performClick();
        assertEquals("请填写反馈内容", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(f.isFinishing());

        ((EditText) f.findViewById(R.id.yourname)).setText("小王");
        ((EditText) f.findViewById(R.id.yourcontact)).setText("13800000000");
        ((EditText) f.findViewById(R.id.yourfeedback)).setText("希望增加公交查询");
        f.findViewById(R.id.btnsubmit).performClick();
        // The submission completes some idle rounds later, so up to 100 rounds are spent waiting
        // for the thank-you toast before asserting.
        for (int i = 0; i < 100 && !"感谢您的反馈！".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Chat.idle();
        }
        assertEquals("感谢您的反馈！", ShadowToast.getTextOfLatestToast());
        assertTrue(f.isFinishing());
    }
}
