/*
 * Keeps the layout's one FrameLayout in adContainer, set after the ViewDataBinding constructor
 * runs with the given component, root and field count. A subclass supplies the view.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.ViewDataBinding;

/** The binding of layout/item_drama_list_feed_ad.xml: the views the code uses, by their ids. */
public abstract class ItemDramaListFeedAdBinding extends ViewDataBinding {
    public final FrameLayout adContainer;

    protected ItemDramaListFeedAdBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout adContainer) {
        super(bindingComponent, root, localFieldCount);
        this.adContainer = adContainer;
    }
}
