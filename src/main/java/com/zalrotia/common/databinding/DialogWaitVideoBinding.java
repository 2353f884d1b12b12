/*
 * Holds nine views of its dialog layout in public final fields, set once by the protected
 * constructor. Each field takes the view found at the id with the same name, and a subclass must
 * supply them in parameter order.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/** The binding of layout/dialog_wait_video.xml: the views the code uses, by their ids. */
public abstract class DialogWaitVideoBinding extends ViewDataBinding {
    /**
     * The letters skip d, e, g and h, so only the nine listed ids are bound.
     */
    public final FrameLayout a;
    public final LinearLayout b;
    public final TextView c;
    public final TextView f;
    public final TextView i;
    public final TextView j;
    public final TextView k;
    public final TextView l;
    public final TextView m;

    /**
     * Seven of the nine parameters are TextView, so the compiler cannot catch two of them swapped
     * in a caller.
     */
    protected DialogWaitVideoBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout a,
            LinearLayout b,
            TextView c,
            TextView f,
            TextView i,
            TextView j,
            TextView k,
            TextView l,
            TextView m) {
        super(bindingComponent, root, localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.f = f;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
    }
}
