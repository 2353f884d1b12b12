/*
 * Stores final references to a plain View and a CusProgressBar of one inflated layout, assigned
 * once through the protected constructor.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.common.view.CusProgressBar;

/** The binding of layout/dialog_gain_ad_reward.xml: the views the code uses, by their ids. */
public abstract class DialogGainAdRewardBinding extends ViewDataBinding {
    public final View b;
    public final CusProgressBar cusProbar;

    /**
     * b is typed only as View, so any view class under that id is accepted.
     */
    protected DialogGainAdRewardBinding(Object bindingComponent, View root, int localFieldCount,
            View b,
            CusProgressBar cusProbar) {
        super(bindingComponent, root, localFieldCount);
        this.b = b;
        this.cusProbar = cusProbar;
    }
}
