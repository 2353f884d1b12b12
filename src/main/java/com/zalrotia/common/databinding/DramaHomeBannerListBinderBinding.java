/*
 * Holds the banner view of its layout in a public final field, set once by the protected
 * constructor.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.zhpan.bannerview.BannerViewPager;

/** The binding of layout/drama_home_banner_list_binder.xml: the views the code uses, by their ids. */
public abstract class DramaHomeBannerListBinderBinding extends ViewDataBinding {
    /**
     * Typed as BannerViewPager, so the view at id bannerView must be that class or a subclass of
     * it.
     */
    public final BannerViewPager bannerView;

    protected DramaHomeBannerListBinderBinding(Object bindingComponent, View root, int localFieldCount,
            BannerViewPager bannerView) {
        super(bindingComponent, root, localFieldCount);
        this.bannerView = bannerView;
    }
}
