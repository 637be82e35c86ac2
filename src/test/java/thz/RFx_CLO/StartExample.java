/*
 * A Robolectric test that drives main through its lifecycle on the paused main looper, so work the
 * app posts runs only when idleFor advances the clock. NFC must be declared on both the adapter
 * shadow and the package manager before the activity is built, so that the app sees it from its
 * first lifecycle call. Its only output is the printed view text; it asserts nothing.
 */
package thz.RFx_CLO;

import static org.robolectric.Shadows.shadowOf;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.nio.file.Paths;
import java.time.Duration;

/**
 * Starts the app as Android does: launches thz.RFx_CLO.main with NFC present, holds the tag image
 * given by -Dtag=FILE to the phone (pause, new intent, resume), lets the timers run and prints the
 * text of each visible view by name. Run: mvn -q test -Dtest=StartExample [-Dtag=stubs/rfm-unit.hex]
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_NFC, true);
        // setup() takes the activity through create, start and resume and makes it visible, which
        // isShown in print relies on.
        ActivityController<main> app = Robolectric.buildActivity(main.class).setup();
        // Lets one second of posted work run, such as Sleep resumptions queued during start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The empty default means no tag is presented when -Dtag is not given.
        String file = System.getProperty("tag", "");
        if (!file.isEmpty()) {
            // A mock tag whose only technology is MIFARE_ULTRALIGHT; the Bundle array gives one
            // extras entry for that one technology.
            Tag tag = Tag.createMockTag(new byte[] {4, 0x6A, 0x21, (byte) 0xCF, 0x12, 0x34, 0x56},
                    new int[] {TagTechnology.MIFARE_ULTRALIGHT}, new Bundle[] {new Bundle()}, 0L);
            // Registers the image read from the file with this tag object before the intent
            // carries the tag to the app.
            MifareUltralightWrapper.holdImage(tag, MifareUltralightWrapper.readImage(Paths.get(file)));
            // The activity is paused before newIntent and resumed after it, as Android does when
            // it delivers a new intent, so the tag is handled in the foreground.
            app.pause();
            app.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
            app.resume();
        }
        // Five more seconds let the work started by the tag finish before the views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        print(app.get().getWindow().getDecorView());
    }

    /**
     * Walks the tree depth first. A hidden view skips its whole subtree, and only TextViews
     * (buttons included) with an id above zero, which leaves out NO_ID, are printed, named by
     * their id entry, with line breaks shown as " | ".
     */
    private static void print(View v) {
        if (!v.isShown())
            return;
        if (v.getId() > 0 && v instanceof TextView)
            System.out.println(v.getResources().getResourceEntryName(v.getId()) + ": "
                    + ((TextView) v).getText().toString().replace("\n", " | "));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                print(((ViewGroup) v).getChildAt(i));
    }
}
