/*
 * Stores final references to seven views of one inflated layout, a LinearLayout, a CusProgressBar
 * and five TextViews, assigned once by a subclass through the protected constructor.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.common.view.CusProgressBar;

/** The binding of layout/dialog_reward_loading.xml: the views the code uses, by their ids. */
public abstract class DialogRewardLoadingBinding extends ViewDataBinding {
    public final LinearLayout a;
    public final CusProgressBar b;
    public final TextView i;
    public final TextView j;
    public final TextView k;
    public final TextView l;
    public final TextView m;

    /**
     * Arguments bind by position. i through m are all TextViews, so reordering them compiles but
     * swaps which view each field holds.
     */
    protected DialogRewardLoadingBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout a,
            CusProgressBar b,
            TextView i,
            TextView j,
            TextView k,
            TextView l,
            TextView m) {
        super(bindingComponent, root, localFieldCount);
        this.a = a;
        this.b = b;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
    }
}
