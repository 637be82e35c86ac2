// Stand-in for the compiler runtime's ImageViewWrapper: an android.widget.ImageView.
package anywheresoftware.b4a.objects;

import android.widget.ImageView;

import anywheresoftware.b4a.BA;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
    @Override
    protected ImageView create(BA ba) {
        return new ImageView(ba.activity);
    }
}
