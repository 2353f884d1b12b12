/*
 * Looks up the ten ids under root, casts each to its parameter type and passes them with a field
 * count of 0 to the parent constructor in the declared order.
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

/** What the mapper creates for a view inflated from layout/item_drama_list_multiple.xml. */
public class ItemDramaListMultipleBindingImpl extends ItemDramaListMultipleBinding {
    public ItemDramaListMultipleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Arguments are evaluated before the parent constructor runs. A wrongly typed view under
        // an id throws ClassCastException during construction, and an absent id leaves that field
        // null.
        super(bindingComponent, root, 0,
                (ImageView) root.findViewById(R.id.b),
                (ConstraintLayout) root.findViewById(R.id.clCover),
                (LinearLayout) root.findViewById(R.id.e),
                (FrameLayout) root.findViewById(R.id.g),
                (TextView) root.findViewById(R.id.h),
                (TextView) root.findViewById(R.id.i),
                (ImageView) root.findViewById(R.id.imgDramaLabel),
                (ImageView) root.findViewById(R.id.ivDramaLabel),
                (TextView) root.findViewById(R.id.j),
                (TextView) root.findViewById(R.id.k));
    }
}
