/*
 * Shows a non-cancelable, full-height queue dialog with a random queue number and two choices,
 * "speed up" or "straight through". Each choice records a track event, plays the ad type named in
 * the stored new-user config, and then opens a follow-up dialog. initView fills in the text and
 * can start a countdown that picks the speed choice by itself when it ends. Both buttons cancel
 * that countdown first. clickType is shared state: it is set before clickPlayAd runs, and
 * saveNextStepFlag and showNextDialog read it again to pick the step flag and the next dialog.
 */
package com.zalrotia.hlvideo.ui.dialog

import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.zalrotia.coconutslap.R
import com.zalrotia.common.ad.AdManager
import com.zalrotia.common.ad.RewardAdBean
import com.zalrotia.common.ad.SecondSplashAdDialog
import com.zalrotia.common.base.MBBaseDialog
import com.zalrotia.common.bean.AMSecondLevel
import com.zalrotia.common.databinding.DialogWaitVideoBinding
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.common.util.TimeUtil
import com.zalrotia.common.util.TrackUtil
import com.xtheme.base.setHtmlText
import com.xy.common.ext.debugLog
import com.xy.xframework.extensions.getScreenWidthDp
import com.xy.xframework.extensions.setSelfSingleClick
import kotlinx.coroutines.Job
import kotlin.random.Random

class WaitVideoDialog : MBBaseDialog<DialogWaitVideoBinding>() {

    /**
     * The countdown job. Either button cancels it so its end callback cannot start a second ad
     * after a manual click.
     */
    private var timeJob: Job? = null
    /**
     * clickPlayAd and saveNextStepFlag treat any value other than 2 like 1, but showNextDialog
     * treats any value other than 1 like 2.
     */
    var clickType: Int = 1//1不限倍速 2通关直达

    /**
     * autoClick only changes the tracked status ("2" when true, "1" when false) on the speed path;
     * the straight path always tracks "3".
     */
    private fun clickPlayAd(autoClick: Boolean = false) {
        // adType is null when the config bean is missing, which falls to the else branch and opens
        // the next dialog with no ad.
        val adType: Int? = if (clickType == 2) {
            TrackUtil.itemClick(
                "line_up_click",
                AMSecondLevel().apply { line_click_status = "3" }
            )
            DataStoreManager.newUserDialogConfigBean?.lineUpPopStraightFirstAdType//通关直达弹窗广告类型
        } else {
            TrackUtil.itemClick(
                "line_up_click",
                AMSecondLevel().apply { line_click_status = if (autoClick) "2" else "1" }
            )
            DataStoreManager.newUserDialogConfigBean?.lineUpPopSpeedFirstAdType//加速一次排队广告类型
        }
        debugLog("clickPlayAd clickType = ${clickType},adType= ${adType}","WaitDialog")
        // Checked before any requireActivity call, which would throw when detached; the dialog
        // just closes and no next dialog opens.
        if (activity == null) {
            dismissAllowingStateLoss()
            return
        }
        // 1 and 4 both show an interstitial and pass adType == 1 as the flag; 2 plays a rewarded
        // video; 3 shows the splash dialog. Any other value skips the ad.
        when (adType) {
            1, 4 -> {
                AdManager.showInsertAd(
                    requireActivity(),
                    "新用户链路-排队弹窗-插屏",
                    adType == 1,
                    null,
                    null,
                    0,
                    {
                        // The step flag is saved only when the show callback reports true; the
                        // other callback moves on to the next dialog.
                        if (it) {
                            saveNextStepFlag()
                        }
                    },
                    {
                        showNextDialog()
                    }
                )
            }

            2 -> {
                AdManager.playRewardAdV2(
                    RewardAdBean(requireActivity()).apply {
                        bizAdType = "199"
                        trackAdName = "新用户链路-排队弹窗-激励视频"
                        showFailToast = false
                        onAdShow = {
                            if (it) saveNextStepFlag()
                        }
                        onAdResult = {
                            showNextDialog()
                        }
                    }
                )
            }

            3 -> {
                SecondSplashAdDialog().apply {
                    arguments = Bundle().apply {
                        putString("adName", "新用户链路-排队弹窗-开屏")
                        putString("fromType", "WaitVideoDialog")
                        putString("adTime", "1")
                    }
                    setBtnCallBack {
                        showNextDialog()
                    }
                    setAdShowCallBack {
                        if (it) saveNextStepFlag()
                    }
                }.show(requireActivity())
            }

            else -> showNextDialog()
        }
    }

    /**
     * Writes the modified bean back to DataStoreManager. If the bean is null, null is assigned and
     * no step is recorded.
     */
    private fun saveNextStepFlag() {
        DataStoreManager.newUserDialogConfigBean =
            DataStoreManager.newUserDialogConfigBean?.apply {
                dialogStepShow = if (clickType == 2) "showStraightOne" else "showLineUpTwo"
            }
    }

    private fun showFeedAd() {
        val act = activity ?: return
        // The screen width in dp is truncated to an Int before it is passed as the feed ad width.
        val screenWidth = getScreenWidthDp(act).toInt()
        AdManager.insertFeedAd(
            act,
            binding.a,
            "新用户链路-排队弹窗-信息流",
            widthDp = screenWidth
        )
    }

    /**
     * Saves the step flag again whether or not an ad was shown. The dialog is dismissed even when
     * the activity is gone and no next dialog opens.
     */
    private fun showNextDialog() {
        if (activity != null) {
            if (clickType == 1) {
                saveNextStepFlag()
                WaitSpeedDialog()
                    .show(requireActivity())
            } else {
                saveNextStepFlag()
                WaitThroughDialog()
                    .show(requireActivity())
            }
        }
        dismissAllowingStateLoss()
    }

    override fun initView() {
        super.initView()
        showFeedAd()
        binding.m.text =
            "剧名「${DataStoreManager.newUserVideoDataBean?.videoTitle ?: ""}」"

        // nextInt has an exclusive upper bound, so num is 128 to 199. For 157, the three digit
        // views get 1, 5 and 7, so the first digit is always 1.
        val num = Random(System.currentTimeMillis()).nextInt(128, 200)
        DataStoreManager.waitVideoNum = num
        binding.i.text = "${num / 100}"
        binding.j.text = "${(num % 100) / 10}"
        binding.k.text = "${num % 10}"
        TrackUtil.itemShow("line_up_show")

        // A separate generator seeded from the clock gives 5 to 10 as the promised position.
        DataStoreManager.waitVideoNum2 = Random(System.currentTimeMillis()).nextInt(5, 11)

        // With num 157 and position 7, the text reads "exceed 150 people" and "position 7".
        binding.l.setHtmlText(
            "新用户享<b>插队福利</b>，加速可超${num - DataStoreManager.waitVideoNum2}人，预计<br/>" +
                    "排至<b><font color='#FF34B9'>第${DataStoreManager.waitVideoNum2}位</font></b>"
        )

        // A missing config or a value of 0 or less disables the countdown and the auto click.
        val adTime = DataStoreManager.newUserDialogConfigBean?.lineUpPopSpeedPopCountDown ?: 0L
        if (adTime > 0) {
            lifecycleScope.launchWhenResumed {
                timeJob?.cancel()
                // On end the label loses its seconds, clickType is forced to 1 and
                // clickPlayAd(true) tracks an automatic click.
                timeJob = TimeUtil.countDown(
                    adTime,
                    second = {
                        binding.f.text = "加速排队(${it}s)"
                    },
                    end = {
                        binding.f.text = "加速排队"
                        clickType = 1
                        clickPlayAd(true)
                    },
                    lifecycle = lifecycleScope
                )
            }
        }
        // Clicks within 1000 ms of each other are ignored, which prevents double ad requests.
        binding.b.setSelfSingleClick(1000) {
            timeJob?.cancel()
            clickType = 1
            clickPlayAd()
        }
        binding.c.setSelfSingleClick(1000) {
            timeJob?.cancel()
            clickType = 2
            clickPlayAd()
        }
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun cancelable(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_wait_video
    }
}
