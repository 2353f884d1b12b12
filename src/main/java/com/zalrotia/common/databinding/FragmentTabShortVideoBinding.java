package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.common.view.CircleProgressView;

/** The binding of layout/fragment_tab_short_video.xml: the views the code uses, by their ids. */
public abstract class FragmentTabShortVideoBinding extends ViewDataBinding {
    /**
     * Keeps nine views of its fragment layout in public final fields, set once by the protected
     * constructor. Each field takes the view at the id with the same single-letter name, and a
     * subclass must pass them in parameter order.
     */
    public final FrameLayout a;
    public final LinearLayout d;
    public final LinearLayout e;
    /**
     * Typed as the app's CircleProgressView, so the view at id f must be that class or a subclass
     * of it.
     */
    public final CircleProgressView f;
    public final TextView j;
    public final TextView k;
    /**
     * Fields n and o are plain View, so any view class at those ids fits without a cast.
     */
    public final View n;
    public final View o;
    public final TextView q;

    /**
     * Parameters follow field order exactly; swapping same-typed ones such as d and e, or j and k,
     * compiles but binds the wrong views.
     */
    protected FragmentTabShortVideoBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout a,
            LinearLayout d,
            LinearLayout e,
            CircleProgressView f,
            TextView j,
            TextView k,
            View n,
            View o,
            TextView q) {
        super(bindingComponent, root, localFieldCount);
        this.a = a;
        this.d = d;
        this.e = e;
        this.f = f;
        this.j = j;
        this.k = k;
        this.n = n;
        this.o = o;
        this.q = q;
    }
}
