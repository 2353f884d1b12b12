/*
 * Looks up the four TextViews by id under the root once, casts them and passes them to the parent
 * constructor in the declared order.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.coconutslap.R;

/** What the mapper creates for a view inflated from layout/dialog_reward_welfare_exit_tips.xml. */
public class DialogRewardWelfareExitTipsBindingImpl extends DialogRewardWelfareExitTipsBinding {
    /**
     * An absent id leaves a null field; a view of another class at an id fails the cast with
     * ClassCastException; no observable fields are tracked.
     */
    public DialogRewardWelfareExitTipsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (TextView) root.findViewById(R.id.tvContent),
                (TextView) root.findViewById(R.id.tvExit),
                (TextView) root.findViewById(R.id.tvStay),
                (TextView) root.findViewById(R.id.tvTitle));
    }
}
