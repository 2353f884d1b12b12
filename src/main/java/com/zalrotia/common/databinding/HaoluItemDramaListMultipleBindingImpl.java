/*
 * Finds all twelve ids under root, casts each to the matching parameter type and passes them, with
 * a field count of 0, to the parent constructor in the declared order.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.coconutslap.R;

/** What the mapper creates for a view inflated from layout/haolu_item_drama_list_multiple.xml. */
public class HaoluItemDramaListMultipleBindingImpl extends HaoluItemDramaListMultipleBinding {
    public HaoluItemDramaListMultipleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Arguments are evaluated left to right before the parent constructor runs. An id whose
        // view has a different type throws ClassCastException while this binding is being built,
        // and an absent id leaves its field null.
        super(bindingComponent, root, 0,
                (LinearLayout) root.findViewById(R.id.b),
                (ConstraintLayout) root.findViewById(R.id.clCover),
                (ImageView) root.findViewById(R.id.d),
                (FrameLayout) root.findViewById(R.id.feedAdContainer),
                (LinearLayout) root.findViewById(R.id.h),
                (ImageView) root.findViewById(R.id.imgDramaLabel),
                (ImageView) root.findViewById(R.id.ivDramaLabel),
                (FrameLayout) root.findViewById(R.id.j),
                (TextView) root.findViewById(R.id.k),
                (TextView) root.findViewById(R.id.l),
                (TextView) root.findViewById(R.id.m),
                (TextView) root.findViewById(R.id.n));
    }
}
