/*
 * Looks up the banner's container and image in the inflated root by id and passes them to the
 * abstract binding, with zero local fields.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.coconutslap.R;

/** What the mapper creates for a view inflated from layout/item_recommend_drama_banner.xml. */
public class ItemRecommendDramaBannerBindingImpl extends ItemRecommendDramaBannerBinding {
    public ItemRecommendDramaBannerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // findViewById yields null when the root has no view with that id, and that field then
        // stays null.
        super(bindingComponent, root, 0,
                (ConstraintLayout) root.findViewById(R.id.clRcmDramaCover),
                (ImageView) root.findViewById(R.id.imgRcDramaCover));
    }
}
