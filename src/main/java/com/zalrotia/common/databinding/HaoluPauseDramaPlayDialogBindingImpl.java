/*
 * Finds the three ids under root, casts them to FrameLayout, TextView and TextView, and passes
 * them with a field count of 0 to the parent constructor. An absent id leaves its field null.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.coconutslap.R;

/** What the mapper creates for a view inflated from layout/haolu_pause_drama_play_dialog.xml. */
public class HaoluPauseDramaPlayDialogBindingImpl extends HaoluPauseDramaPlayDialogBinding {
    public HaoluPauseDramaPlayDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (FrameLayout) root.findViewById(R.id.a),
                (TextView) root.findViewById(R.id.c),
                (TextView) root.findViewById(R.id.d));
    }
}
