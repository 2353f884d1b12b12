/*
 * Keeps ten views of an item layout in final fields, set once in the protected constructor after
 * ViewDataBinding is built from the component, root and field count. Several fields share a type:
 * there are four TextViews and three ImageViews. The compiler therefore cannot tell if two of them
 * are passed in the wrong order.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/** The binding of layout/haolu_item_drama_list_double.xml: the views the code uses, by their ids. */
public abstract class HaoluItemDramaListDoubleBinding extends ViewDataBinding {
    public final ConstraintLayout clCover;
    public final TextView diamondType;
    public final ImageView dramaCover;
    public final FrameLayout dramaItemCover;
    /**
     * imgDramaLabel and ivDramaLabel are separate ImageViews found by separate ids, so a change
     * made to one does not reach the other.
     */
    public final ImageView imgDramaLabel;
    public final ImageView ivDramaLabel;
    public final LinearLayout ivJb;
    public final TextView tvEpisode;
    public final TextView tvJb;
    public final TextView tvTitleDrama;

    protected HaoluItemDramaListDoubleBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout clCover,
            TextView diamondType,
            ImageView dramaCover,
            FrameLayout dramaItemCover,
            ImageView imgDramaLabel,
            ImageView ivDramaLabel,
            LinearLayout ivJb,
            TextView tvEpisode,
            TextView tvJb,
            TextView tvTitleDrama) {
        // The fields are copied only after this call returns, as Java requires.
        super(bindingComponent, root, localFieldCount);
        this.clCover = clCover;
        this.diamondType = diamondType;
        this.dramaCover = dramaCover;
        this.dramaItemCover = dramaItemCover;
        this.imgDramaLabel = imgDramaLabel;
        this.ivDramaLabel = ivDramaLabel;
        this.ivJb = ivJb;
        this.tvEpisode = tvEpisode;
        this.tvJb = tvJb;
        this.tvTitleDrama = tvTitleDrama;
    }
}
