/*
 * Test driver that launches the main activity through Robolectric. start resets the module globals
 * and then calls restart. restart sets NFC hardware and the NFC feature as requested and builds
 * the activity. hold plays the lifecycle calls of a tag tap, with tag images from sample, set and
 * tag. view, text, click, items, pick and answer find and operate shown views by resource entry
 * name. Every wait goes through idle, which advances the main looper's virtual clock rather than
 * sleeping, so delayed posts run in order.
 */
package thz.RFx_CLO;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.maximussoft.nfc.MifareUltralightWrapper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Launches the app as Android does, holds tag images to it and acts as the user. */
class App {
    final ActivityController<main> controller;

    private App(ActivityController<main> controller) {
        this.controller = controller;
    }

    /** A fresh process (module globals as at install) with or without NFC on the phone. */
    static App start(boolean nfc) throws Exception {
        // Runs the process globals directly, so every start begins from install-time values
        // whatever main's run-once flag says.
        main._process_globals();
        return restart(nfc);
    }

    static App start() throws Exception {
        return start(true);
    }

    /** Launches the activity again in the same process. */
    static App restart(boolean nfc) {
        // Sets both the adapter shadow and the package-manager feature, so an adapter check and a
        // feature check give the same answer.
        ShadowNfcAdapter.setNfcHardwareExists(nfc);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_NFC, nfc);
        // setup() runs create, start and resume; the 500 ms idle then lets work posted during
        // start run.
        App app = new App(Robolectric.buildActivity(main.class).setup());
        app.idle(500);
        return app;
    }

    void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The image of the sample unit, 64 pages. */
    static byte[] sample() throws Exception {
        return MifareUltralightWrapper.readImage(Paths.get("stubs/rfm-unit.hex"));
    }

    /** Sets a byte at a buffer offset (page 8 = offset 0) and renews the sums of pages 8-11 and 12-15. */
    static byte[] set(byte[] image, int offset, int value) {
        // The image holds whole pages from page 0, so buffer offset 0, which is page 8, is image
        // byte 32.
        image[32 + offset] = (byte) value;
        // Two 16-byte blocks at buffer offsets 0 and 16; each block's last byte becomes the low
        // byte of the sum of its first 15. For example, after changing offset 22, bytes 48 to 62
        // are summed into byte 63.
        for (int block = 0; block < 32; block += 16) {
            int sum = 0;
            for (int i = 0; i < 15; i++)
                sum += image[32 + block + i];
            image[32 + block + 15] = (byte) sum;
        }
        return image;
    }

    static Tag tag(byte[] image) {
        // A mock tag with a fixed UID and the Ultralight technology only; holdImage then gives the
        // wrapper this image for the tag.
        Tag tag = Tag.createMockTag(new byte[] {4, 1, 2, 3, 4, 5, 6}, new int[] {TagTechnology.MIFARE_ULTRALIGHT},
                new Bundle[] {new Bundle()}, 0L);
        MifareUltralightWrapper.holdImage(tag, image);
        return tag;
    }

    /** Holds the tag to the phone as Android does: pause, new intent, resume; then lets it work. */
    Tag hold(Tag tag) {
        // Pause, new intent, resume is the order in which Android delivers a tag to a foreground
        // activity; 1500 ms of looper time then let the tag work run.
        controller.pause();
        controller.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        controller.resume();
        idle(1500);
        return tag;
    }

    Tag hold(byte[] image) {
        return hold(tag(image));
    }

    /** The shown view of that designer name. */
    View view(String name) {
        View v = find(controller.get().getWindow().getDecorView(), name);
        assertTrue(name + " is not shown", v != null);
        return v;
    }

    boolean shown(String name) {
        return find(controller.get().getWindow().getDecorView(), name) != null;
    }

    private static View find(View v, String name) {
        // Only shown views match, so a hidden panel's views are never found.
        if (!v.isShown())
            return null;
        // Views without an id (0 or less) have no resource entry and are skipped.
        if (v.getId() > 0 && name.equals(v.getResources().getResourceEntryName(v.getId())))
            return v;
        if (v instanceof ViewGroup)
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View f = find(((ViewGroup) v).getChildAt(i), name);
                if (f != null)
                    return f;
            }
        return null;
    }

    String text(String name) {
        return ((TextView) view(name)).getText().toString();
    }

    /** Clicks a shown, enabled view as the user does. */
    void click(String name) {
        View v = view(name);
        // Refuses a disabled view, so a test cannot click what a user could not.
        assertTrue(name + " is not enabled", v.isEnabled());
        v.performClick();
        idle(100);
    }

    /** The items of a list view (CLV_...). */
    List<View> items(String list) {
        // Goes down from the list view through two first children to the container whose children
        // are the items.
        ViewGroup column = (ViewGroup) ((ViewGroup) ((ViewGroup) view(list)).getChildAt(0)).getChildAt(0);
        List<View> items = new ArrayList<View>();
        for (int i = 0; i < column.getChildCount(); i++)
            items.add(column.getChildAt(i));
        return items;
    }

    void pick(String list, int index) {
        items(list).get(index).performClick();
        idle(100);
    }

    /** Presses a button (-1 positive, -2 negative, -3 neutral) of the dialog shown last. */
    void answer(int which) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
        idle(500);
    }

    static boolean logged(String text) {
        // Matches a substring of any message logged under tag "B4A".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("B4A"))
            if (item.msg.contains(text))
                return true;
        return false;
    }
}
