/*
 * Builds the concrete binding for an inflated root: it looks up each view by its id under the
 * root, casts it to the type the parent expects and passes it up in declared order. All lookups
 * happen once, during construction, so reading the fields later costs no search.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.coconutslap.R;
import com.zalrotia.common.view.CusProgressBar;
import org.libpag.PAGView;

/** What the mapper creates for a view inflated from layout/dialog_reward_new_user_red.xml. */
public class DialogRewardNewUserRedBindingImpl extends DialogRewardNewUserRedBinding {
    /**
     * If an id is missing from the tree, findViewById returns null and that field stays null with
     * no error until first use; if the view at an id has another class, the cast throws
     * ClassCastException here, before the binding exists.
     */
    public DialogRewardNewUserRedBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Zero observable local fields means the binding watches no variables and only serves view
        // lookups; goodBg needs no cast because the parent takes it as a plain View.
        super(bindingComponent, root, 0,
                (LinearLayout) root.findViewById(R.id.clBottomLq),
                (LinearLayout) root.findViewById(R.id.clStepOne),
                (LinearLayout) root.findViewById(R.id.clStepTwo),
                root.findViewById(R.id.goodBg),
                (ImageView) root.findViewById(R.id.ivTagThree),
                (ImageView) root.findViewById(R.id.ivTagTwo),
                (PAGView) root.findViewById(R.id.lottieMoney),
                (PAGView) root.findViewById(R.id.lottieReceive),
                (CusProgressBar) root.findViewById(R.id.progressMoney),
                (TextView) root.findViewById(R.id.tvCountDown),
                (TextView) root.findViewById(R.id.tvCrtMoney),
                (TextView) root.findViewById(R.id.tvCrtYuan),
                (TextView) root.findViewById(R.id.tvDialogText),
                (TextView) root.findViewById(R.id.tvGiveUpRed),
                (TextView) root.findViewById(R.id.tvGiveUpRw),
                (TextView) root.findViewById(R.id.tvIconText),
                (TextView) root.findViewById(R.id.tvLeftMoney),
                (TextView) root.findViewById(R.id.tvMaxMoney),
                (TextView) root.findViewById(R.id.tvMaxMoneyThree),
                (TextView) root.findViewById(R.id.tvMaxMoneyTwo),
                (TextView) root.findViewById(R.id.tvRewardThree),
                (TextView) root.findViewById(R.id.tvTotalMoney));
    }
}
