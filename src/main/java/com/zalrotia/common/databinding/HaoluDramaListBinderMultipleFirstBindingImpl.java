/*
 * Looks up the six ids under root, casts each result to the matching parameter type and passes
 * them, with a field count of 0, to the parent constructor.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.zalrotia.coconutslap.R;

/** What the mapper creates for a view inflated from layout/haolu_drama_list_binder_multiple_first.xml. */
public class HaoluDramaListBinderMultipleFirstBindingImpl extends HaoluDramaListBinderMultipleFirstBinding {
    public HaoluDramaListBinderMultipleFirstBindingImpl(DataBindingComponent bindingComponent, View root) {
        // All arguments are evaluated before the parent constructor runs. A missing id gives null,
        // and a view of another type under an id throws ClassCastException here.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.Placeholder16dp),
                (LinearLayout) root.findViewById(R.id.clHistory),
                (RecyclerView) root.findViewById(R.id.lrvMultipleFirst),
                (LinearLayout) root.findViewById(R.id.rvHistory),
                (RecyclerView) root.findViewById(R.id.rvHistoryAddition),
                (TextView) root.findViewById(R.id.tvHistoryAll));
    }
}
