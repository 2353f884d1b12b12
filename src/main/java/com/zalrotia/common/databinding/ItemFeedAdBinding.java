/*
 * Holds the layout's one FrameLayout in adContainer, set after the ViewDataBinding constructor
 * runs. It is a distinct type from the other single-container bindings, so they are not
 * interchangeable.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.ViewDataBinding;

/** The binding of layout/item_feed_ad.xml: the views the code uses, by their ids. */
public abstract class ItemFeedAdBinding extends ViewDataBinding {
    public final FrameLayout adContainer;

    protected ItemFeedAdBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout adContainer) {
        super(bindingComponent, root, localFieldCount);
        this.adContainer = adContainer;
    }
}
