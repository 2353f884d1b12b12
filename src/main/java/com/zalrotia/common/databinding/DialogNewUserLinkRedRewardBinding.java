/*
 * Stores final references to eleven views of one inflated layout, including the custom
 * CusProgressBar and FlyImageView. They are set once by a subclass through the protected
 * constructor and can't be changed afterward.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.common.view.CusProgressBar;
import com.zalrotia.common.view.FlyImageView;

/** The binding of layout/dialog_new_user_link_red_reward.xml: the views the code uses, by their ids. */
public abstract class DialogNewUserLinkRedRewardBinding extends ViewDataBinding {
    public final CusProgressBar a;
    public final FrameLayout b;
    public final FlyImageView c;
    public final LinearLayout e;
    public final View h;
    public final ImageView i;
    public final TextView k;
    public final TextView l;
    public final TextView m;
    public final TextView n;
    public final TextView o;

    /**
     * Arguments bind by position. k, l, m, n and o are all TextViews, so any reordering among them
     * compiles and silently swaps views. h is typed as a plain View and would accept any view
     * passed there.
     */
    protected DialogNewUserLinkRedRewardBinding(Object bindingComponent, View root, int localFieldCount,
            CusProgressBar a,
            FrameLayout b,
            FlyImageView c,
            LinearLayout e,
            View h,
            ImageView i,
            TextView k,
            TextView l,
            TextView m,
            TextView n,
            TextView o) {
        super(bindingComponent, root, localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.e = e;
        this.h = h;
        this.i = i;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
    }
}
