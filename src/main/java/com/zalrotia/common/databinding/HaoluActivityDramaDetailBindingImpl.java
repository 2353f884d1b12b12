/*
 * Finds the six views by id under the root, casts each to its declared type and passes them to the
 * parent constructor in order.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.coconutslap.R;
import com.zalrotia.common.view.CircleProgressView;

/** What the mapper creates for a view inflated from layout/haolu_activity_drama_detail.xml. */
public class HaoluActivityDramaDetailBindingImpl extends HaoluActivityDramaDetailBinding {
    /**
     * Each lookup runs once; a missing id leaves its field null, and a view of another class at an
     * id throws ClassCastException here.
     */
    public HaoluActivityDramaDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Zero observable local fields are tracked, so the binding only holds references.
        super(bindingComponent, root, 0,
                (FrameLayout) root.findViewById(R.id.bannerContainer),
                (CircleProgressView) root.findViewById(R.id.circleProgress),
                (LinearLayout) root.findViewById(R.id.clBuyUnlock),
                (ImageView) root.findViewById(R.id.ivFavorite),
                (TextView) root.findViewById(R.id.tvAdUnlock),
                (TextView) root.findViewById(R.id.tvBuyUnlock));
    }
}
