/*
 * Keeps four views of the banner item layout in final fields set after ViewDataBinding is built: a
 * FrameLayout, two ConstraintLayouts and an ImageView. clBannerCover and clRoot share a type, so
 * the compiler cannot catch them being passed in swapped order.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/** The binding of layout/item_drama_home_banner.xml: the views the code uses, by their ids. */
public abstract class ItemDramaHomeBannerBinding extends ViewDataBinding {
    public final FrameLayout BannerFeedAdContainer;
    public final ConstraintLayout clBannerCover;
    /**
     * May be the same object as the root view given to the base constructor, since findViewById
     * also matches the view it is called on.
     */
    public final ConstraintLayout clRoot;
    public final ImageView imgBannerCover;

    protected ItemDramaHomeBannerBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout BannerFeedAdContainer,
            ConstraintLayout clBannerCover,
            ConstraintLayout clRoot,
            ImageView imgBannerCover) {
        super(bindingComponent, root, localFieldCount);
        this.BannerFeedAdContainer = BannerFeedAdContainer;
        this.clBannerCover = clBannerCover;
        this.clRoot = clRoot;
        this.imgBannerCover = imgBannerCover;
    }
}
