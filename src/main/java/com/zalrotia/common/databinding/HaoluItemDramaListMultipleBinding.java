/*
 * Keeps twelve views of an item layout in final fields, set after ViewDataBinding is built from
 * the component, root and field count. Each parameter is copied into the field of the same name,
 * so the parameter order is the only link between a looked-up view and its field.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/** The binding of layout/haolu_item_drama_list_multiple.xml: the views the code uses, by their ids. */
public abstract class HaoluItemDramaListMultipleBinding extends ViewDataBinding {
    public final LinearLayout b;
    public final ConstraintLayout clCover;
    public final ImageView d;
    public final FrameLayout feedAdContainer;
    public final LinearLayout h;
    public final ImageView imgDramaLabel;
    public final ImageView ivDramaLabel;
    public final FrameLayout j;
    public final TextView k;
    public final TextView l;
    public final TextView m;
    public final TextView n;

    /**
     * The last four parameters are all TextView, so reordering them in a caller compiles without
     * error and silently swaps the views.
     */
    protected HaoluItemDramaListMultipleBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout b,
            ConstraintLayout clCover,
            ImageView d,
            FrameLayout feedAdContainer,
            LinearLayout h,
            ImageView imgDramaLabel,
            ImageView ivDramaLabel,
            FrameLayout j,
            TextView k,
            TextView l,
            TextView m,
            TextView n) {
        // The base constructor must come first; the fields below are set only after it returns.
        super(bindingComponent, root, localFieldCount);
        this.b = b;
        this.clCover = clCover;
        this.d = d;
        this.feedAdContainer = feedAdContainer;
        this.h = h;
        this.imgDramaLabel = imgDramaLabel;
        this.ivDramaLabel = ivDramaLabel;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
    }
}
