/*
 * Keeps direct references to the views of one dialog layout so calling code can reach them without
 * searching the view tree. Each reference is handed in once through the protected constructor and
 * stored in a public final field, so the field never points elsewhere for the life of the binding,
 * though the view itself stays mutable. The class is abstract, so a subclass has to find the views
 * and pass them in the exact order of the parameters.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.zalrotia.common.view.CusProgressBar;
import org.libpag.PAGView;

/** The binding of layout/dialog_reward_new_user_red.xml: the views the code uses, by their ids. */
public abstract class DialogRewardNewUserRedBinding extends ViewDataBinding {
    /**
     * Each field holds the view whose layout id has the same name, or null if the subclass passed
     * null, as happens when that id is not found under the root.
     */
    public final LinearLayout clBottomLq;
    public final LinearLayout clStepOne;
    public final LinearLayout clStepTwo;
    /**
     * Declared as a plain View, so a view of any class at that id fits, and callers get only View
     * methods unless they cast.
     */
    public final View goodBg;
    public final ImageView ivTagThree;
    public final ImageView ivTagTwo;
    public final PAGView lottieMoney;
    public final PAGView lottieReceive;
    public final CusProgressBar progressMoney;
    public final TextView tvCountDown;
    public final TextView tvCrtMoney;
    public final TextView tvCrtYuan;
    public final TextView tvDialogText;
    public final TextView tvGiveUpRed;
    public final TextView tvGiveUpRw;
    public final TextView tvIconText;
    public final TextView tvLeftMoney;
    public final TextView tvMaxMoney;
    public final TextView tvMaxMoneyThree;
    public final TextView tvMaxMoneyTwo;
    public final TextView tvRewardThree;
    public final TextView tvTotalMoney;

    /**
     * Parameters follow field order one to one, and many share a type (fifteen are TextView), so
     * swapping two of them still compiles but binds the wrong view.
     */
    protected DialogRewardNewUserRedBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout clBottomLq,
            LinearLayout clStepOne,
            LinearLayout clStepTwo,
            View goodBg,
            ImageView ivTagThree,
            ImageView ivTagTwo,
            PAGView lottieMoney,
            PAGView lottieReceive,
            CusProgressBar progressMoney,
            TextView tvCountDown,
            TextView tvCrtMoney,
            TextView tvCrtYuan,
            TextView tvDialogText,
            TextView tvGiveUpRed,
            TextView tvGiveUpRw,
            TextView tvIconText,
            TextView tvLeftMoney,
            TextView tvMaxMoney,
            TextView tvMaxMoneyThree,
            TextView tvMaxMoneyTwo,
            TextView tvRewardThree,
            TextView tvTotalMoney) {
        // Java requires the superclass call to come first; it hands the root view, the binding
        // component and the count of observable local fields to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.clBottomLq = clBottomLq;
        this.clStepOne = clStepOne;
        this.clStepTwo = clStepTwo;
        this.goodBg = goodBg;
        this.ivTagThree = ivTagThree;
        this.ivTagTwo = ivTagTwo;
        this.lottieMoney = lottieMoney;
        this.lottieReceive = lottieReceive;
        this.progressMoney = progressMoney;
        this.tvCountDown = tvCountDown;
        this.tvCrtMoney = tvCrtMoney;
        this.tvCrtYuan = tvCrtYuan;
        this.tvDialogText = tvDialogText;
        this.tvGiveUpRed = tvGiveUpRed;
        this.tvGiveUpRw = tvGiveUpRw;
        this.tvIconText = tvIconText;
        this.tvLeftMoney = tvLeftMoney;
        this.tvMaxMoney = tvMaxMoney;
        this.tvMaxMoneyThree = tvMaxMoneyThree;
        this.tvMaxMoneyTwo = tvMaxMoneyTwo;
        this.tvRewardThree = tvRewardThree;
        this.tvTotalMoney = tvTotalMoney;
    }
}
