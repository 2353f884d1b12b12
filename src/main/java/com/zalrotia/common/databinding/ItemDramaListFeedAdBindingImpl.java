/*
 * Finds adContainer under root, casts it to FrameLayout and passes it with a field count of 0 to
 * the parent constructor. Without that id the field is null.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.coconutslap.R;

/** What the mapper creates for a view inflated from layout/item_drama_list_feed_ad.xml. */
public class ItemDramaListFeedAdBindingImpl extends ItemDramaListFeedAdBinding {
    public ItemDramaListFeedAdBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (FrameLayout) root.findViewById(R.id.adContainer));
    }
}
