/*
 * Keeps twenty views of its home fragment layout in public final fields, set once by the protected
 * constructor. Each field is filled from the view at the id with the same name, and a subclass
 * must pass all twenty in parameter order. The parameter list mixes several container types with
 * six TextViews, two plain Views, a SlidingTabLayout and a ViewPager2.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.xtheme.component.view.SlidingTabLayout;

/** The binding of layout/haolu_drama_home_fragment.xml: the views the code uses, by their ids. */
public abstract class HaoluDramaHomeFragmentBinding extends ViewDataBinding {
    /**
     * Java names are case sensitive, so A and a are distinct fields bound from distinct ids R.id.A
     * and R.id.a.
     */
    public final TextView A;
    /**
     * B and C are plain View, so any view class at those ids fits.
     */
    public final View B;
    public final View C;
    public final LinearLayout a;
    public final LinearLayout c;
    public final LinearLayout d;
    public final FrameLayout e;
    public final FrameLayout f;
    public final FrameLayout g;
    public final ImageView i;
    public final FrameLayout k;
    public final LinearLayout n;
    public final LinearLayout o;
    public final SlidingTabLayout t;
    public final ViewPager2 u;
    public final TextView v;
    public final TextView w;
    public final TextView x;
    public final TextView y;
    public final TextView z;

    /**
     * Parameters follow the field order, with the uppercase names first; several runs share a
     * type, such as e, f, g or v through z, so a swap among them compiles but crosses the
     * bindings.
     */
    protected HaoluDramaHomeFragmentBinding(Object bindingComponent, View root, int localFieldCount,
            TextView A,
            View B,
            View C,
            LinearLayout a,
            LinearLayout c,
            LinearLayout d,
            FrameLayout e,
            FrameLayout f,
            FrameLayout g,
            ImageView i,
            FrameLayout k,
            LinearLayout n,
            LinearLayout o,
            SlidingTabLayout t,
            ViewPager2 u,
            TextView v,
            TextView w,
            TextView x,
            TextView y,
            TextView z) {
        // Must run before any field assignment, as Java requires the superclass constructor first.
        super(bindingComponent, root, localFieldCount);
        this.A = A;
        this.B = B;
        this.C = C;
        this.a = a;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.i = i;
        this.k = k;
        this.n = n;
        this.o = o;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
