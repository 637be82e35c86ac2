// Stand-in for the compiler runtime's ButtonWrapper: an android.widget.Button.
package anywheresoftware.b4a.objects;

import android.widget.Button;

import anywheresoftware.b4a.BA;

public class ButtonWrapper extends ViewWrapper<Button> {
    @Override
    protected Button create(BA ba) {
        return new Button(ba.activity);
    }
}
