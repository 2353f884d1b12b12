/*
 * Stores final references to a BannerViewPager and a TextView of one inflated layout, assigned
 * once through the protected constructor.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.zhpan.bannerview.BannerViewPager;

/** The binding of layout/dialog_home_ad_banner.xml: the views the code uses, by their ids. */
public abstract class DialogHomeAdBannerBinding extends ViewDataBinding {
    public final BannerViewPager a;
    public final TextView imgBtn;

    /**
     * imgBtn is a TextView despite its name. Because the parameter types differ, a swapped call
     * fails to compile.
     */
    protected DialogHomeAdBannerBinding(Object bindingComponent, View root, int localFieldCount,
            BannerViewPager a,
            TextView imgBtn) {
        super(bindingComponent, root, localFieldCount);
        this.a = a;
        this.imgBtn = imgBtn;
    }
}
