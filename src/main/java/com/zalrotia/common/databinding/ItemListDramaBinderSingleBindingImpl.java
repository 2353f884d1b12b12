/*
 * Looks up the thirteen ids under root, casts each result to its parameter type and passes them,
 * with a field count of 0, to the parent constructor.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.coconutslap.R;

/** What the mapper creates for a view inflated from layout/item_list_drama_binder_single.xml. */
public class ItemListDramaBinderSingleBindingImpl extends ItemListDramaBinderSingleBinding {
    public ItemListDramaBinderSingleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The argument list follows the parent's parameter order, sorted by field name. A new view
        // must be added at the same position in both lists, or a neighbouring view of the same
        // type ends up in the wrong field.
        super(bindingComponent, root, 0,
                (TextView) root.findViewById(R.id.diamondType),
                (LinearLayout) root.findViewById(R.id.dramaRoot),
                (TextView) root.findViewById(R.id.dramaTitle),
                (ImageView) root.findViewById(R.id.imgDramaCover),
                (ImageView) root.findViewById(R.id.imgDramaLabel),
                (LinearLayout) root.findViewById(R.id.ivJb),
                (ImageView) root.findViewById(R.id.ivLeftLabel),
                (ImageView) root.findViewById(R.id.ivPlaySy),
                (ImageView) root.findViewById(R.id.ivRightLabel),
                (LinearLayout) root.findViewById(R.id.llLayout),
                (TextView) root.findViewById(R.id.rbAllMovie),
                (TextView) root.findViewById(R.id.tvAzzzz),
                (TextView) root.findViewById(R.id.tvJb));
    }
}
