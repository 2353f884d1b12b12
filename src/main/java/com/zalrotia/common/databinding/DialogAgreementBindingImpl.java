/*
 * Creates the concrete binding by finding the four TextViews under root and passing them in the
 * parent's order.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.coconutslap.R;

/** What the mapper creates for a view inflated from layout/dialog_agreement.xml. */
public class DialogAgreementBindingImpl extends DialogAgreementBinding {
    public DialogAgreementBindingImpl(DataBindingComponent bindingComponent, View root) {
        // No fields are observed, hence 0. A missing id leaves its field null, and a non-TextView
        // throws ClassCastException.
        super(bindingComponent, root, 0,
                (TextView) root.findViewById(R.id.agreementCancelText),
                (TextView) root.findViewById(R.id.agreementConfirmText),
                (TextView) root.findViewById(R.id.agreementText),
                (TextView) root.findViewById(R.id.closeIv));
    }
}
