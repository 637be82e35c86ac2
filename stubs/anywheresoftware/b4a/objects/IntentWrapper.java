// Stand-in for the compiler runtime's IntentWrapper; two wrappers are equal when they hold the same intent.
package anywheresoftware.b4a.objects;

import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    public String getAction() {
        return String.valueOf(getObject().getAction());
    }
}
