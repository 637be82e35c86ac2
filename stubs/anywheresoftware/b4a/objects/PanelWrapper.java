// Stand-in for the compiler runtime's PanelWrapper: a panel whose views are placed absolutely.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class PanelWrapper extends ViewWrapper<ViewGroup> {
    @Override
    protected ViewGroup create(BA ba) {
        // B4A's own panels are BALayout views, not AbsoluteLayout.
        return new AbsoluteLayout(ba.activity);
    }
}
