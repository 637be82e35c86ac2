/*
 * Rules behind the user tasks, checked through the running app. The read checks block sums and
 * length and places tag pages in vr._bnfc. Bytes decode into labels, colours and the
 * set-temperature marker, and the set temperature has limits. Writes are refused when a signature
 * byte is missing. The ms week tables and their drawing are checked, and so is the log's size cap.
 * Images come from the sample through App.set, which renews the block sums, or are edited raw when
 * a test needs a wrong sum.
 */
package thz.RFx_CLO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.nfc.Tag;
import android.widget.TextView;

import anywheresoftware.b4a.objects.B4XCanvas;
import com.maximussoft.nfc.MifareUltralightWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** The rules the jobs rest on: sums, offsets, decoding, the scale, the clock tables and the log. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private static final String INTERRUPTED = "Verbindung unterbrochen - bitte wiederholen!";

    private static int colour(App app, String name) {
        return ((ColorDrawable) app.view(name).getBackground()).getColor();
    }

    /** A wrong sum on page 8 or 12 ends the read: error, toast, back to the main page. */
    @Test
    public void wrongSumOfPage8Or12ReturnsToTheMainPage() throws Exception {
        // Offsets 15 and 31 are the check bytes of pages 8 to 11 and 12 to 15; bumping either one
        // stops the read.
        for (int offset : new int[] {15, 31}) {
            App app = App.start();
            byte[] image = App.sample();
            image[32 + offset]++;
            app.hold(image);
            assertTrue(App.logged("Checksum error (page " + (offset == 15 ? 8 : 12) + ")"));
            assertEquals(INTERRUPTED, app.text("LA_toast"));
            app.idle(3000);
            assertTrue(app.shown("LA_meldung"));
            // The data flag stays false after a failed read.
            assertFalse(vr._dataok);
        }
    }

    @Test
    public void wrongSumOfPage20IsOnlyLogged() throws Exception {
        App app = App.start();
        byte[] image = App.sample();
        // Buffer offset 63 is the check byte the log reports as page 20; a wrong value there is
        // logged, but the unit is still shown.
        image[32 + 63]++;
        app.hold(image);
        assertTrue(App.logged("Checksum error (page 20)"));
        assertEquals("4660.7", app.text("LA_sys_adr"));
    }

    @Test
    public void tagOfFewerThan60PagesIsAReadError() throws Exception {
        App app = App.start();
        // A 59-page image ends the read with an error logged at page 56 and a return to the main
        // page.
        app.hold(Arrays.copyOf(App.sample(), 59 * 4));
        assertTrue(App.logged("Read error (page 56)"));
        app.idle(3000);
        assertTrue(app.shown("LA_meldung"));
    }

    /** Page p lands at offset (p - 8) * 4; the switch point temperatures lose their +10. */
    @Test
    public void readPlacesPagesAtTheirOffsets() throws Exception {
        App app = App.start();
        byte[] image = App.sample();
        // Image byte 224 is page 56 and must land at buffer offset (56 − 8) × 4 = 192.
        image[56 * 4] = 77;
        app.hold(image);
        assertEquals(0x34, vr._bnfc[0]);
        assertEquals((byte) 0xB4, vr._bnfc[27]);
        assertEquals(1, vr._bnfc[48]);
        assertEquals(1, vr._bnfc[64]);
        // Buffer offsets 68 to 71 (page 25) hold the first slot as read: 06:00, Tuesday, 42 on the
        // tag less 10.
        assertArrayEquals(new byte[] {24, 3, 32, 0}, Arrays.copyOfRange(vr._bnfc, 68, 72));
        assertEquals(30, vr._bnfc[178]);
        assertEquals(77, vr._bnfc[192]);
        // 272 bytes hold pages 8 to 75, that is 68 pages of four bytes.
        assertEquals(272, vr._bnfc.length);
    }

    @Test
    public void decodeShowsRfwCoolingAndHidesZeroHumidity() throws Exception {
        App app = App.start();
        // Offset 28 set to 0x81 gives the RFW unit in cooling mode; offsets 20 and 21 set to zero
        // hide the humidity.
        app.hold(App.set(App.set(App.set(App.sample(), 28, 0x81), 20, 0), 21, 0));
        assertEquals("RFW", app.text("LA_RFM_CLO"));
        assertTrue(app.shown("PA_picRFW"));
        assertFalse(app.shown("PA_picRFM"));
        assertEquals("Kühlen", app.text("LA_Cooling"));
        assertTrue(app.shown("LA_RFM_cool"));
        assertFalse(app.shown("LA_RFM"));
        assertEquals("", app.text("LA_Hist_CLO"));
    }

    /** 2.3 V and more green, 2.0 to 2.2 V amber, less red. */
    @Test
    public void batteryColourFollowsTheVoltage() throws Exception {
        App app = App.start();
        // Offset 22 holds tenths of a volt: 23 shows 2.3 V in green, 20 amber and 19 red.
        int[][] cases = {{23, Color.rgb(0, 160, 0)}, {20, Color.rgb(200, 160, 30)},
                {19, Color.rgb(190, 0, 0)}};
        for (int[] c : cases) {
            app.hold(App.set(App.sample(), 22, c[0]));
            assertEquals(c[0] / 10.0 + " V", app.text("LA_Batt"));
            assertEquals(c[1], colour(app, "LA_Batt"));
        }
    }

    /** The buttons stop at the unit's maximum and minimum. */
    @Test
    public void setTemperatureStopsAtTheUnitsLimits() throws Exception {
        App app = App.start();
        // Offset 8 is the set temperature in half degrees, offset 7 the maximum and offset 6 the
        // minimum. A maximum of 44 (22.0 °C) from 43 stops after one step up; a minimum of 40
        // (20.0 °C) from 41 stops after one step down.
        byte[] image = App.set(App.sample(), 7, 44);
        app.hold(App.set(image, 8, 43));
        app.click("BU_Tsoll_auf");
        app.click("BU_Tsoll_auf");
        assertEquals("22.0 °C", app.text("LA_Tsoll"));
        app.hold(App.set(App.set(App.sample(), 6, 40), 8, 41));
        app.click("BU_Tsoll_ab");
        app.click("BU_Tsoll_ab");
        assertEquals("20.0 °C", app.text("LA_Tsoll"));
    }

    /** Beyond centre + 3 the marker sits at the top, below centre - 3 at the bottom; within, a step each 0.5. */
    @Test
    public void markerFollowsTheSetTemperature() throws Exception {
        App app = App.start();
        app.hold(App.sample());
        assertEquals(130 - 17, app.view("LA_Tsoll").getTop());
        assertEquals(Color.rgb(255, 215, 0), colour(app, "LA_gelb_o"));
        assertEquals(Color.rgb(96, 96, 0), colour(app, "LA_gelb_u"));
        // Offset 8 at 50 (25.0 °C) puts the marker at the top, at 15 px; 35 (17.5 °C) puts it at
        // the bottom, at 245 px, and the colours switch to match.
        app.hold(App.set(App.sample(), 8, 50));
        app.idle(100);
        assertEquals(15, app.view("LA_Tsoll").getTop());
        assertEquals(Color.rgb(210, 0, 25), colour(app, "LA_Tsoll"));
        assertEquals(Color.rgb(255, 0, 0), colour(app, "LA_rot"));
        app.hold(App.set(App.sample(), 8, 35));
        assertEquals(245, app.view("LA_Tsoll").getTop());
        assertEquals(Color.rgb(0, 160, 12), colour(app, "LA_Tsoll"));
        assertEquals(Color.rgb(0, 255, 0), colour(app, "LA_gruen_u"));
        assertEquals(Color.rgb(96, 0, 0), colour(app, "LA_rot"));
    }

    @Test
    public void writeToATagWithoutSignatureFails() throws Exception {
        App app = App.start();
        Tag tag = app.hold(App.sample());
        // Clearing image byte 59 (page 14, byte 3) after the read makes the write refuse the tag,
        // so byte 40 keeps 43.
        MifareUltralightWrapper.image(tag)[14 * 4 + 3] = 0;
        app.click("BU_Tsoll_auf");
        app.click("BU_CLO_write");
        app.hold(tag);
        assertTrue(App.logged("Write NFC: no RFM"));
        assertEquals(43, MifareUltralightWrapper.image(tag)[40]);
        assertEquals(INTERRUPTED, app.text("LA_toast"));
        assertFalse(app.shown("PA_NFC_CLO"));
    }

    @Test
    public void writeClockToATagWithoutSignatureFails() throws Exception {
        App app = App.start();
        Tag tag = app.hold(App.sample());
        app.click("BU_CLO_suStart");
        // Clearing page 14's first byte makes the clock write refuse the tag, so page 24 keeps its
        // 1.
        MifareUltralightWrapper.image(tag)[14 * 4] = 0;
        app.click("BU_SP_OnOff");
        app.click("BU_suWrite");
        app.hold(tag);
        assertTrue(App.logged("Write NFC: no RFx"));
        assertEquals(1, MifareUltralightWrapper.image(tag)[24 * 4]);
        assertEquals(INTERRUPTED, app.text("LA_toast"));
        assertFalse(app.shown("PA_NFC_CLO"));
    }

    /** The NDEF record carries the switch point temperatures +10; the buffer keeps them as read. */
    @Test
    public void ndefWriteLeavesTheBufferAsRead() throws Exception {
        App app = App.start();
        app.hold(App.sample());
        // Buffer offset 70 is the first slot's temperature as read; the NDEF write adds 10 only in
        // its record, so the buffer is unchanged.
        byte before = vr._bnfc[70];
        b4xpages._mainpage(null)._write_nfc_ndef();
        app.idle(500);
        assertEquals(before, vr._bnfc[70]);
    }

    @Test
    public void writeWithoutNfcShowsAMessage() throws Exception {
        App app = App.start();
        app.hold(App.sample());
        // NFC disappears after the read; the write then shows a dialog instead of the NFC panel
        // and the command reads "readCLO".
        ShadowNfcAdapter.setNfcHardwareExists(false);
        app.click("BU_CLO_write");
        assertFalse(app.shown("PA_NFC_CLO"));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("readCLO", vr._befehl);
    }

    /** A weekday outside 2..8 hides the unit line; a clock error byte raises the toast. */
    @Test
    public void clockDecodeChecksWeekdayAndClockError() throws Exception {
        App app = App.start();
        // Offset 14 set to 9 is a weekday outside 2 to 8. Image byte 92 (offset 60) set to 3 is
        // the clock error, and offset 63 is raised by 3 to match.
        byte[] image = App.set(App.sample(), 14, 9);
        image[32 + 60] = 3;
        image[32 + 63] += 3;
        app.hold(image);
        app.click("BU_CLO_suStart");
        assertFalse(app.shown("LA_suName_mono"));
        assertEquals("RFx", vr._unit);
        assertEquals("Schaltuhrdaten ev. nicht korrekt!\nBitte neu schreiben.", app.text("LA_toast"));
        // The toast is gone after 4 s.
        app.idle(4000);
        assertFalse(app.shown("LA_toast"));
    }

    /**
     * Points fill the week tables by day code; an all-days point is listed once. The graph draws a
     * dot for each and the temperature in force from the last point before.
     */
    @Test
    public void weekTablesAndGraphPlaceThePointsByDay() throws Exception {
        App app = App.start();
        app.hold(App.sample());
        app.click("BU_CLO_suStart");
        // The all-days point at 88 (22:00) fills cell 88 in all seven rows. Tuesday's point at 24
        // (06:00) fills only row 1, cell 120. Monday 07:15 fills cell 29 with index 34.
        for (int row = 0; row < 7; row++)
            assertEquals(1, ms._db_spc[row * 96 + 88]);
        assertEquals(1, ms._db_spc[96 + 24]);
        assertEquals(0, ms._db_spc[2 * 96 + 24]);
        assertEquals(1, ms._db_spc[29]);
        assertEquals(34, ms._db_spm[29]);
        assertEquals("4", app.text("LA_SP4"));
        assertTrue(app.view("BU_4").isEnabled());
        assertFalse(app.view("BU_5").isEnabled());
        Field f = B4XCanvas.class.getDeclaredField("canvas");
        f.setAccessible(true);
        // Reaches the graph's shadow canvas through B4XCanvas's private field "canvas".
        ShadowLegacyCanvas canvas = Shadow.extract(f.get(b4xpages._mainpage(null)._px_clk._ca_su_grafik));
        // 9 dots: seven from the all-days point, plus Monday and Tuesday.
        assertEquals(9, canvas.getCirclePaintHistoryCount());
        // The graph panel is 340 × 140 px, so a quarter hour is about 3.54 px and a row is 20 px.
        float quarter = 340 / 96f, row = 140 / 7f;
        assertEquals(29 * quarter, canvas.getDrawnCircle(0).centerX, 0.01f);
        // The last point of Sunday, all days at 22:00 with index 26, is in force at Monday 00:00:
        // y = 20 × (0.9 − 0.8 × 26/69) ≈ 11.97.
        float sundayTemperature = row * (0.9f - 0.8f * 26 / 69f);
        boolean carried = false;
        for (int i = 0; i < canvas.getLinePaintHistoryCount(); i++) {
            ShadowCanvas.LinePaintHistoryEvent l = canvas.getDrawnLine(i);
            // Looks for a flat line from x 0 to the first Monday point at that height.
            carried |= l.startX == 0 && Math.abs(l.stopX - 29 * quarter) < 0.01f
                    && Math.abs(l.startY - sundayTemperature) < 0.01f && l.startY == l.stopY;
        }
        assertTrue(carried);
    }

    /** Entries 1 to 997 are kept; the next one becomes the overflow marker and later ones are dropped. */
    @Test
    public void logEndsWithTheOverflowMarker() throws Exception {
        App app = App.start();
        b4xmainpage page = b4xpages._mainpage(null);
        // Of 1000 entries, the list holds 999 items: entry 997 at index 996 and the marker last,
        // at index 998.
        for (int i = 1; i <= 1000; i++)
            page._lox("entry " + i);
        app.click("BU_Log");
        app.idle(100);
        List<android.view.View> items = app.items("CLV_Log");
        assertEquals(999, items.size());
        assertEquals("entry 997", ((TextView) items.get(996).findViewById(R.id.LA_Log)).getText().toString());
        assertEquals("***** Log counter overflow *****",
                ((TextView) items.get(998).findViewById(R.id.LA_Log)).getText().toString());
    }
}
