/*
 * Keeps eleven views of the item layout in final fields, set once the ViewDataBinding constructor
 * has run. firstView and lastView are typed as plain View, and five fields share the TextView
 * type. The compiler only checks types, so it cannot catch two TextViews passed in swapped order.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/** The binding of layout/item_drama_history_list.xml: the views the code uses, by their ids. */
public abstract class ItemDramaHistoryListBinding extends ViewDataBinding {
    public final LinearLayout clDramaInfo;
    public final FrameLayout feedAdContainer;
    /**
     * Plain View, so whatever view type sits under this id is accepted without a cast.
     */
    public final View firstView;
    public final ImageView imgDramaMainCover;
    /**
     * Like firstView, this is typed View and is passed without a cast.
     */
    public final View lastView;
    public final LinearLayout llMoneyLabel;
    public final TextView tvDramaTitle;
    public final TextView tvDramaTotal;
    public final TextView tvDramaType;
    public final TextView tvMoneyLabel;
    public final TextView tvWatchProgress;

    protected ItemDramaHistoryListBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout clDramaInfo,
            FrameLayout feedAdContainer,
            View firstView,
            ImageView imgDramaMainCover,
            View lastView,
            LinearLayout llMoneyLabel,
            TextView tvDramaTitle,
            TextView tvDramaTotal,
            TextView tvDramaType,
            TextView tvMoneyLabel,
            TextView tvWatchProgress) {
        // The base constructor comes first, as Java requires; the fields are set after it returns.
        super(bindingComponent, root, localFieldCount);
        this.clDramaInfo = clDramaInfo;
        this.feedAdContainer = feedAdContainer;
        this.firstView = firstView;
        this.imgDramaMainCover = imgDramaMainCover;
        this.lastView = lastView;
        this.llMoneyLabel = llMoneyLabel;
        this.tvDramaTitle = tvDramaTitle;
        this.tvDramaTotal = tvDramaTotal;
        this.tvDramaType = tvDramaType;
        this.tvMoneyLabel = tvMoneyLabel;
        this.tvWatchProgress = tvWatchProgress;
    }
}
