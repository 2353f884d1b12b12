/*
 * Looks up adContainer under root, casts it to FrameLayout and passes it with a field count of 0
 * upward. If the layout lacks that id, the field is null.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.coconutslap.R;

/** What the mapper creates for a view inflated from layout/item_feed_ad_by_mine.xml. */
public class ItemFeedAdByMineBindingImpl extends ItemFeedAdByMineBinding {
    public ItemFeedAdByMineBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (FrameLayout) root.findViewById(R.id.adContainer));
    }
}
