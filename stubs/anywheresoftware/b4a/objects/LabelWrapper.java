// Stand-in for the compiler runtime's LabelWrapper: an android.widget.TextView.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class LabelWrapper extends ViewWrapper<TextView> {
    @Override
    protected TextView create(BA ba) {
        return new TextView(ba.activity);
    }
}
