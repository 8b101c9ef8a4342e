/*
 * Tests MainSearch's two parsers. ad writes an XML string to a temp file and passes its file URI
 * to searchForAd in place of a URL, so the ad parser runs without a network. answers feeds a JSON
 * string straight to set_JsonResult and counts what GetListItems returns.
 */
package com.chat.infrastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.chat.ad.MinfoAd;
import com.ixdatro.R;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the answer rows rest on: the ad XML and the search envelope. */
@RunWith(RobolectricTestRunner.class)
public class InfraTest {

    static MinfoAd ad(String xml) throws Exception {
        File f = File.createTempFile("minfoad", ".xml");
        Files.write(f.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        return new MainSearch().searchForAd("q", "上海", "上海市", f.toURI().toString());
    }

    @Test
    public void adXml() throws Exception {
        String top = "<Ad adtype=\"3\"><Proterties><P name=\"商家\">店</P><P name=\"图片地址\">127.0.0.1/img/a.png</P>"
                + "<P name=\"网址\">http://127.0.0.1/ad/site</P></Proterties></Ad>";
        String sense = "<Ad adtype=\"2\"><MsenseMsg>优惠</MsenseMsg></Ad>";
        MinfoAd a = ad("<Minfo><AdStatus>2</AdStatus><AdData>" + top + sense + "</AdData></Minfo>");
        assertEquals("店", a.getMtop().getMerchant());
        // A picture address given without a scheme comes back with an http scheme prefixed.
        assertEquals("http://127.0.0.1/img/a.png", a.getMtop().getPicUrl());
        assertEquals("http://127.0.0.1/ad/site", a.getMtop().getSiteUrl());
        assertEquals("优惠", a.getmSense().getMsenseMsg());
        // whitespace between the ads and between the properties is skipped
        a = ad("<Minfo><AdStatus>2</AdStatus><AdData>\n " + top.replace("</P>", "</P>\n ") + "\n " + sense + "</AdData></Minfo>");
        assertEquals("http://127.0.0.1/ad/site", a.getMtop().getSiteUrl());
        assertEquals("优惠", a.getmSense().getMsenseMsg());
        // AdStatus 0 drops the ads even when AdData holds one.
        a = ad("<Minfo><AdStatus>0</AdStatus><AdData>" + top + "</AdData></Minfo>");
        assertNull(a.getMtop());
        // An unreachable address still yields an MinfoAd, with both parts null instead of an
        // exception.
        a = new MainSearch().searchForAd("q", "上海", "上海市", "http://127.0.0.1:1/minfoad");
        assertNull(a.getMtop());
        assertNull(a.getmSense());
    }

    static int answers(String json) {
        MainSearch s = new MainSearch();
        s.set_JsonResult(json);
        return s.GetListItems().size();
    }

    @Test
    public void searchEnvelope() {
        server.StandInServer.start();
        MainSearch s = new MainSearch();
        // One query that mixes two topics yields two list items.
        String both = s.query("上海天气笑话", "上海", "u", "c", "0", "10", RuntimeEnvironment.getApplication());
        assertEquals(2, s.GetListItems().size());
        // A third entry named hotline is spliced in before the closing brackets and must not add
        // an item. A status other than 200 and an empty string both give zero items.
        int end = both.lastIndexOf("]}}}");
        assertEquals(2, answers(both.substring(0, end) + ",{\"name\":\"hotline\",\"Entrance\":\"x\"}" + both.substring(end)));
        assertEquals(0, answers(both.replace("\"status\":200", "\"status\":500")));
        assertEquals(0, answers(""));
    }
}
