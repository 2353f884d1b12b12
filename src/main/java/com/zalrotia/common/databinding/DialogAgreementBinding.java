/*
 * Stores final references to four TextViews of one inflated layout, set once by a subclass through
 * the protected constructor.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/** The binding of layout/dialog_agreement.xml: the views the code uses, by their ids. */
public abstract class DialogAgreementBinding extends ViewDataBinding {
    public final TextView agreementCancelText;
    public final TextView agreementConfirmText;
    public final TextView agreementText;
    public final TextView closeIv;

    /**
     * All four arguments are TextViews, so order alone ties each to its field. A swap, such as
     * confirm for cancel, compiles and binds silently; closeIv is also a TextView despite its
     * name.
     */
    protected DialogAgreementBinding(Object bindingComponent, View root, int localFieldCount,
            TextView agreementCancelText,
            TextView agreementConfirmText,
            TextView agreementText,
            TextView closeIv) {
        super(bindingComponent, root, localFieldCount);
        this.agreementCancelText = agreementCancelText;
        this.agreementConfirmText = agreementConfirmText;
        this.agreementText = agreementText;
        this.closeIv = closeIv;
    }
}
