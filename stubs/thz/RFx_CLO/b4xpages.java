// Stand-in for the B4XPages library: pages in one activity, reached through the manager that the
// activity creates.
package thz.RFx_CLO;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class b4xpages {
    static b4xpagesmanager manager;

    public static b4xpagesmanager _getmanager(BA ba) {
        return manager;
    }

    public static String _addpage(BA ba, String id, Object page) {
        return manager._addpage(id, page);
    }

    public static String _showpage(BA ba, String id) {
        return manager._showpage(id);
    }

    public static b4xmainpage _mainpage(BA ba) {
        return (b4xmainpage) manager._getpage("MainPage");
    }

    /** The activity, whose GetStartingIntent is its latest intent. */
    public static ActivityWrapper _getnativeparent(BA ba, Object page) {
        ActivityWrapper a = new ActivityWrapper();
        a.setObject(manager.activity);
        return a;
    }
}
