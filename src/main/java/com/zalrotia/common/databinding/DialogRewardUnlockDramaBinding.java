/*
 * Holds the seven views of its dialog layout in public final fields, set once by the protected
 * constructor and fixed from then on. Being abstract, it relies on a subclass to find the views
 * under the root and pass them in parameter order.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/** The binding of layout/dialog_reward_unlock_drama.xml: the views the code uses, by their ids. */
public abstract class DialogRewardUnlockDramaBinding extends ViewDataBinding {
    public final LinearLayout clStepOne;
    public final LinearLayout clStepTwo;
    public final ImageView ivBg;
    public final TextView tvAdCount;
    public final TextView tvFreeDays;
    public final TextView tvGiveUpRed;
    public final TextView tvStartPlay;

    /**
     * The four TextView parameters sit next to each other, so a caller that swaps their order
     * still compiles but binds each field to the wrong view.
     */
    protected DialogRewardUnlockDramaBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout clStepOne,
            LinearLayout clStepTwo,
            ImageView ivBg,
            TextView tvAdCount,
            TextView tvFreeDays,
            TextView tvGiveUpRed,
            TextView tvStartPlay) {
        // Must run before the field assignments, as Java requires the superclass constructor
        // first.
        super(bindingComponent, root, localFieldCount);
        this.clStepOne = clStepOne;
        this.clStepTwo = clStepTwo;
        this.ivBg = ivBg;
        this.tvAdCount = tvAdCount;
        this.tvFreeDays = tvFreeDays;
        this.tvGiveUpRed = tvGiveUpRed;
        this.tvStartPlay = tvStartPlay;
    }
}
