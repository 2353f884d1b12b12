/*
 * Shows a full-height, cancelable pause dialog that loads one feed ad into binding.a and reports
 * ad shows and clicks through TrackUtil. Callers should build it with newInstance, whose drama
 * identifiers initView reads back from the arguments before it calls showAd. The close button
 * dismisses the dialog. The callback set with setBtnCallBack runs from onDismiss, so it fires
 * after the dialog goes away by any path, not only after the button.
 */
package com.zalrotia.hlvideo.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.coconutslap.R
import com.zalrotia.xadv4.bean.AdLoadConfig
import com.zalrotia.xadv4.iloadad.IFeedAdLoadListener
import com.zalrotia.xadv4.manage.XAdDataStoreManager
import com.zalrotia.common.base.MBBaseDialog
import com.zalrotia.common.databinding.HaoluPauseDramaPlayDialogBinding
import com.zalrotia.common.util.TrackUtil
import com.xy.xframework.extensions.getScreenWidthDp
import com.xy.xframework.extensions.setSingleClick

class PauseDramaPlayDialog : MBBaseDialog<HaoluPauseDramaPlayDialogBinding>() {

    companion object {
        /**
         * Each value is stored under the key that initView reads back, and null arguments come
         * back as null.
         */
        fun newInstance(partNo:String?, skitsId:String?, skitsName:String?, skitsSource:String?): PauseDramaPlayDialog {

            return PauseDramaPlayDialog().apply {
                arguments = Bundle().apply {
                    putString("skits_id", skitsId)
                    putString("skits_name", skitsName)
                    putString("part_no",partNo)
                    putString("skits_source", skitsSource)
                }
            }
        }
    }

    /**
     * Invoked at most once per dismissal from onDismiss, and nothing runs while it is null.
     */
    var block: (() -> Unit)? = null

    var skitsId:String? = null

    var partNo:String? = null
    var skitsName:String? = null
    var skitsSource:String? = null

    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun fitsSystemWindows() = false

    override fun cancelable() = true

    override fun getLayoutId() = R.layout.haolu_pause_drama_play_dialog

    override fun initView() {
        super.initView()
        // These fields are filled only here, so they stay null until the view is initialised.
        partNo = arguments?.getString("part_no")
        skitsId = arguments?.getString("skits_id")
        skitsName = arguments?.getString("skits_name")
        skitsSource = arguments?.getString("skits_source")
        showAd()
    }


    private fun showAd() {
        binding.a.visibility = View.VISIBLE
        // The ad width is the screen width in dp minus 130, and the height keeps a 263:190 ratio
        // with integer division. For example, a 390dp screen gives a width of 260 and a height of
        // 260*190/263 = 187.
        val width = requireActivity().getScreenWidthDp().toInt() - 130
        val height = width * 190 / 263
        val feedAd = com.zalrotia.xadv4.XFeedAd(requireActivity() as AppCompatActivity)
        feedAd.loadAd(AdLoadConfig().apply { container = binding.a; widthDp = width; heightDp = height; adName = "短剧播放详情页暂停--信息流广告" }, object : IFeedAdLoadListener {
                // Closing the ad itself leaves the dialog open.
                override fun onAdClosed() {

                }

                override fun onShow(isSuccess: Boolean, adCode: String?,ecpmInfo: MediationAdEcpmInfo?) {
                    // When the ad fails to show, binding.d stays visible and no show event is
                    // tracked.
                    if (isSuccess) {
                        binding.d.visibility = View.GONE
                        //信息流广告曝光
                        TrackUtil.adShow(null, null, null, null, adCode,
                            "短剧播放详情页暂停--信息流广告",
                            "信息流广告",
                            null, XAdDataStoreManager.adShowTime.feedAd,
                            null, ecpmInfo)
                    }
                }

                override fun onAdClick(
                    adCode: String?,
                    state: String?,
                    mediationAdEcpmInfo: MediationAdEcpmInfo?,
                ) {
                    //信息流广告点击
                    TrackUtil.adClick(null, null, null, null, adCode,
                        "短剧播放详情页暂停--信息流广告",
                        "信息流广告",
                        null, XAdDataStoreManager.adShowTime.feedAd,
                        null, mediationAdEcpmInfo
                    )
                }
            })
    }

    override fun initListener() {
        // 点击按钮关闭弹窗
        binding.c.setSingleClick {
            // This allows state loss so that dismissing after the activity saved its state does
            // not throw, and the dismissal still reaches onDismiss and the callback.
            dismissAllowingStateLoss()
        }
    }

    /**
     * Returns the same instance for chaining after newInstance. It must be called before the
     * dialog is dismissed to take effect.
     */
    fun setBtnCallBack(block: (() -> Unit)?): PauseDramaPlayDialog {
        this.block = block
        return this
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        block?.invoke()
    }
}
