/*
 * Exposes the title bar of the network error view as a field set once in the constructor.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.xy.xframework.titlebar.TitleBarView;

/** The binding of layout/view_net_error.xml: the views the code uses, by their ids. */
public abstract class ViewNetErrorBinding extends ViewDataBinding {
    public final TitleBarView titleBar;

    protected ViewNetErrorBinding(Object bindingComponent, View root, int localFieldCount,
            TitleBarView titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
    }

    /**
     * DataBindingUtil.bind infers the binding type from this return type, so the view must come
     * from this layout or the cast fails.
     */
    public static ViewNetErrorBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
