// Stand-in for the CustomListView library: a scrolling list of item views built on a designer
// view; an item click raises <prefix>_itemclick(index, value) in the module that holds the list.
package b4a.example3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.util.ArrayList;

public class customlistview {
    private BA ba;
    private String eventName;
    private B4XViewWrapper base;
    private ScrollView scroll;
    private LinearLayout items;
    private final ArrayList<Object> values = new ArrayList<Object>();

    /** Builds the list inside the designer's view. */
    @SuppressWarnings("deprecation")
    public void _designercreateview(BA ba, String eventName, ViewGroup view) {
        // The event prefix arrives here, whereas CustomListView takes it in Initialize(Callback,
        // EventName) and its DesignerCreateView takes Base, Lbl and Props.
        this.ba = ba;
        this.eventName = eventName;
        base = new B4XViewWrapper();
        base.setObject(view);
        scroll = new ScrollView(view.getContext());
        items = new LinearLayout(view.getContext());
        items.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(items);
        view.addView(scroll, new android.widget.AbsoluteLayout.LayoutParams(base.getWidth(), base.getHeight(), 0, 0));
    }

    public B4XViewWrapper _asview() {
        return base;
    }

    public String _add(B4XViewWrapper view, Object value) {
        final View v = view.getObject();
        int height = v.getLayoutParams() == null ? ViewGroup.LayoutParams.WRAP_CONTENT : v.getLayoutParams().height;
        items.addView(v, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        values.add(value);
        v.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clicked) {
                int index = items.indexOfChild(v);
                ba.raiseEvent(base.getObject(), eventName + "_itemclick", index, values.get(index));
            }
        });
        return "";
    }

    public String _addtextitem(Object text, Object value) {
        TextView t = new TextView(items.getContext());
        t.setText(BA.ObjectToCharSequence(text));
        // The text size and color are fixed, whereas CustomListView styles text items from the
        // designer's label.
        t.setTextSize(18);
        t.setTextColor(Common.Colors.White);
        t.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Common.DipToCurrent(40)));
        B4XViewWrapper w = new B4XViewWrapper();
        w.setObject(t);
        return _add(w, value);
    }

    public String _clear() {
        items.removeAllViews();
        values.clear();
        return "";
    }

    public Object _getvalue(int index) {
        return values.get(index);
    }

    public String _jumptoitem(int index) {
        int y = 0;
        for (int i = 0; i < index && i < items.getChildCount(); i++)
            y += items.getChildAt(i).getLayoutParams().height;
        scroll.scrollTo(0, y);
        return "";
    }
}
