/*
 * Stores final references to ten views of one inflated layout, among them a CusProgressBar, set
 * once by a subclass through the protected constructor.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.common.view.CusProgressBar;

/** The binding of layout/dialog_red_pack_reward.xml: the views the code uses, by their ids. */
public abstract class DialogRedPackRewardBinding extends ViewDataBinding {
    public final FrameLayout a;
    public final LinearLayout b;
    public final TextView d;
    public final CusProgressBar e;
    public final TextView g;
    public final TextView h;
    public final TextView i;
    public final TextView j;
    public final TextView k;
    public final TextView n;

    /**
     * Arguments bind by position. d, g, h, i, j, k and n are all TextViews, so reordering among
     * those seven compiles and silently binds the wrong views, whereas moving a, b or e onto a
     * parameter of another type fails to compile.
     */
    protected DialogRedPackRewardBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout a,
            LinearLayout b,
            TextView d,
            CusProgressBar e,
            TextView g,
            TextView h,
            TextView i,
            TextView j,
            TextView k,
            TextView n) {
        super(bindingComponent, root, localFieldCount);
        this.a = a;
        this.b = b;
        this.d = d;
        this.e = e;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.n = n;
    }
}
