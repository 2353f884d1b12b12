/*
 * Holds the two views of the recommended drama banner item as final fields that the constructor
 * fills once, so code that works with the item reaches the cover container and its image without
 * looking them up again.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/** The binding of layout/item_recommend_drama_banner.xml: the views the code uses, by their ids. */
public abstract class ItemRecommendDramaBannerBinding extends ViewDataBinding {
    public final ConstraintLayout clRcmDramaCover;
    public final ImageView imgRcDramaCover;

    protected ItemRecommendDramaBannerBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout clRcmDramaCover,
            ImageView imgRcDramaCover) {
        super(bindingComponent, root, localFieldCount);
        this.clRcmDramaCover = clRcmDramaCover;
        this.imgRcDramaCover = imgRcDramaCover;
    }
}
