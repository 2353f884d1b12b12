/*
 * Creates the concrete binding by finding each id under root and casting it to the parent's
 * declared field type.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.coconutslap.R;

/** What the mapper creates for a view inflated from layout/activity_splash.xml. */
public class ActivitySplashBindingImpl extends ActivitySplashBinding {
    public ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Count 0 means no observed fields. An absent id yields a null field, and a view of
        // another class throws ClassCastException here.
        super(bindingComponent, root, 0,
                (TextView) root.findViewById(R.id.b),
                (ProgressBar) root.findViewById(R.id.c),
                (FrameLayout) root.findViewById(R.id.d),
                (LinearLayout) root.findViewById(R.id.e),
                (TextView) root.findViewById(R.id.f));
    }
}
