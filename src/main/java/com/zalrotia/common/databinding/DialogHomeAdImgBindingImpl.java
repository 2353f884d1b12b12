/*
 * Creates the concrete binding by finding both ids under root and passing the cast results in the
 * parent's order.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.coconutslap.R;

/** What the mapper creates for a view inflated from layout/dialog_home_ad_img.xml. */
public class DialogHomeAdImgBindingImpl extends DialogHomeAdImgBinding {
    public DialogHomeAdImgBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Count 0 means no observed fields, and an absent id gives a null field.
        super(bindingComponent, root, 0,
                (FrameLayout) root.findViewById(R.id.a),
                (ImageView) root.findViewById(R.id.b));
    }
}
