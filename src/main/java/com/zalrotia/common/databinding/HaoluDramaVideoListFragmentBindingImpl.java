/*
 * Finds clRoot, rvDramaList, srfRefresh and xemTip under root and passes them, in that order and
 * with a field count of 0, to the parent constructor.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalrotia.coconutslap.R;

/** What the mapper creates for a view inflated from layout/haolu_drama_video_list_fragment.xml. */
public class HaoluDramaVideoListFragmentBindingImpl extends HaoluDramaVideoListFragmentBinding {
    public HaoluDramaVideoListFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The argument order must follow the parent's parameter list. Every view here has a
        // different type, so a swap fails to compile.
        super(bindingComponent, root, 0,
                (FrameLayout) root.findViewById(R.id.clRoot),
                (RecyclerView) root.findViewById(R.id.rvDramaList),
                (SmartRefreshLayout) root.findViewById(R.id.srfRefresh),
                (TextView) root.findViewById(R.id.xemTip));
    }
}
