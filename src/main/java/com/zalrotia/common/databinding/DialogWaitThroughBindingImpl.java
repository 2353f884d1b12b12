/*
 * Finds the eight views by their single-letter ids under the root, casts each and passes them to
 * the parent constructor in declared order.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.coconutslap.R;

/** What the mapper creates for a view inflated from layout/dialog_wait_through.xml. */
public class DialogWaitThroughBindingImpl extends DialogWaitThroughBinding {
    /**
     * An id missing from the tree leaves its field null; a view whose class does not match its
     * cast throws ClassCastException during construction.
     */
    public DialogWaitThroughBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The ids used match the field names letter for letter; 0 observable fields are tracked.
        super(bindingComponent, root, 0,
                (FrameLayout) root.findViewById(R.id.a),
                (LinearLayout) root.findViewById(R.id.b),
                (TextView) root.findViewById(R.id.d),
                (TextView) root.findViewById(R.id.e),
                (TextView) root.findViewById(R.id.f),
                (TextView) root.findViewById(R.id.g),
                (TextView) root.findViewById(R.id.h),
                (TextView) root.findViewById(R.id.i));
    }
}
