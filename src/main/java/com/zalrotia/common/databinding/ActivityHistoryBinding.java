/*
 * Holds final references to the views of one inflated layout. A subclass looks them up and passes
 * them to the protected constructor, which hands the root to ViewDataBinding and stores each view
 * once, so none can be replaced later.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.xtheme.component.view.SlidingTabLayout;

/** The binding of layout/activity_history.xml: the views the code uses, by their ids. */
public abstract class ActivityHistoryBinding extends ViewDataBinding {
    public final TextView a;
    public final TextView b;
    public final LinearLayout c;
    public final View e;
    public final TextView f;
    public final LinearLayout g;
    public final SlidingTabLayout h;
    public final TextView i;
    public final ViewPager2 j;

    /**
     * Arguments bind by position. a, b, f and i are all TextViews, and c and g are both
     * LinearLayouts, so reordering either group compiles and silently swaps views.
     */
    protected ActivityHistoryBinding(Object bindingComponent, View root, int localFieldCount,
            TextView a,
            TextView b,
            LinearLayout c,
            View e,
            TextView f,
            LinearLayout g,
            SlidingTabLayout h,
            TextView i,
            ViewPager2 j) {
        super(bindingComponent, root, localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
    }
}
