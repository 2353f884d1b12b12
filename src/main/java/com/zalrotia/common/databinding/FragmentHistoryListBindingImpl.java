/*
 * Finds the list, the refresh layout and the tip text by id under the root, casts each and passes
 * them up in order.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalrotia.coconutslap.R;

/** What the mapper creates for a view inflated from layout/fragment_history_list.xml. */
public class FragmentHistoryListBindingImpl extends FragmentHistoryListBinding {
    /**
     * A missing id yields a null field; a wrong view class at an id throws ClassCastException
     * during construction; 0 observable fields.
     */
    public FragmentHistoryListBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (RecyclerView) root.findViewById(R.id.rvHistory),
                (SmartRefreshLayout) root.findViewById(R.id.srfRefresh),
                (TextView) root.findViewById(R.id.xemTip));
    }
}
