/*
 * Finds lrvTriple under root, casts it to RecyclerView and passes it with a field count of 0 to
 * the parent constructor. A missing id leaves it null.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.zalrotia.coconutslap.R;

/** What the mapper creates for a view inflated from layout/item_list_drama_binder_multiple.xml. */
public class ItemListDramaBinderMultipleBindingImpl extends ItemListDramaBinderMultipleBinding {
    public ItemListDramaBinderMultipleBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (RecyclerView) root.findViewById(R.id.lrvTriple));
    }
}
