/*
 * Finds eleven ids under root and passes the views, with a field count of 0, to the parent
 * constructor. Nine of them are cast to their parameter types, while firstView and lastView go in
 * as findViewById returned them.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.coconutslap.R;

/** What the mapper creates for a view inflated from layout/item_drama_history_list.xml. */
public class ItemDramaHistoryListBindingImpl extends ItemDramaHistoryListBinding {
    public ItemDramaHistoryListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A null from findViewById passes through any cast, so an id absent from the inflated
        // layout only shows up later as a null field. A view of the wrong type fails at once with
        // ClassCastException.
        super(bindingComponent, root, 0,
                (LinearLayout) root.findViewById(R.id.clDramaInfo),
                (FrameLayout) root.findViewById(R.id.feedAdContainer),
                root.findViewById(R.id.firstView),
                (ImageView) root.findViewById(R.id.imgDramaMainCover),
                root.findViewById(R.id.lastView),
                (LinearLayout) root.findViewById(R.id.llMoneyLabel),
                (TextView) root.findViewById(R.id.tvDramaTitle),
                (TextView) root.findViewById(R.id.tvDramaTotal),
                (TextView) root.findViewById(R.id.tvDramaType),
                (TextView) root.findViewById(R.id.tvMoneyLabel),
                (TextView) root.findViewById(R.id.tvWatchProgress));
    }
}
