/*
 * Holds the single TextView of its layout in a public final field, set once by the protected
 * constructor.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/** The binding of layout/dialog_watch_video_free.xml: the views the code uses, by their ids. */
public abstract class DialogWatchVideoFreeBinding extends ViewDataBinding {
    /**
     * Filled from the view at id d and never reassigned.
     */
    public final TextView d;

    protected DialogWatchVideoFreeBinding(Object bindingComponent, View root, int localFieldCount,
            TextView d) {
        super(bindingComponent, root, localFieldCount);
        this.d = d;
    }
}
