/*
 * Looks up the ten ids under root, casts each to the type of the matching parent parameter and
 * passes them, with a field count of 0, in one parent constructor call.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.coconutslap.R;

/** What the mapper creates for a view inflated from layout/haolu_item_drama_list_double.xml. */
public class HaoluItemDramaListDoubleBindingImpl extends HaoluItemDramaListDoubleBinding {
    public HaoluItemDramaListDoubleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The argument order here is what ties an id to a field. With four TextView parameters,
        // putting tvJb before tvEpisode, for example, would still compile and leave each field
        // holding the other's view. A missing id yields null for that field.
        super(bindingComponent, root, 0,
                (ConstraintLayout) root.findViewById(R.id.clCover),
                (TextView) root.findViewById(R.id.diamondType),
                (ImageView) root.findViewById(R.id.dramaCover),
                (FrameLayout) root.findViewById(R.id.dramaItemCover),
                (ImageView) root.findViewById(R.id.imgDramaLabel),
                (ImageView) root.findViewById(R.id.ivDramaLabel),
                (LinearLayout) root.findViewById(R.id.ivJb),
                (TextView) root.findViewById(R.id.tvEpisode),
                (TextView) root.findViewById(R.id.tvJb),
                (TextView) root.findViewById(R.id.tvTitleDrama));
    }
}
