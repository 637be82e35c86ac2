/*
 * End-to-end tests, one per user task. Each test starts the app through App and holds the sample
 * image or a changed copy. It then clicks views by designer name and checks the shown texts, the
 * module globals and the bytes written back into the tag image. Write tests hold the same Tag
 * twice, once to read and once to receive the write, because a write is armed and goes to the next
 * tag. Expected texts follow from the stub image and the default language.
 */
package thz.RFx_CLO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One test a job, through the app as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    @Test
    public void startShowsPromptAndVersion() throws Exception {
        App app = App.start();
        assertEquals("Zum Lesen über das Gerät halten!", app.text("LA_meldung"));
        assertEquals("1.23", app.text("LA_Vers_CLO"));
        // A phone with NFC must not log the unsupported message.
        assertFalse(App.logged("NFC not supported"));
    }

    @Test
    public void startWithoutNfcLogsIt() throws Exception {
        App.start(false);
        assertTrue(App.logged("NFC not supported"));
    }

    @Test
    public void languageIsChosenStoredAndRestored() throws Exception {
        App app = App.start();
        app.click("BU_CLO_Sprache");
        assertEquals(4, app.items("CLV_Sprache").size());
        // Item 3 sets _lg to 3, switches the prompt to English and closes the language panel.
        app.pick("CLV_Sprache", 3);
        assertEquals(3, main._lg);
        assertEquals("Hold over the device to read!", app.text("LA_meldung"));
        assertFalse(app.shown("PA_Sprache"));
        // Destroying the activity and resetting the globals imitates a new process, so the English
        // text after restart must come from the stored choice.
        app.controller.pause().stop().destroy();
        main._process_globals();
        app = App.restart(true);
        assertEquals("Hold over the device to read!", app.text("LA_meldung"));
    }

    @Test
    public void heldTagShowsTheUnit() throws Exception {
        App app = App.start();
        app.hold(App.sample());
        // Every label below comes straight from the sample image's unit block.
        assertEquals("4660.7", app.text("LA_sys_adr"));
        assertEquals("RFM", app.text("LA_RFM_CLO"));
        assertEquals("21.7 °C", app.text("LA_Tist_CLO"));
        assertEquals("5.25 °C", app.text("LA_Extern"));
        assertEquals("45.5 %", app.text("LA_Hist_CLO"));
        assertEquals("2.9 V", app.text("LA_Batt"));
        assertEquals("SW 1.05", app.text("LA_SW"));
        assertEquals("21.5 °C", app.text("LA_Tsoll"));
        assertTrue(app.shown("PA_picRFM"));
    }

    @Test
    public void setTemperatureStepsWithinTheUnitsRange() throws Exception {
        App app = App.start();
        app.hold(App.sample());
        // One step is 0.5 °C: 21.5 goes up to 22.0, and two steps down give 21.0.
        app.click("BU_Tsoll_auf");
        assertEquals("22.0 °C", app.text("LA_Tsoll"));
        app.click("BU_Tsoll_ab");
        app.click("BU_Tsoll_ab");
        assertEquals("21.0 °C", app.text("LA_Tsoll"));
        // The RFW buttons change the same value, here from 21.0 to 21.5, which is also kept in
        // vr._tsoll.
        app.click("BU_RFW_Tsoll_auf");
        assertEquals("21.5 °C", app.text("LA_RFW_Tsoll"));
        assertEquals(21.5f, vr._tsoll, 0f);
    }

    @Test
    public void writeSetTemperatureToTheNextTag() throws Exception {
        App app = App.start();
        android.nfc.Tag tag = app.hold(App.sample());
        app.click("BU_Tsoll_auf");
        app.click("BU_CLO_write");
        // The write does not happen at once; the panel asks for the next tag.
        assertEquals("Bitte über das Gerät halten!", app.text("LA_NFC_meldung"));
        app.hold(tag);
        byte[] image = com.maximussoft.nfc.MifareUltralightWrapper.image(tag);
        // Image byte 40 is buffer offset 8, the set temperature in half degrees: 44 is 22.0 °C,
        // one step above the sample's 43.
        assertEquals(44, image[40]);
        long now = anywheresoftware.b4a.keywords.DateTime.getNow();
        // Byte 45 (buffer offset 13) receives the phone's current hour.
        assertEquals(anywheresoftware.b4a.keywords.DateTime.GetHour(now), image[45]);
        // After the write, bytes 32 to 46 must sum to byte 47, the check byte of pages 8 to 11.
        int sum = 0;
        for (int i = 32; i < 47; i++)
            sum += image[i];
        assertEquals((byte) sum, image[47]);
        // Page 20 starts and ends with 6 after this write; the clock write below leaves 1 and 1
        // there.
        assertEquals(6, image[80]);
        assertEquals(6, image[83]);
        assertTrue(app.text("LA_check").startsWith("Schreiben ok -"));
        // The result panel closes on its own within 3 s.
        app.idle(3000);
        assertFalse(app.shown("PA_NFC_CLO"));
    }

    @Test
    public void backReturnsToTheMainPage() throws Exception {
        App app = App.start();
        app.hold(App.sample());
        app.click("BU_CLO_back");
        assertTrue(app.shown("LA_meldung"));
        assertFalse(app.shown("LA_sys_adr"));
    }

    @Test
    public void clockPageListsTheSwitchPointsSorted() throws Exception {
        App app = App.start();
        app.hold(App.sample());
        app.click("BU_CLO_suStart");
        app.idle(500);
        assertEquals("       RFM   -   4660.7   -   Dienstag, 14:30", app.text("LA_suName_mono"));
        // A slot label shows number, day, time and temperature; the first free slot shows only its
        // number, here "4".
        assertEquals("01 Mo\n07:15\n22.0 °C", app.text("LA_SP1"));
        assertEquals("02 7/7\n22:00\n18.0 °C", app.text("LA_SP2"));
        assertEquals("03 Di\n06:00\n21.0 °C", app.text("LA_SP3"));
        assertEquals("4", app.text("LA_SP4"));
        app.hold(filled(28));
        // With all 28 slots filled, the last one is shown and its button is enabled.
        assertEquals("28 Di\n07:00\n20.0 °C", app.text("LA_SP28"));
        assertTrue(app.view("BU_28").isEnabled());
    }

    /** The sample with its first switch points on Tuesday, 00:15, 00:30 and so on. */
    private static byte[] filled(int slots) throws Exception {
        byte[] image = App.sample();
        for (int slot = 0; slot < slots; slot++) {
            // Each slot is four image bytes from byte 100 (page 25): byte 0 is the time in quarter
            // hours, slot + 1, and byte 1 is day code 3, Tuesday. Slot 27 thus gets time 28,
            // 07:00, and keeps the sample's temperature byte 40, shown as 20.0 °C.
            image[100 + 4 * slot] = (byte) (slot + 1);
            image[101 + 4 * slot] = 3;
        }
        return image;
    }

    /** The clock page of the sample unit, read first. */
    private static App clockPage() throws Exception {
        App app = App.start();
        app.hold(App.sample());
        app.click("BU_CLO_suStart");
        app.idle(500);
        return app;
    }

    @Test
    public void editSwitchPointStoresAndResorts() throws Exception {
        App app = clockPage();
        app.click("BU_2");
        assertEquals("Alle Tage 7/7", app.text("LA_select_day"));
        assertEquals("22:00", app.text("LA_select_time"));
        assertEquals("18.0 °C", app.text("LA_select_temp"));
        app.click("BU_select_day");
        // Day item 7 is Saturday; after OK the point moves from slot 2 to slot 3 and Tuesday 06:00
        // moves up.
        app.pick("CLV_select_day", 7);
        app.click("BU_pktOK");
        assertFalse(app.shown("PA_SUpunkt"));
        assertEquals("02 Di\n06:00\n21.0 °C", app.text("LA_SP2"));
        assertEquals("03 Sa\n22:00\n18.0 °C", app.text("LA_SP3"));
        app.click("BU_Mon");
        app.click("BU_select_time");
        app.idle(100);
        // Time item 29 is 07:15 and temperature item 34 is 22.0 °C, so with Monday this repeats
        // slot 1's point and OK is refused with a toast naming slot 1.
        app.pick("CLV_select_time", 29);
        app.click("BU_select_temp");
        app.pick("CLV_select_temp", 34);
        app.click("BU_pktOK");
        assertEquals("Schaltpunkt ist schon gesetzt --> (1)", app.text("LA_toast"));
        app.click("BU_1");
        // Clearing slot 1 removes it, the other points move up and slot 3 becomes empty; only
        // buttons up to the first free slot stay enabled, so BU_4 is off.
        app.click("BU_pktClear");
        app.click("BU_pktOK");
        app.click("BU_3");
        assertEquals("- - - - -", app.text("LA_select_day"));
        app.click("BU_pktBack");
        assertEquals("01 Di\n06:00\n21.0 °C", app.text("LA_SP1"));
        assertEquals("02 Sa\n22:00\n18.0 °C", app.text("LA_SP2"));
        assertEquals("3", app.text("LA_SP3"));
        assertFalse(app.view("BU_4").isEnabled());
        // After reading 27 points, choosing Monday in the editor starts at time 00:00.
        app.hold(filled(27));
        app.click("BU_Mon");
        assertEquals("Montag", app.text("LA_select_day"));
        assertEquals("00:00", app.text("LA_select_time"));
    }

    @Test
    public void clockOnOffToggles() throws Exception {
        App app = clockPage();
        assertEquals("EIN", app.text("LA_SP_OnOff_textx"));
        app.click("BU_SP_OnOff");
        assertEquals("AUS", app.text("LA_SP_OnOff_textx"));
        assertEquals("OFF", app.view("LA_SP_OnOff_circle").getTag());
        // Switching the clock off writes 0 to buffer offset 64 (page 24, byte 0), which the sample
        // holds as 1.
        assertEquals(0, vr._bnfc[64]);
    }

    @Test
    public void writeClockToTheNextTag() throws Exception {
        App app = App.start();
        android.nfc.Tag tag = app.hold(App.sample());
        app.click("BU_CLO_suStart");
        app.click("BU_SP_OnOff");
        app.click("BU_suWrite");
        assertEquals("Bitte über das Gerät halten!", app.text("LA_NFC_meldung"));
        app.hold(tag);
        byte[] image = com.maximussoft.nfc.MifareUltralightWrapper.image(tag);
        // page 25 on: slots in table order, temperature +10; page 24: on/off, 0, 0, 1; page 20: 1, 0, 0, 1
        assertArrayEquals(new byte[] {29, 2, 44, 0, 88, 1, 36, 0, 24, 3, 42, 0, 0, 0, 40, 0},
                java.util.Arrays.copyOfRange(image, 100, 116));
        assertArrayEquals(new byte[] {0, 0, 0, 1}, java.util.Arrays.copyOfRange(image, 96, 100));
        assertArrayEquals(new byte[] {1, 0, 0, 1}, java.util.Arrays.copyOfRange(image, 80, 84));
        assertTrue(app.text("LA_check").startsWith("Schreiben ok -"));
        app.idle(3000);
        assertFalse(app.shown("PA_NFC_CLO"));
    }

    @Test
    public void tagOnTheClockPageIsReadAgain() throws Exception {
        App app = App.start();
        // The clock page can open with no data; a tag held while it is shown is read and fills its
        // header and slots.
        app.click("BU_CLO_leer_suStart");
        assertFalse(app.shown("LA_suName_mono"));
        app.hold(App.sample());
        assertEquals("       RFM   -   4660.7   -   Dienstag, 14:30", app.text("LA_suName_mono"));
        assertEquals("01 Mo\n07:15\n22.0 °C", app.text("LA_SP1"));
    }

    @Test
    public void leaveClockPageAsksToSaveAChange() throws Exception {
        App app = clockPage();
        app.click("BU_SP_OnOff");
        app.click("BU_suBack");
        // The negative answer stays on the clock page and the neutral one leaves to the unit page;
        // without data, back leaves with no dialog.
        app.answer(android.content.DialogInterface.BUTTON_NEGATIVE);
        assertTrue(app.shown("LA_suName_mono"));
        app.click("BU_suBack");
        app.answer(android.content.DialogInterface.BUTTON_NEUTRAL);
        assertTrue(app.shown("LA_sys_adr"));
        app = App.start();
        app.click("BU_CLO_leer_suStart");
        app.click("BU_suBack");
        app.idle(500);
        assertTrue(app.shown("LA_meldung"));
    }

    @Test
    public void logListsClearsAndCloses() throws Exception {
        App app = App.start();
        app.hold(App.sample());
        app.click("BU_CLO_back");
        app.click("BU_Log");
        app.idle(100);
        // The first log line after a read reports a buffer length of 16.
        assertEquals("buffer length: 16", ((android.widget.TextView) app.items("CLV_Log").get(0)
                .findViewById(R.id.LA_Log)).getText().toString());
        app.click("BU_LogClear");
        // Clearing empties the list, and back hides the log panel.
        assertEquals(0, app.items("CLV_Log").size());
        app.click("BU_LogBack");
        assertFalse(app.shown("PA_Log"));
    }
}
