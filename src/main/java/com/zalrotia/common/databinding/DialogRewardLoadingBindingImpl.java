/*
 * Creates the concrete binding by finding each id under root and casting it to the parent's field
 * type, passing the results in the parent's order.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.coconutslap.R;
import com.zalrotia.common.view.CusProgressBar;

/** What the mapper creates for a view inflated from layout/dialog_reward_loading.xml. */
public class DialogRewardLoadingBindingImpl extends DialogRewardLoadingBinding {
    public DialogRewardLoadingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Count 0 means no observed fields. An id missing from the layout leaves its field null,
        // and a mismatched class throws ClassCastException.
        super(bindingComponent, root, 0,
                (LinearLayout) root.findViewById(R.id.a),
                (CusProgressBar) root.findViewById(R.id.b),
                (TextView) root.findViewById(R.id.i),
                (TextView) root.findViewById(R.id.j),
                (TextView) root.findViewById(R.id.k),
                (TextView) root.findViewById(R.id.l),
                (TextView) root.findViewById(R.id.m));
    }
}
