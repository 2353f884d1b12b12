/*
 * Creates the concrete binding by resolving each id under root and passing the cast results in the
 * parent's order.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.coconutslap.R;
import org.libpag.PAGView;

/** What the mapper creates for a view inflated from layout/ad_flow_view_clear_tool.xml. */
public class AdFlowViewClearToolBindingImpl extends AdFlowViewClearToolBinding {
    public AdFlowViewClearToolBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Passes 0 because no fields are observed, and a missing id gives a null field rather than
        // an exception.
        super(bindingComponent, root, 0,
                (PAGView) root.findViewById(R.id.pagLoader),
                (TextView) root.findViewById(R.id.tvDanWei),
                (TextView) root.findViewById(R.id.tvProgress),
                (TextView) root.findViewById(R.id.tvTip2));
    }
}
