// Stand-in for the B4XPages library's manager: shows one page at a time in the activity and
// raises the page events (B4XPage_Created, _Appear, _Disappear, _Foreground).
package thz.RFx_CLO;

import android.app.Activity;
import android.util.Log;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.util.HashMap;
import java.util.LinkedHashMap;

@SuppressWarnings("deprecation")
public class b4xpagesmanager {
    public boolean _logevents = false;
    Activity activity;
    private AbsoluteLayout container;
    private final LinkedHashMap<String, Object> pages = new LinkedHashMap<String, Object>();
    private final HashMap<String, B4XViewWrapper> roots = new HashMap<String, B4XViewWrapper>();
    private String top;
    private boolean resumed;

    public String _initialize(BA ba) {
        activity = ba.activity;
        container = new AbsoluteLayout(activity);
        activity.setContentView(container);
        b4xpages.manager = this;
        return "";
    }

    /** Page ids ignore case. */
    public String _addpage(String id, Object page) {
        pages.put(id.toLowerCase(), page);
        return "";
    }

    public Object _getpage(String id) {
        return pages.get(id.toLowerCase());
    }

    public String _showpage(String id) {
        String key = id.toLowerCase();
        if (key.equals(top))
            return "";
        B4XViewWrapper root = roots.get(key);
        if (root == null) {
            root = new B4XViewWrapper();
            root.setObject(new AbsoluteLayout(activity));
            container.addView(root.getObject(), new AbsoluteLayout.LayoutParams(
                    activity.getResources().getDisplayMetrics().widthPixels,
                    activity.getResources().getDisplayMetrics().heightPixels, 0, 0));
            roots.put(key, root);
            raise(key, "B4XPage_Created", root);
        }
        String previous = top;
        top = key;
        if (previous != null) {
            roots.get(previous).setVisible(false);
            if (resumed)
                raise(previous, "B4XPage_Disappear");
        }
        root.setVisible(true);
        root.BringToFront();
        if (resumed)
            raise(key, "B4XPage_Appear");
        return "";
    }

    public String _activity_resume() {
        resumed = true;
        for (String key : pages.keySet())
            if (roots.containsKey(key))
                raise(key, "B4XPage_Foreground");
        if (top != null)
            raise(top, "B4XPage_Appear");
        return "";
    }

    public String _activity_pause() {
        // No B4XPage_Background is raised on pause, unlike B4XPages, which raises it when the
        // activity goes to the background.
        resumed = false;
        if (top != null)
            raise(top, "B4XPage_Disappear");
        return "";
    }

    private void raise(String key, String event, Object... params) {
        BA ba = ((B4AClass) pages.get(key)).getBA();
        if (_logevents && ba.subExists(event))
            Log.i("B4XPages", key + ": " + event);
        ba.raiseEvent2(null, true, event, false, params);
    }
}
