/*
 * Stores final references to five views of one inflated layout, supplied once by a subclass
 * through the protected constructor after ViewDataBinding records the root.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/** The binding of layout/activity_splash.xml: the views the code uses, by their ids. */
public abstract class ActivitySplashBinding extends ViewDataBinding {
    public final TextView b;
    public final ProgressBar c;
    public final FrameLayout d;
    public final LinearLayout e;
    public final TextView f;

    /**
     * Arguments bind by position. b and f are both TextViews, so swapping them compiles and binds
     * the wrong view.
     */
    protected ActivitySplashBinding(Object bindingComponent, View root, int localFieldCount,
            TextView b,
            ProgressBar c,
            FrameLayout d,
            LinearLayout e,
            TextView f) {
        super(bindingComponent, root, localFieldCount);
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
