/*
 * Keeps four views, two ImageViews then two TextViews, in final fields set after ViewDataBinding
 * is built. The pairs share types, so swapping ivCover and ivSelect, or tvProgress and tvTitle, in
 * a caller would compile and bind the wrong views.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/** The binding of layout/item_history_video.xml: the views the code uses, by their ids. */
public abstract class ItemHistoryVideoBinding extends ViewDataBinding {
    public final ImageView ivCover;
    public final ImageView ivSelect;
    public final TextView tvProgress;
    public final TextView tvTitle;

    protected ItemHistoryVideoBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivCover,
            ImageView ivSelect,
            TextView tvProgress,
            TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.ivCover = ivCover;
        this.ivSelect = ivSelect;
        this.tvProgress = tvProgress;
        this.tvTitle = tvTitle;
    }
}
