/*
 * Looks up nine views by their single-letter ids under the root, casts each to the declared type
 * and passes them up in order.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.coconutslap.R;

/** What the mapper creates for a view inflated from layout/dialog_wait_video.xml. */
public class DialogWaitVideoBindingImpl extends DialogWaitVideoBinding {
    /**
     * A missing id gives a null field rather than an error; a view of another class at an id
     * throws ClassCastException here.
     */
    public DialogWaitVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // No observable local fields are registered, so the binding only carries the view
        // references.
        super(bindingComponent, root, 0,
                (FrameLayout) root.findViewById(R.id.a),
                (LinearLayout) root.findViewById(R.id.b),
                (TextView) root.findViewById(R.id.c),
                (TextView) root.findViewById(R.id.f),
                (TextView) root.findViewById(R.id.i),
                (TextView) root.findViewById(R.id.j),
                (TextView) root.findViewById(R.id.k),
                (TextView) root.findViewById(R.id.l),
                (TextView) root.findViewById(R.id.m));
    }
}
