// Stand-in for the MIFARE Ultralight reader library's intent check.
package com.maximussoft.nfc;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;

import java.util.Arrays;

public class MifareUltralightTester {
    /** True when the intent's tag lists android.nfc.tech.MifareUltralight. */
    public boolean isMifareUltralightIntent(Object intent) {
        Tag tag = ((Intent) intent).getParcelableExtra(NfcAdapter.EXTRA_TAG);
        return tag != null && Arrays.asList(tag.getTechList()).contains("android.nfc.tech.MifareUltralight");
    }
}
