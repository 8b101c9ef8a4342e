package com.talvovia.main;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatSmokeTest {
    @Test
    public void typedQuestionAddsQueryAndAnswer() {
        Chat c = Chat.open();
        int n = c.count();
        c.ask("火星上有外星人吗");
        assertEquals(n + 2, c.count());
    }
}
