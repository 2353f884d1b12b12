/*
 * Holds ten views of its dialog layout in public final fields, set once by the protected
 * constructor and never reassigned. The fields mix three container types with seven TextViews, and
 * a subclass must pass each view in parameter order.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/** The binding of layout/dialog_wait_speed.xml: the views the code uses, by their ids. */
public abstract class DialogWaitSpeedBinding extends ViewDataBinding {
    /**
     * Typed as FrameLayout, so the view found at this id must be a FrameLayout or a subclass of
     * it, or the cast in the subclass fails.
     */
    public final FrameLayout adContainer;
    public final LinearLayout btnAd;
    public final TextView btnFinish;
    public final LinearLayout ivAnim;
    public final TextView tvAdButton;
    /**
     * tvHundreds, tvTens and tvUnits are three separate fields, each bound to its own id, so each
     * can be changed on its own.
     */
    public final TextView tvHundreds;
    public final TextView tvTens;
    public final TextView tvTip;
    public final TextView tvTitle;
    public final TextView tvUnits;

    /**
     * btnFinish is a TextView while btnAd is a LinearLayout, so the two cannot be swapped without
     * a compile error, but the seven TextView parameters can.
     */
    protected DialogWaitSpeedBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout adContainer,
            LinearLayout btnAd,
            TextView btnFinish,
            LinearLayout ivAnim,
            TextView tvAdButton,
            TextView tvHundreds,
            TextView tvTens,
            TextView tvTip,
            TextView tvTitle,
            TextView tvUnits) {
        super(bindingComponent, root, localFieldCount);
        this.adContainer = adContainer;
        this.btnAd = btnAd;
        this.btnFinish = btnFinish;
        this.ivAnim = ivAnim;
        this.tvAdButton = tvAdButton;
        this.tvHundreds = tvHundreds;
        this.tvTens = tvTens;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
        this.tvUnits = tvUnits;
    }
}
