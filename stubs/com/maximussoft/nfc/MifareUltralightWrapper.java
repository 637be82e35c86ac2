// Stand-in for the MIFARE Ultralight reader library and the unit's tag (a device, not rebuilt):
// the tag is an image of 4-byte pages, held for a tag id; writes stay for the next tap of that tag.
package com.maximussoft.nfc;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;

public class MifareUltralightWrapper {
    private static final HashMap<String, byte[]> images = new HashMap<String, byte[]>();
    private Tag tag;
    private boolean connected;

    private static String key(Tag tag) {
        return java.util.Arrays.toString(tag.getId());
    }

    /** Reads a tag image file: hex text, one 4-byte page a line. */
    public static byte[] readImage(Path file) throws IOException {
        String hex = new String(Files.readAllBytes(file)).replaceAll("\\s", "");
        byte[] image = new byte[hex.length() / 2];
        for (int i = 0; i < image.length; i++)
            image[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return image;
    }

    /** Holds a copy of the tag image for the tag. */
    public static void holdImage(Tag tag, byte[] image) {
        images.put(key(tag), image.clone());
    }

    /** The tag image as it is now. */
    public static byte[] image(Tag tag) {
        return images.get(key(tag));
    }

    public void Initialize(Object intent) {
        tag = ((Intent) intent).getParcelableExtra(NfcAdapter.EXTRA_TAG);
        connected = false;
    }

    public boolean IsInitialized() {
        return tag != null;
    }

    /** True when an image is held for the tag. */
    public boolean Connect() {
        connected = tag != null && images.containsKey(key(tag));
        return connected;
    }

    public boolean Close() {
        connected = false;
        return true;
    }

    private byte[] image() throws IOException {
        if (!connected)
            throw new IOException("Tag not connected");
        return images.get(key(tag));
    }

    /** The 16 bytes of pages page..page+3. */
    public byte[] ReadPage(int page) throws IOException {
        byte[] image = image();
        // A read that reaches past the image's end throws here, unlike a tag read through
        // Android's MifareUltralight.readPages, where the read wraps back to the first pages.
        if (page < 0 || (page + 4) * 4 > image.length)
            throw new IOException("Read past the end of the tag (page " + page + ")");
        byte[] data = new byte[16];
        System.arraycopy(image, page * 4, data, 0, 16);
        return data;
    }

    /** Writes 4 bytes to the page. */
    public void WritePage(int page, byte[] data) throws IOException {
        byte[] image = image();
        if (page < 0 || (page + 1) * 4 > image.length)
            throw new IOException("Write past the end of the tag (page " + page + ")");
        // Every page is overwritten with the bytes given, pages 0 to 3 included. On a real
        // Ultralight tag, the serial-number pages are read-only, lock and OTP bits can only be
        // set, and locked pages refuse writes.
        System.arraycopy(data, 0, image, page * 4, 4);
    }
}
