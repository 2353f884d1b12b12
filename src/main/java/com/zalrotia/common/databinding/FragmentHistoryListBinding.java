/*
 * Keeps the three views of its list fragment layout in public final fields, set once by the
 * protected constructor. A subclass must find them and pass them in parameter order.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** The binding of layout/fragment_history_list.xml: the views the code uses, by their ids. */
public abstract class FragmentHistoryListBinding extends ViewDataBinding {
    /**
     * The list view and the SmartRefreshLayout are separate fields, so each can be set up on its
     * own.
     */
    public final RecyclerView rvHistory;
    public final SmartRefreshLayout srfRefresh;
    public final TextView xemTip;

    /**
     * The three parameters differ in type, so a swapped call fails to compile.
     */
    protected FragmentHistoryListBinding(Object bindingComponent, View root, int localFieldCount,
            RecyclerView rvHistory,
            SmartRefreshLayout srfRefresh,
            TextView xemTip) {
        super(bindingComponent, root, localFieldCount);
        this.rvHistory = rvHistory;
        this.srfRefresh = srfRefresh;
        this.xemTip = xemTip;
    }
}
