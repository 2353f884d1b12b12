/*
 * Finds the RecyclerView with id lrvDouble under root and hands it to the parent constructor with
 * a local field count of 0, so no observed fields are tracked.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.zalrotia.coconutslap.R;

/** What the mapper creates for a view inflated from layout/haolu_drama_list_binder_double.xml. */
public class HaoluDramaListBinderDoubleBindingImpl extends HaoluDramaListBinderDoubleBinding {
    public HaoluDramaListBinderDoubleBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (RecyclerView) root.findViewById(R.id.lrvDouble));
    }
}
