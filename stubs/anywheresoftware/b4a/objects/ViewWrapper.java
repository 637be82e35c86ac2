// Stand-in for the compiler runtime's view wrappers: one Android view placed absolutely in its
// panel (an AbsoluteLayout). Sizes and positions are the ones the view was given, in px.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {

    /** Makes the view; the subclasses that Initialize make their own kind. */
    protected T create(BA ba) {
        throw new UnsupportedOperationException();
    }

    public void Initialize(final BA ba, String eventName) {
        setObject(create(ba));
        LayoutBuilder.listen(getObject(), ba, eventName);
    }

    private AbsoluteLayout.LayoutParams lp() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        if (p instanceof AbsoluteLayout.LayoutParams)
            return (AbsoluteLayout.LayoutParams) p;
        AbsoluteLayout.LayoutParams a = p == null ? new AbsoluteLayout.LayoutParams(0, 0, 0, 0)
                : new AbsoluteLayout.LayoutParams(p.width, p.height, 0, 0);
        getObject().setLayoutParams(a);
        return a;
    }

    private void place(AbsoluteLayout.LayoutParams p) {
        getObject().setLayoutParams(p);
    }

    public int getLeft() {
        return lp().x;
    }

    public void setLeft(int left) {
        AbsoluteLayout.LayoutParams p = lp();
        p.x = left;
        place(p);
    }

    public void setTop(int top) {
        AbsoluteLayout.LayoutParams p = lp();
        p.y = top;
        place(p);
    }

    public int getWidth() {
        return lp().width;
    }

    public void setWidth(int width) {
        AbsoluteLayout.LayoutParams p = lp();
        p.width = width;
        place(p);
    }

    public int getHeight() {
        return lp().height;
    }

    public void setHeight(int height) {
        AbsoluteLayout.LayoutParams p = lp();
        p.height = height;
        place(p);
    }

    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        // The duration is ignored and the view jumps to its new place at once, unlike B4A, where
        // SetLayoutAnimated moves and resizes the view over that many milliseconds.
        place(new AbsoluteLayout.LayoutParams(width, height, left, top));
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void BringToFront() {
        getObject().bringToFront();
        getObject().requestLayout();
    }

    public void SendToBack() {
        View v = getObject();
        ViewGroup parent = (ViewGroup) v.getParent();
        if (parent != null) {
            ViewGroup.LayoutParams p = v.getLayoutParams();
            parent.removeView(v);
            parent.addView(v, 0, p);
        }
    }

    public String getText() {
        return ((TextView) getObject()).getText().toString();
    }

    public void setText(CharSequence text) {
        ((TextView) getObject()).setText(text);
    }

    public int getTextColor() {
        return ((TextView) getObject()).getCurrentTextColor();
    }

    public void setTextColor(int color) {
        ((TextView) getObject()).setTextColor(color);
    }

    public void setTextSize(float size) {
        ((TextView) getObject()).setTextSize(size);
    }

    public void setGravity(int gravity) {
        ((TextView) getObject()).setGravity(gravity);
    }

    public void setBitmap(Bitmap bitmap) {
        if (getObject() instanceof ImageView)
            ((ImageView) getObject()).setImageBitmap(bitmap);
        else
            getObject().setBackground(new BitmapDrawable(getObject().getResources(), bitmap));
    }

    public void AddView(View view, int left, int top, int width, int height) {
        ((ViewGroup) getObject()).addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
    }

    public void LoadLayout(String layoutFile, BA ba) {
        LayoutBuilder.load((ViewGroup) getObject(), layoutFile, ba);
    }
}
