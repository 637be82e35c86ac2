// Stand-in for the compiler runtime's designer-layout loader, written from this app's calls.
//
// Convention: LoadLayout("Name", ba) inflates res/layout/<name in lower case>.xml (root <merge>,
// views placed with android:layout_x/_y and sizes in dp) into the panel. A view's android:id entry
// is its designer name (@+id/LA_toast); it is bound to the loading module's field
// _<name in lower case> when there is one, as a wrapper of the field's type (a customlistview field
// gets a customlistview built on that view). Clicks and long clicks raise <prefix>_click and
// <prefix>_longclick in that module, with the view as sender, where the module has the sub; the
// prefix is the name, or android:contentDescription where the designer gave another event name.
// android:tag is the view's Tag.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import b4a.example3.customlistview;

import java.lang.reflect.Field;

public class LayoutBuilder {

    public static void load(ViewGroup panel, String layoutFile, BA ba) {
        Context c = panel.getContext();
        // Looks the layout up as an Android layout resource, unlike B4A, which loads the
        // designer's layout file from the assets.
        int id = c.getResources().getIdentifier(layoutFile.toLowerCase(), "layout", c.getPackageName());
        if (id == 0)
            throw new RuntimeException("Layout not found: " + layoutFile);
        int first = panel.getChildCount();
        LayoutInflater.from(c).inflate(id, panel, true);
        try {
            for (int i = first; i < panel.getChildCount(); i++)
                bind(panel.getChildAt(i), ba);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void bind(View v, BA ba) throws Exception {
        if (v.getId() != View.NO_ID) {
            String name = v.getResources().getResourceEntryName(v.getId());
            String prefix = v.getContentDescription() == null ? name : v.getContentDescription().toString();
            Field f = null;
            try {
                f = ba.eventsTarget.getClass().getField("_" + name.toLowerCase());
            } catch (NoSuchFieldException e) {
                // a view that the module does not name
            }
            if (f != null && f.getType() == customlistview.class) {
                customlistview list = new customlistview();
                list._designercreateview(ba, prefix, (ViewGroup) v);
                f.set(ba.eventsTarget, list);
                return;
            }
            if (f != null && AbsObjectWrapper.class.isAssignableFrom(f.getType()))
                f.set(ba.eventsTarget, AbsObjectWrapper.ConvertToWrapper(
                        (AbsObjectWrapper<?>) f.getType().getDeclaredConstructor().newInstance(), v));
            listen(v, ba, prefix);
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                bind(((ViewGroup) v).getChildAt(i), ba);
    }

    /** Raises <prefix>_click and <prefix>_longclick in the module that has those subs. */
    static void listen(final View v, final BA ba, final String prefix) {
        if (prefix == null || prefix.length() == 0)
            return;
        if (ba.subExists(prefix + "_click"))
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ba.raiseEvent(view, prefix + "_click");
                }
            });
        if (ba.subExists(prefix + "_longclick"))
            v.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View view) {
                    ba.raiseEvent(view, prefix + "_longclick");
                    return true;
                }
            });
    }
}
