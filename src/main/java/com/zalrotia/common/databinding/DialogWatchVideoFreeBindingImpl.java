/*
 * Finds the one TextView at id d under the root and passes it to the parent constructor.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.coconutslap.R;

/** What the mapper creates for a view inflated from layout/dialog_watch_video_free.xml. */
public class DialogWatchVideoFreeBindingImpl extends DialogWatchVideoFreeBinding {
    /**
     * A missing id leaves the field null; a non-TextView at d throws ClassCastException.
     */
    public DialogWatchVideoFreeBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (TextView) root.findViewById(R.id.d));
    }
}
