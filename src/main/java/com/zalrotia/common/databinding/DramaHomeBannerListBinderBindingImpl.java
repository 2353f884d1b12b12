/*
 * Finds the bannerView view under the root, casts it and passes it to the parent constructor.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.coconutslap.R;
import com.zhpan.bannerview.BannerViewPager;

/** What the mapper creates for a view inflated from layout/drama_home_banner_list_binder.xml. */
public class DramaHomeBannerListBinderBindingImpl extends DramaHomeBannerListBinderBinding {
    /**
     * A missing id leaves bannerView null; a view of another class there throws
     * ClassCastException; 0 observable fields.
     */
    public DramaHomeBannerListBinderBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (BannerViewPager) root.findViewById(R.id.bannerView));
    }
}
