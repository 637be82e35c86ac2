// Stand-in for the compiler runtime's ActivityWrapper: the activity that holds the pages.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ActivityWrapper extends AbsObjectWrapper<Activity> {
    /** The activity's latest intent. */
    public IntentWrapper GetStartingIntent() {
        IntentWrapper i = new IntentWrapper();
        i.setObject(getObject().getIntent());
        return i;
    }
}
