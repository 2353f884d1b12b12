/*
 * Creates the concrete binding by finding each view under the given root by id, casting it to the
 * declared type and passing it to the parent constructor in order.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.coconutslap.R;

/** What the mapper creates for a view inflated from layout/dialog_reward_unlock_drama.xml. */
public class DialogRewardUnlockDramaBindingImpl extends DialogRewardUnlockDramaBinding {
    /**
     * A missing id leaves its field null instead of failing; a view of another class at an id
     * throws ClassCastException during construction; 0 means no observable fields are tracked.
     */
    public DialogRewardUnlockDramaBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (LinearLayout) root.findViewById(R.id.clStepOne),
                (LinearLayout) root.findViewById(R.id.clStepTwo),
                (ImageView) root.findViewById(R.id.ivBg),
                (TextView) root.findViewById(R.id.tvAdCount),
                (TextView) root.findViewById(R.id.tvFreeDays),
                (TextView) root.findViewById(R.id.tvGiveUpRed),
                (TextView) root.findViewById(R.id.tvStartPlay));
    }
}
