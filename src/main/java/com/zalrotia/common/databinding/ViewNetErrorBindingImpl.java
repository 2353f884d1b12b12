/*
 * Finds the title bar in the inflated root by id and hands it to the abstract binding with zero
 * local fields; a missing id leaves the field null.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.xy.xframework.titlebar.TitleBarView;
import com.zalrotia.coconutslap.R;

/** What the mapper creates for a view inflated from layout/view_net_error.xml. */
public class ViewNetErrorBindingImpl extends ViewNetErrorBinding {
    public ViewNetErrorBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (TitleBarView) root.findViewById(R.id.titleBar));
    }
}
