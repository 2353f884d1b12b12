/*
 * Stores final references to a FrameLayout and a TextView of one inflated layout, assigned once by
 * a subclass through the protected constructor.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/** The binding of layout/dialog_fake_net_error.xml: the views the code uses, by their ids. */
public abstract class DialogFakeNetErrorBinding extends ViewDataBinding {
    public final FrameLayout a;
    public final TextView d;

    /**
     * The two parameters differ in type, so a call that swaps them fails to compile.
     */
    protected DialogFakeNetErrorBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout a,
            TextView d) {
        super(bindingComponent, root, localFieldCount);
        this.a = a;
        this.d = d;
    }
}
