/*
 * Keeps final references to the views of one inflated layout, so callers reach them as fields
 * instead of searching the view tree. A subclass finds the views and hands them to the protected
 * constructor. That constructor passes the root, the component and the observed-field count to
 * ViewDataBinding, then stores each view once.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import org.libpag.PAGView;

/** The binding of layout/activity_drama_detail_fake.xml: the views the code uses, by their ids. */
public abstract class ActivityDramaDetailFakeBinding extends ViewDataBinding {
    public final LinearLayout clNetLoading;
    public final ImageView ivBg;
    public final PAGView pagNetLoading;
    public final PAGView pagWaitFloat;
    public final TextView tvCoin;
    public final TextView tvRmb;
    public final TextView tvVideoDesc;
    public final TextView tvVideoTitle;
    public final View vCoinIcon;
    public final View vRmbIcon;

    /**
     * Arguments are matched by position, so the subclass must pass them in this order. Swapping
     * two of the same type, such as tvCoin and tvRmb or the two PAGViews, would still compile and
     * silently bind the wrong fields.
     */
    protected ActivityDramaDetailFakeBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout clNetLoading,
            ImageView ivBg,
            PAGView pagNetLoading,
            PAGView pagWaitFloat,
            TextView tvCoin,
            TextView tvRmb,
            TextView tvVideoDesc,
            TextView tvVideoTitle,
            View vCoinIcon,
            View vRmbIcon) {
        super(bindingComponent, root, localFieldCount);
        this.clNetLoading = clNetLoading;
        this.ivBg = ivBg;
        this.pagNetLoading = pagNetLoading;
        this.pagWaitFloat = pagWaitFloat;
        this.tvCoin = tvCoin;
        this.tvRmb = tvRmb;
        this.tvVideoDesc = tvVideoDesc;
        this.tvVideoTitle = tvVideoTitle;
        this.vCoinIcon = vCoinIcon;
        this.vRmbIcon = vRmbIcon;
    }
}
