/*
 * Keeps four views of the fragment layout in final fields: a FrameLayout, a RecyclerView, a
 * SmartRefreshLayout and a TextView. Each is set once in the protected constructor after the base
 * ViewDataBinding is built.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** The binding of layout/haolu_drama_video_list_fragment.xml: the views the code uses, by their ids. */
public abstract class HaoluDramaVideoListFragmentBinding extends ViewDataBinding {
    public final FrameLayout clRoot;
    public final RecyclerView rvDramaList;
    public final SmartRefreshLayout srfRefresh;
    public final TextView xemTip;

    protected HaoluDramaVideoListFragmentBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout clRoot,
            RecyclerView rvDramaList,
            SmartRefreshLayout srfRefresh,
            TextView xemTip) {
        // Java requires the base constructor call first, so the fields are assigned only after the
        // ViewDataBinding constructor returns.
        super(bindingComponent, root, localFieldCount);
        this.clRoot = clRoot;
        this.rvDramaList = rvDramaList;
        this.srfRefresh = srfRefresh;
        this.xemTip = xemTip;
    }
}
