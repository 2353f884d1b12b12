/*
 * Shows the agreement dialog, which returns false from cancelable, with the user-agreement and
 * privacy-policy titles inside the text made clickable. initView builds a spannable from the
 * string resource and attaches one ClickableSpan to each title. initListener wires up the three
 * buttons. The caller learns the choice through allowClickListener, set directly or through
 * setClickBtnListener, which adapts it to the two-method interface.
 */
package com.zalrotia.common.ui.dialog

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.zalrotia.coconutslap.R
import com.zalrotia.common.base.MBBaseDialog
import com.zalrotia.common.databinding.DialogAgreementBinding
import com.zalrotia.common.ext.navigation
import com.xtheme.manager.XThemeAgreementManager
import com.xy.xframework.extensions.setSingleClick

class AgreementDialog : MBBaseDialog<DialogAgreementBinding>() {
    /**
     * Receives true on confirm and false on cancel; the close icon calls it with neither.
     */
    var allowClickListener: ((allow: Boolean) -> Unit)? = null

    companion object {
        fun newInstance() = AgreementDialog()
    }

    interface ClickBtnListener {
        fun onClickConfirmListener()
        fun onClickRefuseListener()
    }

    fun setClickBtnListener(listener: ClickBtnListener) {
        // Replaces any earlier allowClickListener, mapping true to onClickConfirmListener and
        // false to onClickRefuseListener.
        allowClickListener = { allow -> if (allow) listener.onClickConfirmListener() else listener.onClickRefuseListener() }
    }

    override fun getLayoutId(): Int = R.layout.dialog_agreement

    override fun cancelable(): Boolean {
        return false
    }

    override fun initView() {
        val builder = SpannableStringBuilder()
        val agreement =
            context?.resources?.getString(R.string.login_service_agreement)
        builder.append(agreement)
        var userSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                XThemeAgreementManager.getUserAgreement()?.navigation()
            }

            override fun updateDrawState(ds: TextPaint) {
                // Each span draws its title in color_333333 with no underline.
                ds.color = resources.getColor(com.zalrotia.pay.R.color.color_333333)
                ds.isUnderlineText = false
            }
        }
        var privacySpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                XThemeAgreementManager.getPrivacyPolicyAgreement()?.navigation()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources.getColor(com.zalrotia.pay.R.color.color_333333)
                ds.isUnderlineText = false
            }
        }
        // Each title is six characters long including its brackets, hence the +6 span ends below;
        // if a title is missing, indexOf returns -1 and setSpan throws, and the !! throws when the
        // dialog has no context.
        val userIndex = agreement!!.indexOf("《用户协议》")
        val privacyIndex = agreement.indexOf("《隐私政策》")
        builder.setSpan(
            userSpan,
            userIndex,
            userIndex + 6,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            privacySpan,
            privacyIndex,
            privacyIndex + 6,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.agreementText.movementMethod =
            ScrollingMovementMethod.getInstance()
        // This replaces the scrolling method set just above; LinkMovementMethod extends
        // ScrollingMovementMethod, so the text still scrolls and the spans respond to taps.
        binding.agreementText.movementMethod =
            LinkMovementMethod.getInstance()
        binding.agreementText.text = builder
        // A transparent highlight hides the tint shown while a span is pressed.
        binding.agreementText.highlightColor = Color.TRANSPARENT
    }


    override fun initListener() {
        // Cancel notifies before dismissing, while confirm below dismisses first and then
        // notifies.
        binding.agreementCancelText.setOnClickListener {
            allowClickListener?.invoke(false)
            dismissAllowingStateLoss()
        }

        binding.agreementConfirmText.setSingleClick(1000) {
            dismissAllowingStateLoss()
            allowClickListener?.invoke(true)
        }

        // Closing through the icon dismisses without calling allowClickListener.
        binding.closeIv.setOnClickListener {
            dismissAllowingStateLoss()
        }

    }
}
