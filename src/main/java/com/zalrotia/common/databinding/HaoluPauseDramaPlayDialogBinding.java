/*
 * Keeps three views, one FrameLayout and two TextViews, in final fields set by the protected
 * constructor after ViewDataBinding is built. The two TextView parameters are adjacent, so their
 * order must match the call from the subclass.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/** The binding of layout/haolu_pause_drama_play_dialog.xml: the views the code uses, by their ids. */
public abstract class HaoluPauseDramaPlayDialogBinding extends ViewDataBinding {
    public final FrameLayout a;
    public final TextView c;
    public final TextView d;

    protected HaoluPauseDramaPlayDialogBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout a,
            TextView c,
            TextView d) {
        super(bindingComponent, root, localFieldCount);
        this.a = a;
        this.c = c;
        this.d = d;
    }
}
