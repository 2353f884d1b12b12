/*
 * Keeps one RecyclerView, lrvTriple, in a final field set after ViewDataBinding is built from the
 * component, root and field count. The protected constructor leaves the lookup to a subclass.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** The binding of layout/item_list_drama_binder_multiple.xml: the views the code uses, by their ids. */
public abstract class ItemListDramaBinderMultipleBinding extends ViewDataBinding {
    public final RecyclerView lrvTriple;

    protected ItemListDramaBinderMultipleBinding(Object bindingComponent, View root, int localFieldCount,
            RecyclerView lrvTriple) {
        super(bindingComponent, root, localFieldCount);
        this.lrvTriple = lrvTriple;
    }
}
