/*
 * Stores final references to two FrameLayouts of one inflated layout, given once by a subclass
 * through the protected constructor and left unchanged afterward.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.ViewDataBinding;

/** The binding of layout/activity_second_splash_ad.xml: the views the code uses, by their ids. */
public abstract class ActivitySecondSplashAdBinding extends ViewDataBinding {
    public final FrameLayout adContainer;
    public final FrameLayout container;

    /**
     * Both arguments are FrameLayouts, so swapping them at the call site compiles but binds each
     * field to the other view.
     */
    protected ActivitySecondSplashAdBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout adContainer,
            FrameLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.adContainer = adContainer;
        this.container = container;
    }
}
