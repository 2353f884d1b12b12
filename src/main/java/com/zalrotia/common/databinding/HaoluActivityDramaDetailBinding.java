/*
 * Holds six views of its detail activity layout in public final fields, set once by the protected
 * constructor. A subclass must find each view and pass it in parameter order.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.common.view.CircleProgressView;

/** The binding of layout/haolu_activity_drama_detail.xml: the views the code uses, by their ids. */
public abstract class HaoluActivityDramaDetailBinding extends ViewDataBinding {
    public final FrameLayout bannerContainer;
    /**
     * Typed as the app's CircleProgressView, so the view at id circleProgress must be that class
     * or a subclass of it.
     */
    public final CircleProgressView circleProgress;
    public final LinearLayout clBuyUnlock;
    public final ImageView ivFavorite;
    public final TextView tvAdUnlock;
    public final TextView tvBuyUnlock;

    /**
     * tvAdUnlock and tvBuyUnlock are adjacent TextView parameters, so swapping them still compiles
     * but binds each field to the other view.
     */
    protected HaoluActivityDramaDetailBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout bannerContainer,
            CircleProgressView circleProgress,
            LinearLayout clBuyUnlock,
            ImageView ivFavorite,
            TextView tvAdUnlock,
            TextView tvBuyUnlock) {
        super(bindingComponent, root, localFieldCount);
        this.bannerContainer = bannerContainer;
        this.circleProgress = circleProgress;
        this.clBuyUnlock = clBuyUnlock;
        this.ivFavorite = ivFavorite;
        this.tvAdUnlock = tvAdUnlock;
        this.tvBuyUnlock = tvBuyUnlock;
    }
}
