/*
 * Declares no view fields, so this binding only carries the root and the field count through to
 * ViewDataBinding.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** The binding of layout/test.xml: the views the code uses, by their ids. */
public abstract class TestBinding extends ViewDataBinding {
    protected TestBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
