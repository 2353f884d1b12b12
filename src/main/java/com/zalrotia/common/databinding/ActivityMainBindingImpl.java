/*
 * Creates the concrete binding from an inflated root by resolving each id and passing the results
 * in the parent's order.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;
import com.xtheme.component.view.BottomTabView;
import com.zalrotia.coconutslap.R;

/** What the mapper creates for a view inflated from layout/activity_main.xml. */
public class ActivityMainBindingImpl extends ActivityMainBinding {
    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Count 0 means no observed fields. Plain views are found and cast, while the included
        // layout's root is handed to ViewNetErrorBinding.bind, so the field receives that binding
        // instead of a View.
        super(bindingComponent, root, 0,
                (BottomTabView) root.findViewById(R.id.bottomView),
                (FrameLayout) root.findViewById(R.id.bottomViewParent),
                (LinearLayout) root.findViewById(R.id.mainContent),
                ViewNetErrorBinding.bind(root.findViewById(R.id.networkErrorLayout)),
                (TextView) root.findViewById(R.id.tvTrafficStatsTips),
                root.findViewById(R.id.vFont),
                (ViewPager2) root.findViewById(R.id.viewPager));
    }
}
