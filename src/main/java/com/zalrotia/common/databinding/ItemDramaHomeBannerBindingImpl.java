/*
 * Finds the four ids under root, casts each to its parameter type and passes them with a field
 * count of 0 to the parent constructor.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.coconutslap.R;

/** What the mapper creates for a view inflated from layout/item_drama_home_banner.xml. */
public class ItemDramaHomeBannerBindingImpl extends ItemDramaHomeBannerBinding {
    public ItemDramaHomeBannerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // findViewById also checks root itself, so if root carries the clRoot id, that field
        // refers to root.
        super(bindingComponent, root, 0,
                (FrameLayout) root.findViewById(R.id.BannerFeedAdContainer),
                (ConstraintLayout) root.findViewById(R.id.clBannerCover),
                (ConstraintLayout) root.findViewById(R.id.clRoot),
                (ImageView) root.findViewById(R.id.imgBannerCover));
    }
}
