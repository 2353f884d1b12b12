/*
 * Keeps ten views in final fields set after ViewDataBinding is built. Each parameter goes to the
 * field of the same name, so the parameter order is the only link between a view and its field.
 * There are four TextView and three ImageView parameters among them.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/** The binding of layout/item_drama_list_multiple.xml: the views the code uses, by their ids. */
public abstract class ItemDramaListMultipleBinding extends ViewDataBinding {
    public final ImageView b;
    public final ConstraintLayout clCover;
    public final LinearLayout e;
    public final FrameLayout g;
    public final TextView h;
    public final TextView i;
    public final ImageView imgDramaLabel;
    public final ImageView ivDramaLabel;
    public final TextView j;
    public final TextView k;

    /**
     * Two TextView parameters follow the FrameLayout and two more end the list. Swapping any of
     * them in a caller compiles and binds the wrong views.
     */
    protected ItemDramaListMultipleBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView b,
            ConstraintLayout clCover,
            LinearLayout e,
            FrameLayout g,
            TextView h,
            TextView i,
            ImageView imgDramaLabel,
            ImageView ivDramaLabel,
            TextView j,
            TextView k) {
        super(bindingComponent, root, localFieldCount);
        this.b = b;
        this.clCover = clCover;
        this.e = e;
        this.g = g;
        this.h = h;
        this.i = i;
        this.imgDramaLabel = imgDramaLabel;
        this.ivDramaLabel = ivDramaLabel;
        this.j = j;
        this.k = k;
    }
}
