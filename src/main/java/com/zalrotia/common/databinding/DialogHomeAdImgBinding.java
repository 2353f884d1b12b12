/*
 * Stores final references to a FrameLayout and an ImageView of one inflated layout, assigned once
 * through the protected constructor.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.databinding.ViewDataBinding;

/** The binding of layout/dialog_home_ad_img.xml: the views the code uses, by their ids. */
public abstract class DialogHomeAdImgBinding extends ViewDataBinding {
    public final FrameLayout a;
    public final ImageView b;

    /**
     * The parameter types differ, so a swapped call fails to compile.
     */
    protected DialogHomeAdImgBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout a,
            ImageView b) {
        super(bindingComponent, root, localFieldCount);
        this.a = a;
        this.b = b;
    }
}
