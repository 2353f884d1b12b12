/*
 * Creates the concrete binding by finding both ids under root and passing them in the parent's
 * order.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.coconutslap.R;
import com.zalrotia.common.view.CusProgressBar;

/** What the mapper creates for a view inflated from layout/dialog_gain_ad_reward.xml. */
public class DialogGainAdRewardBindingImpl extends DialogGainAdRewardBinding {
    public DialogGainAdRewardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // b needs no cast because its field is a View, and count 0 means no observed fields.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.b),
                (CusProgressBar) root.findViewById(R.id.cusProbar));
    }
}
