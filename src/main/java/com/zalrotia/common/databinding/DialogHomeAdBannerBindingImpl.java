/*
 * Creates the concrete binding by finding both ids under root and casting each to the parent's
 * field type.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.coconutslap.R;
import com.zhpan.bannerview.BannerViewPager;

/** What the mapper creates for a view inflated from layout/dialog_home_ad_banner.xml. */
public class DialogHomeAdBannerBindingImpl extends DialogHomeAdBannerBinding {
    public DialogHomeAdBannerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Count 0 means no observed fields, and a missing id leaves its field null.
        super(bindingComponent, root, 0,
                (BannerViewPager) root.findViewById(R.id.a),
                (TextView) root.findViewById(R.id.imgBtn));
    }
}
