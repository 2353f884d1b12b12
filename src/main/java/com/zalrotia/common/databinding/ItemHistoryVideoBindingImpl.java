/*
 * Finds ivCover, ivSelect, tvProgress and tvTitle under root, casts each and passes them, with a
 * field count of 0, to the parent constructor in that order. An absent id leaves its field null.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.coconutslap.R;

/** What the mapper creates for a view inflated from layout/item_history_video.xml. */
public class ItemHistoryVideoBindingImpl extends ItemHistoryVideoBinding {
    public ItemHistoryVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (ImageView) root.findViewById(R.id.ivCover),
                (ImageView) root.findViewById(R.id.ivSelect),
                (TextView) root.findViewById(R.id.tvProgress),
                (TextView) root.findViewById(R.id.tvTitle));
    }
}
