/*
 * Stores six views of the layout in final fields so callers can reach them without searching the
 * tree again, and gives the base ViewDataBinding the component, root and field count as passed. A
 * subclass does the lookups and passes the views in the order of the parameter list.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** The binding of layout/haolu_drama_list_binder_multiple_first.xml: the views the code uses, by their ids. */
public abstract class HaoluDramaListBinderMultipleFirstBinding extends ViewDataBinding {
    /**
     * Declared as plain View, so whatever view type sits under this id can be passed without a
     * cast.
     */
    public final View Placeholder16dp;
    public final LinearLayout clHistory;
    public final RecyclerView lrvMultipleFirst;
    public final LinearLayout rvHistory;
    public final RecyclerView rvHistoryAddition;
    public final TextView tvHistoryAll;

    protected HaoluDramaListBinderMultipleFirstBinding(Object bindingComponent, View root, int localFieldCount,
            View Placeholder16dp,
            LinearLayout clHistory,
            RecyclerView lrvMultipleFirst,
            LinearLayout rvHistory,
            RecyclerView rvHistoryAddition,
            TextView tvHistoryAll) {
        super(bindingComponent, root, localFieldCount);
        this.Placeholder16dp = Placeholder16dp;
        this.clHistory = clHistory;
        this.lrvMultipleFirst = lrvMultipleFirst;
        this.rvHistory = rvHistory;
        this.rvHistoryAddition = rvHistoryAddition;
        this.tvHistoryAll = tvHistoryAll;
    }
}
