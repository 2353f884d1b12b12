/*
 * Stores the four TextViews of its dialog layout in public final fields that the protected
 * constructor fills once. A subclass has to supply them in the order the parameters are declared.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/** The binding of layout/dialog_reward_welfare_double.xml: the views the code uses, by their ids. */
public abstract class DialogRewardWelfareDoubleBinding extends ViewDataBinding {
    public final TextView tvContent;
    public final TextView tvExit;
    public final TextView tvStay;
    public final TextView tvTitle;

    /**
     * All four parameters are TextView, so the compiler cannot catch two swapped arguments; only
     * the order keeps each field on its own view.
     */
    protected DialogRewardWelfareDoubleBinding(Object bindingComponent, View root, int localFieldCount,
            TextView tvContent,
            TextView tvExit,
            TextView tvStay,
            TextView tvTitle) {
        // Runs first, as Java requires, passing root, component and observable field count up.
        super(bindingComponent, root, localFieldCount);
        this.tvContent = tvContent;
        this.tvExit = tvExit;
        this.tvStay = tvStay;
        this.tvTitle = tvTitle;
    }
}
