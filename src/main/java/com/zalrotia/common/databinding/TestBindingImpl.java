/*
 * Creates the view-less test binding for an inflated root, always passing zero as the local field
 * count.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** What the mapper creates for a view inflated from layout/test.xml. */
public class TestBindingImpl extends TestBinding {
    public TestBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
