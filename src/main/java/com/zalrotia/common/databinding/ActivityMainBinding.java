/*
 * Holds final references to the views of one inflated layout. For networkErrorLayout it holds the
 * binding of an included sub-layout rather than its raw view. A subclass resolves everything and
 * passes it to the protected constructor, which forwards the root data to ViewDataBinding and
 * stores each reference once.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.xtheme.component.view.BottomTabView;

/** The binding of layout/activity_main.xml: the views the code uses, by their ids. */
public abstract class ActivityMainBinding extends ViewDataBinding {
    public final BottomTabView bottomView;
    public final FrameLayout bottomViewParent;
    public final LinearLayout mainContent;
    /**
     * This is a nested binding, so its views are reached through this object rather than by id
     * from the root.
     */
    public final ViewNetErrorBinding networkErrorLayout;
    public final TextView tvTrafficStatsTips;
    public final View vFont;
    public final ViewPager2 viewPager;

    /**
     * Arguments bind by position, so keep this order in step with the subclass call.
     */
    protected ActivityMainBinding(Object bindingComponent, View root, int localFieldCount,
            BottomTabView bottomView,
            FrameLayout bottomViewParent,
            LinearLayout mainContent,
            ViewNetErrorBinding networkErrorLayout,
            TextView tvTrafficStatsTips,
            View vFont,
            ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.bottomView = bottomView;
        this.bottomViewParent = bottomViewParent;
        this.mainContent = mainContent;
        this.networkErrorLayout = networkErrorLayout;
        this.tvTrafficStatsTips = tvTrafficStatsTips;
        this.vFont = vFont;
        this.viewPager = viewPager;
    }
}
