// Stand-in for the compiler runtime's B4XView (any view) and its XUI helper.
package anywheresoftware.b4a.objects;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

@SuppressWarnings("deprecation")
public class B4XViewWrapper extends ViewWrapper<View> {

    public static class XUI {
        public B4XViewWrapper CreatePanel(BA ba, String eventName) {
            B4XViewWrapper p = new B4XViewWrapper();
            p.setObject(new AbsoluteLayout(ba.activity));
            LayoutBuilder.listen(p.getObject(), ba, eventName);
            return p;
        }

        /** The app's own files folder. */
        public static String getDefaultFolder() {
            return BA.applicationContext.getFilesDir().getAbsolutePath();
        }

        /**
         * Shows a dialog; a button with empty text is left out. The click raises msgbox_result with
         * the returned dialog as sender: -1 positive, -3 cancel, -2 negative.
         */
        public Object Msgbox2Async(final BA ba, CharSequence message, CharSequence title, String positive,
                                   String cancel, String negative, CanvasWrapper.BitmapWrapper icon) {
            // The icon argument is never used in this stub, unlike XUI, which shows the icon in
            // the dialog.
            AlertDialog.Builder b = new AlertDialog.Builder(ba.activity).setTitle(title).setMessage(message);
            final AlertDialog[] dialog = new AlertDialog[1];
            DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface d, int which) {
                    ba.raiseEvent(dialog[0], "msgbox_result", which);
                }
            };
            if (!TextUtils.isEmpty(positive))
                b.setPositiveButton(positive, l);
            if (!TextUtils.isEmpty(cancel))
                b.setNeutralButton(cancel, l);
            if (!TextUtils.isEmpty(negative))
                b.setNegativeButton(negative, l);
            dialog[0] = b.show();
            return dialog[0];
        }
    }
}
