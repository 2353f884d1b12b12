/*
 * Creates the concrete binding by resolving ten ids under root and passing the cast results to the
 * parent in its order.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.coconutslap.R;
import com.zalrotia.common.view.CusProgressBar;

/** What the mapper creates for a view inflated from layout/dialog_red_pack_reward.xml. */
public class DialogRedPackRewardBindingImpl extends DialogRedPackRewardBinding {
    public DialogRedPackRewardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Count 0 means no observed fields. A missing id gives a null field, and a view of another
        // class throws ClassCastException while this constructor runs.
        super(bindingComponent, root, 0,
                (FrameLayout) root.findViewById(R.id.a),
                (LinearLayout) root.findViewById(R.id.b),
                (TextView) root.findViewById(R.id.d),
                (CusProgressBar) root.findViewById(R.id.e),
                (TextView) root.findViewById(R.id.g),
                (TextView) root.findViewById(R.id.h),
                (TextView) root.findViewById(R.id.i),
                (TextView) root.findViewById(R.id.j),
                (TextView) root.findViewById(R.id.k),
                (TextView) root.findViewById(R.id.n));
    }
}
