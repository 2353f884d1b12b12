/*
 * Builds the concrete binding by finding the ten views by id under the root, casting each to its
 * declared type and passing them up in order.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.coconutslap.R;

/** What the mapper creates for a view inflated from layout/dialog_wait_speed.xml. */
public class DialogWaitSpeedBindingImpl extends DialogWaitSpeedBinding {
    /**
     * Each lookup runs once here; a missing id leaves that field null, and a view whose class does
     * not match its cast, such as a non-LinearLayout at btnAd, throws ClassCastException.
     */
    public DialogWaitSpeedBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Zero observable local fields are registered, so the binding only serves the view
        // references.
        super(bindingComponent, root, 0,
                (FrameLayout) root.findViewById(R.id.adContainer),
                (LinearLayout) root.findViewById(R.id.btnAd),
                (TextView) root.findViewById(R.id.btnFinish),
                (LinearLayout) root.findViewById(R.id.ivAnim),
                (TextView) root.findViewById(R.id.tvAdButton),
                (TextView) root.findViewById(R.id.tvHundreds),
                (TextView) root.findViewById(R.id.tvTens),
                (TextView) root.findViewById(R.id.tvTip),
                (TextView) root.findViewById(R.id.tvTitle),
                (TextView) root.findViewById(R.id.tvUnits));
    }
}
