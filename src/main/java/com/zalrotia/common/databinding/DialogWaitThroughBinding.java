/*
 * Keeps eight views of its dialog layout in public final fields set once by the protected
 * constructor. Each field is filled from the view whose id has the same name, and a subclass must
 * pass them in parameter order.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/** The binding of layout/dialog_wait_through.xml: the views the code uses, by their ids. */
public abstract class DialogWaitThroughBinding extends ViewDataBinding {
    /**
     * No field named c is declared, so the letters run a, b, d through i with one gap.
     */
    public final FrameLayout a;
    public final LinearLayout b;
    public final TextView d;
    public final TextView e;
    public final TextView f;
    public final TextView g;
    public final TextView h;
    public final TextView i;

    /**
     * The six TextView parameters d through i share one type, so a reordered call compiles but
     * binds the wrong views.
     */
    protected DialogWaitThroughBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout a,
            LinearLayout b,
            TextView d,
            TextView e,
            TextView f,
            TextView g,
            TextView h,
            TextView i) {
        super(bindingComponent, root, localFieldCount);
        this.a = a;
        this.b = b;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }
}
