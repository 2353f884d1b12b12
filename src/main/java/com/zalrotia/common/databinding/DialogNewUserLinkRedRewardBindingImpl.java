/*
 * Creates the concrete binding by finding eleven ids under root and passing each, cast to its
 * declared type, to the parent in order.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.coconutslap.R;
import com.zalrotia.common.view.CusProgressBar;
import com.zalrotia.common.view.FlyImageView;

/** What the mapper creates for a view inflated from layout/dialog_new_user_link_red_reward.xml. */
public class DialogNewUserLinkRedRewardBindingImpl extends DialogNewUserLinkRedRewardBinding {
    public DialogNewUserLinkRedRewardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Count 0 means no observed fields, and h is passed uncast because its field is a View. An
        // id absent from the layout leaves that field null, and a view of the wrong class throws
        // ClassCastException during binding.
        super(bindingComponent, root, 0,
                (CusProgressBar) root.findViewById(R.id.a),
                (FrameLayout) root.findViewById(R.id.b),
                (FlyImageView) root.findViewById(R.id.c),
                (LinearLayout) root.findViewById(R.id.e),
                root.findViewById(R.id.h),
                (ImageView) root.findViewById(R.id.i),
                (TextView) root.findViewById(R.id.k),
                (TextView) root.findViewById(R.id.l),
                (TextView) root.findViewById(R.id.m),
                (TextView) root.findViewById(R.id.n),
                (TextView) root.findViewById(R.id.o));
    }
}
