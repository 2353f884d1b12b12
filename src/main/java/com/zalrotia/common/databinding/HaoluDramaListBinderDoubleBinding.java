/*
 * Keeps one RecyclerView in a final field and passes the binding component, root and field count
 * unchanged to ViewDataBinding. It is abstract with a protected constructor, so a subclass has to
 * find the view and supply it.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** The binding of layout/haolu_drama_list_binder_double.xml: the views the code uses, by their ids. */
public abstract class HaoluDramaListBinderDoubleBinding extends ViewDataBinding {
    public final RecyclerView lrvDouble;

    protected HaoluDramaListBinderDoubleBinding(Object bindingComponent, View root, int localFieldCount,
            RecyclerView lrvDouble) {
        super(bindingComponent, root, localFieldCount);
        this.lrvDouble = lrvDouble;
    }
}
