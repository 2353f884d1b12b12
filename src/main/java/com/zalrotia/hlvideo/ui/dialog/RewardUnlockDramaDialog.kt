/*
 * A full-screen, non-cancelable dialog loads a new-user gift config, shows one of two step
 * layouts, and has the user watch rewarded ads until a required count reaches zero. The request
 * callback in initView sets totalAdCount and dialogType. The start button then calls playRewardAd,
 * whose close callback lowers the count and either switches to step two, updates the shown count,
 * or finishes. Every path in this class that dismisses the dialog first invokes block with true.
 * Ad overlay images are global fields on XAdManager: they are set before each ad and restored on
 * close and on dismiss.
 */
package com.zalrotia.hlvideo.ui.dialog

import android.graphics.Point
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.coconutslap.R
import com.zalrotia.common.ad.AdManager
import com.zalrotia.common.ad.RewardAdBean
import com.zalrotia.common.base.RawDrawable
import com.zalrotia.common.databinding.DialogRewardUnlockDramaBinding
import com.zalrotia.common.ext.request
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.common.network.Request
import com.zalrotia.common.util.AnimatorUtil
import com.zalrotia.common.util.TrackUtil
import com.zalrotia.hlvideo.bean.RewardNewGiftBagBean
import com.zalrotia.xadv4.manage.XAdManager
import com.xtheme.dialog.operation.XThemeOperationBaseDialog
import com.xy.xframework.extensions.setSingleClick

@Route(path = "/app/RewardUnlockDramaDialog")
class RewardUnlockDramaDialog : XThemeOperationBaseDialog<DialogRewardUnlockDramaBinding>() {

    /**
     * Caller's result callback, set directly or via setBtnCallBack; this class only ever passes
     * true.
     */
    var block: ((result: Boolean) -> Unit)? = null

    private var mNewGiftBean: RewardNewGiftBagBean? = null

    /**
     * Selects the tracking labels and the flag passed to playRewardAd. Until the request returns,
     * it stays STEP_ONE_DIALOG, so an early start click runs the step-one flow.
     */
    var dialogType = STEP_ONE_DIALOG

    /**
     * Ads still required before the dialog completes. It keeps the default of 2 until the server
     * value arrives and drops by one per finished ad.
     */
    var totalAdCount = 2


    companion object {
        const val STEP_ONE_DIALOG = "stepOne"
        const val STEP_TWO_DIALOG = "stepTwo"
    }


    override fun initView() {
        super.initView()

        // Runs asynchronously, and the layout and counts change only once this callback fires.
        Request.getNewUserUnlockGift("20").request(false) { data ->

            mNewGiftBean = data

            data?.let {
                // A null subAdCount falls back to 2, matching the field default.
                totalAdCount = it.subAdCount ?: 2

                // Flag "T" shows the first-time step. Any other value, including null, shows the
                // step-two layout.
                if (it.dialogFlag == "T") {
                    dialogType = STEP_ONE_DIALOG
                    binding.clStepOne.visibility = View.VISIBLE
                    binding.clStepTwo.visibility = View.GONE

                    binding.tvFreeDays.text = "${it.adFreeDay ?: 2}天"
                } else {
                    dialogType = STEP_TWO_DIALOG
                    binding.clStepOne.visibility = View.GONE
                    binding.clStepTwo.visibility = View.VISIBLE

                    binding.tvAdCount.text = "${it.subAdCount ?: 2}"
                }

                // The third argument is "1" for step one and "2" otherwise. The second argument
                // uses subAdCount without the fallback, so it becomes "null" when the field is
                // absent.
                TrackUtil.newShowWelfare(
                    "${it.adFreeDay ?: 2}", "${it.subAdCount}",
                    if (it.dialogFlag != "T") "2" else "1"
                )
            }

            // The 1500 ms fade-in of the give-up button runs even when data is null.
            AnimatorUtil.alphaAnim(binding.tvGiveUpRed, 0f, 1f, 1500).start()
        }

    }

    override fun initListener() {
        // Giving up also reports true, so the caller cannot tell it apart from finishing the ads.
        binding.tvGiveUpRed.setSingleClick {
            block?.invoke(true)
            dismissAllowingStateLoss()
            TrackUtil.newClickWelfare(
                "2",
                if (dialogType == STEP_ONE_DIALOG) "新人福利短剧解锁-激励视频广告" else "新人福利短剧解锁非首次-激励视频广告"
            )
        }

        // The flag chosen here decides which branch of the close handler in playRewardAd runs.
        binding.tvStartPlay.setSingleClick {
            if (dialogType == STEP_ONE_DIALOG) {
                TrackUtil.newClickWelfare("1", "新人福利短剧解锁-激励视频广告")
                playRewardAd("1")
            } else {
                TrackUtil.newClickWelfare("2", "新人福利短剧解锁非首次-激励视频广告")
                playRewardAd("2")
            }
        }
    }

    private fun playRewardAd(dialogFlag: String = "1") {

        try {

            // Throws if the fragment is detached; the catch below then completes the dialog with
            // true.
            val activity = requireActivity()

            // Only when the global flag equals 1 are the drama overlay images and sizes installed
            // on the shared XAdManager fields before the ad plays.
            if (DataStoreManager.getGlobalConfig().withdrawal_page_layer_show_flag == 1) {
                XAdManager.flowPicSizeByCenter = Point(251, 232)
                XAdManager.flowPicSizeByLeftTop = Point(251, 34)
                XAdManager.flowPicByLeftTop = RawDrawable().apply {
                    this.setImageResource(R.drawable.raw_icon_ad_top_flow_drama)
                }.drawable()
                XAdManager.flowPicByCenter = RawDrawable().apply {
                    this.setImageResource(R.drawable.raw_icon_ad_center_flow_drama)
                }.drawable()
            }

            AdManager.playRewardAdV2(RewardAdBean(activity).apply {
                bizAdType = "125"
                trackAdName = if (dialogFlag == "1") "新人福利短剧解锁-激励视频广告" else "新人福利短剧解锁非首次-激励视频广告"
                // Hides the background image while onAdShow reports true and shows it otherwise.
                onAdShow = {
                    if (it) {
                        binding.ivBg.visibility = View.INVISIBLE
                    } else {
                        binding.ivBg.visibility = View.VISIBLE
                    }
                }
                // Resets the images after each ad so later ads elsewhere do not keep the drama
                // overlays. The sizes are cleared only on dismiss.
                onAdClose = { isFinish ->
                    if (DataStoreManager.getGlobalConfig().withdrawal_page_layer_show_flag == 1) {
                        XAdManager.flowPicByLeftTop = RawDrawable().apply {
                            this.setImageResource(R.drawable.raw_icon_ad_top_flow)
                        }.drawable()
                        XAdManager.flowPicByCenter = null
                    }
                    when (dialogFlag) {
                        "1" -> {
                            // Trace with a count of 2: a finished ad leaves 1 and switches to step
                            // two showing "1". Finishing the next ad (flag "2") leaves 0 and
                            // completes.
                            if (isFinish) {
                                totalAdCount--

                                if (totalAdCount >= 1) {
                                    dialogType = STEP_TWO_DIALOG
                                    binding.clStepOne.visibility = View.GONE
                                    binding.clStepTwo.visibility = View.VISIBLE

                                    binding.tvAdCount.text = totalAdCount.toString()

                                    binding.ivBg.visibility = View.VISIBLE
                                } else {
                                    block?.invoke(true)
                                    dismissAllowingStateLoss()
                                }
                            } else {
                                // Closing an ad early completes the dialog anyway if only one ad
                                // remained. With two remaining, the dialog stays on the current
                                // step.
                                if (totalAdCount == 1) {
                                    block?.invoke(true)
                                    dismissAllowingStateLoss()
                                } else {
                                    binding.ivBg.visibility = View.VISIBLE
                                }
                            }
                        }
                        "2" -> {
                            // Same counting as "1", except the step-two layout is already visible.
                            if (isFinish) {
                                totalAdCount--

                                if (totalAdCount >= 1) {
                                    binding.tvAdCount.text = totalAdCount.toString()

                                    binding.ivBg.visibility = View.VISIBLE
                                } else {
                                    block?.invoke(true)
                                    dismissAllowingStateLoss()
                                }
                            } else {
                                if (totalAdCount == 1) {
                                    block?.invoke(true)
                                    dismissAllowingStateLoss()
                                } else {
                                    binding.ivBg.visibility = View.VISIBLE
                                }
                            }
                        }
                    }

                }
            })
        } catch (e: Exception) {
            // Any failure while setting up or starting the ad still completes the dialog with
            // true.
            e.printStackTrace()
            block?.invoke(true)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Builder-style setter that returns this, so it can be chained before showing.
     */
    fun setBtnCallBack(block: (result: Boolean) -> Unit): RewardUnlockDramaDialog {
        this.block = block
        return this
    }


    override fun getLayoutId(): Int {
        return R.layout.dialog_reward_unlock_drama
    }

    override fun cancelable(): Boolean {
        return false
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Runs on every dismissal here. With the flag equal to 1, the generic top image is restored;
     * otherwise both images are cleared.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        if (DataStoreManager.getGlobalConfig().withdrawal_page_layer_show_flag == 1) {
            XAdManager.flowPicByLeftTop = RawDrawable().apply {
                this.setImageResource(R.drawable.raw_icon_ad_top_flow)
            }.drawable()
            XAdManager.flowPicByCenter = null
        } else {
            XAdManager.flowPicByLeftTop = null
            XAdManager.flowPicByCenter = null
        }
        // The sizes set before the ad are cleared whatever the flag value.
        XAdManager.flowPicSizeByCenter = null
        XAdManager.flowPicSizeByLeftTop = null
    }
}
