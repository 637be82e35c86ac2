// Stand-in for the compiler runtime's keywords (Common): the members this app calls, written from
// those calls.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.util.Log;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Locale;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static final B4AApplication Application = new B4AApplication();
    public static final DateTime DateTime = new DateTime();
    public static final Bit Bit = new Bit();
    public static final anywheresoftware.b4a.keywords.constants.Colors Colors = new anywheresoftware.b4a.keywords.constants.Colors();
    public static final android.view.Gravity Gravity = new android.view.Gravity();
    public static final File File = new File();

    public static boolean Not(boolean b) {
        return !b;
    }

    public static void LogImpl(String id, String message, int color) {
        Log.i("B4A", message);
    }

    public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
        return NumberFormat2(number, minimumIntegers, maximumFractions, 0, true);
    }

    public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions,
                                       int minimumFractions, boolean groupingUsed) {
        DecimalFormat f = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
        f.setRoundingMode(RoundingMode.HALF_UP);
        f.setMinimumIntegerDigits(minimumIntegers);
        f.setMaximumFractionDigits(maximumFractions);
        f.setMinimumFractionDigits(minimumFractions);
        f.setGroupingUsed(groupingUsed);
        f.setGroupingSize(3);
        return f.format(number);
    }

    public static int DipToCurrent(int length) {
        return (int) (length * BA.applicationContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Resumes rs after ms on the main looper (0 = with the next message). */
    public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
        BA.handler().postDelayed(new Runnable() {
            public void run() {
                try {
                    rs.resume(ba, null);
                } catch (Exception e) {
                    throw BA.toRuntime(e);
                }
            }
        }, Math.max(0, ms));
    }

    /** rs waits for the event from sender, whichever module raises it. */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
        BA.waitFor(event, ba, rs, sender);
    }

    /** Raises "complete"(value) with rs as sender through the looper, for the sub that waits for rs. */
    public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
        BA.handler().post(new Runnable() {
            public void run() {
                try {
                    BA.resumeWaiting("complete", rs, new Object[] {value});
                } catch (Exception e) {
                    throw BA.toRuntime(e);
                }
            }
        });
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static Exception LastException(BA ba) {
        return ba.getLastException();
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, fileName);
        return b;
    }

    public static void MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        // The OK button gets no listener here, so no msgbox_result event is ever raised, unlike
        // B4A's MsgboxAsync, which raises it when the dialog closes.
        new AlertDialog.Builder(ba.activity).setTitle(title).setMessage(message)
                .setPositiveButton("OK", null).show();
    }

    public static List ArrayToList(Object[] array) {
        List l = new List();
        l.setObject(new java.util.ArrayList<Object>(Arrays.asList(array)));
        return l;
    }

    public static String SmartStringFormatter(String format, Object value) {
        // The format argument is ignored in this stub, so every value gets its default text,
        // unlike B4A, which applies formats such as number formats to the value.
        return BA.ObjectToString(value);
    }

    /** The value of a resumable sub, for Wait For "complete". */
    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    public static class File {
        public static String getDirAssets() {
            return "AssetsDir";
        }
    }
}
