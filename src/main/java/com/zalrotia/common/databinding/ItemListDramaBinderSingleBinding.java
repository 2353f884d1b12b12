/*
 * Keeps thirteen views in final fields set after ViewDataBinding is built from the component, root
 * and field count. Types repeat heavily: there are five TextViews, five ImageViews and three
 * LinearLayouts. The parameter order is therefore the only thing tying each looked-up view to its
 * field, and the compiler cannot catch a swap.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/** The binding of layout/item_list_drama_binder_single.xml: the views the code uses, by their ids. */
public abstract class ItemListDramaBinderSingleBinding extends ViewDataBinding {
    public final TextView diamondType;
    public final LinearLayout dramaRoot;
    public final TextView dramaTitle;
    public final ImageView imgDramaCover;
    public final ImageView imgDramaLabel;
    public final LinearLayout ivJb;
    public final ImageView ivLeftLabel;
    public final ImageView ivPlaySy;
    public final ImageView ivRightLabel;
    public final LinearLayout llLayout;
    public final TextView rbAllMovie;
    public final TextView tvAzzzz;
    public final TextView tvJb;

    /**
     * The parameters follow the alphabetical order of the field names, and the subclass call must
     * match it exactly.
     */
    protected ItemListDramaBinderSingleBinding(Object bindingComponent, View root, int localFieldCount,
            TextView diamondType,
            LinearLayout dramaRoot,
            TextView dramaTitle,
            ImageView imgDramaCover,
            ImageView imgDramaLabel,
            LinearLayout ivJb,
            ImageView ivLeftLabel,
            ImageView ivPlaySy,
            ImageView ivRightLabel,
            LinearLayout llLayout,
            TextView rbAllMovie,
            TextView tvAzzzz,
            TextView tvJb) {
        // The base constructor comes first, as Java requires; the thirteen fields are set after it
        // returns.
        super(bindingComponent, root, localFieldCount);
        this.diamondType = diamondType;
        this.dramaRoot = dramaRoot;
        this.dramaTitle = dramaTitle;
        this.imgDramaCover = imgDramaCover;
        this.imgDramaLabel = imgDramaLabel;
        this.ivJb = ivJb;
        this.ivLeftLabel = ivLeftLabel;
        this.ivPlaySy = ivPlaySy;
        this.ivRightLabel = ivRightLabel;
        this.llLayout = llLayout;
        this.rbAllMovie = rbAllMovie;
        this.tvAzzzz = tvAzzzz;
        this.tvJb = tvJb;
    }
}
