/*
 * Creates the concrete binding by finding each view under root and passing it, cast to the
 * declared type, in the parent's constructor order.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;
import com.xtheme.component.view.SlidingTabLayout;
import com.zalrotia.coconutslap.R;

/** What the mapper creates for a view inflated from layout/activity_history.xml. */
public class ActivityHistoryBindingImpl extends ActivityHistoryBinding {
    public ActivityHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // No fields are observed, hence 0. e is passed uncast because its field is a plain View,
        // and any id missing from the layout gives a null field rather than an error.
        super(bindingComponent, root, 0,
                (TextView) root.findViewById(R.id.a),
                (TextView) root.findViewById(R.id.b),
                (LinearLayout) root.findViewById(R.id.c),
                root.findViewById(R.id.e),
                (TextView) root.findViewById(R.id.f),
                (LinearLayout) root.findViewById(R.id.g),
                (SlidingTabLayout) root.findViewById(R.id.h),
                (TextView) root.findViewById(R.id.i),
                (ViewPager2) root.findViewById(R.id.j));
    }
}
