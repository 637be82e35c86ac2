// Stand-in for the compiler runtime's NFC library over android.nfc, written from this app's calls.
package anywheresoftware.b4a.objects;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Parcelable;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.lang.reflect.Method;

public class NFC {
    private static NfcAdapter adapter() {
        return NfcAdapter.getDefaultAdapter(BA.applicationContext);
    }

    /** The phone has an NFC adapter. */
    public boolean getIsSupported() {
        return adapter() != null;
    }

    /** Sends tags held to the phone to this activity while it is in the foreground. */
    public void EnableForegroundDispatch(BA ba) {
        if (adapter() == null)
            return;
        Intent i = new Intent(ba.activity, ba.activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        adapter().enableForegroundDispatch(ba.activity,
                PendingIntent.getActivity(ba.activity, 0, i, PendingIntent.FLAG_MUTABLE), null, null);
    }

    public String[] GetTechList(Intent intent) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        return tag == null ? new String[0] : tag.getTechList();
    }

    public List GetNdefRecords(Intent intent) {
        List records = new List();
        records.Initialize();
        Parcelable[] messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (messages != null)
            for (Parcelable m : messages)
                for (NdefRecord r : ((NdefMessage) m).getRecords())
                    records.Add(r);
        return records;
    }

    public NdefRecord CreateMimeRecord(String mimeType, byte[] data) {
        return NdefRecord.createMime(mimeType, data);
    }

    /** One tag technology (e.g. android.nfc.tech.Ndef) of the tag in an intent. */
    public static class TagTechnologyWrapper extends AbsObjectWrapper<Object> {
        private String eventName;

        public void Initialize(String eventName, String technology, Intent intent) throws Exception {
            this.eventName = eventName;
            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            setObject(Class.forName(technology).getMethod("get", Tag.class).invoke(null, tag));
        }

        /** Connects and raises <event>_connected(success). */
        public void Connect(BA ba) {
            // Connects on the calling thread and raises the event before returning, unlike the B4A
            // NFC library, which connects in the background.
            boolean success = true;
            try {
                getObject().getClass().getMethod("connect").invoke(getObject());
            } catch (Exception e) {
                ba.setLastException(e);
                success = false;
            }
            ba.raiseEvent(this, eventName + "_connected", success);
        }

        /** Calls the method and raises <event>_runasync(taskId, success, result). */
        public void RunAsync(BA ba, String eventName, String method, Object[] params, int taskId) {
            // Calls the method on the calling thread and raises the event before returning, unlike
            // the B4A NFC library, which runs it in the background.
            Object result = null;
            boolean success = true;
            try {
                for (Method m : getObject().getClass().getMethods())
                    if (m.getName().equals(method) && m.getParameterTypes().length == params.length)
                        result = m.invoke(getObject(), params);
            } catch (Exception e) {
                ba.setLastException(e);
                success = false;
            }
            ba.raiseEvent(this, eventName + "_runasync", taskId, success, result);
        }
    }

    public static class NdefRecordWrapper extends AbsObjectWrapper<NdefRecord> {
        public byte[] GetPayload() {
            return getObject().getPayload();
        }
    }
}
