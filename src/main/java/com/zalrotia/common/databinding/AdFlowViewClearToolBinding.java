/*
 * Stores final references to a PAGView and three TextViews of one inflated layout, set once by a
 * subclass through the protected constructor.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import org.libpag.PAGView;

/** The binding of layout/ad_flow_view_clear_tool.xml: the views the code uses, by their ids. */
public abstract class AdFlowViewClearToolBinding extends ViewDataBinding {
    public final PAGView pagLoader;
    public final TextView tvDanWei;
    public final TextView tvProgress;
    public final TextView tvTip2;

    /**
     * The three TextView arguments share a type, so their order must match the subclass call or
     * the fields swap silently.
     */
    protected AdFlowViewClearToolBinding(Object bindingComponent, View root, int localFieldCount,
            PAGView pagLoader,
            TextView tvDanWei,
            TextView tvProgress,
            TextView tvTip2) {
        super(bindingComponent, root, localFieldCount);
        this.pagLoader = pagLoader;
        this.tvDanWei = tvDanWei;
        this.tvProgress = tvProgress;
        this.tvTip2 = tvTip2;
    }
}
