/*
 * Shows a full-height dialog that animates a progress bar and then offers a cash amount, either
 * claimed directly or doubled by watching an ad. initView reads the stored new-user config, sets
 * the texts, and wires three buttons. Once the bar reaches 30, a countdown starts that runs the ad
 * flow by itself if the user has not tapped. onlyCall and showRewardDialog both request bonus info
 * and share callFlag, so only the first of them sends a request. A successful ad, or the countdown
 * starting, writes the next step back into the stored config.
 */
package com.zalrotia.hlvideo.ui.drama.detail.fake

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.zalrotia.coconutslap.R
import com.zalrotia.common.ad.AdManager
import com.zalrotia.common.ad.RewardAdBean
import com.zalrotia.common.ad.SecondSplashAdDialog
import com.zalrotia.common.base.MBBaseDialog
import com.zalrotia.common.bean.AMSecondLevel
import com.zalrotia.common.databinding.DialogRewardLoadingBinding
import com.zalrotia.common.ext.request
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.common.network.Request
import com.zalrotia.common.util.itemClick
import com.zalrotia.common.util.itemShow
import com.zalrotia.hlvideo.bean.AdDialogConfigBeanV2
import com.zalrotia.hlvideo.ui.dialog.WaitVideoDialog
import com.zalrotia.common.util.TimeUtil
import com.xy.xframework.extensions.setSelfSingleClick
import kotlinx.coroutines.Job

class RewardLoadingDialog : MBBaseDialog<DialogRewardLoadingBinding>() {

    /**
     * Lazy, so the stored config is read once per dialog instance; later writes to
     * DataStoreManager are not seen here.
     */
    private val mConfigBean: AdDialogConfigBeanV2? by lazy {
        DataStoreManager.newUserDialogConfigBean
    }

    /**
     * Set by whichever request method runs first and never reset, so each instance sends at most
     * one bonus request.
     */
    private var callFlag = false

    var job: Job? = null

    /**
     * Plain-claim path: requests with "0". On error it dismisses and opens WaitVideoDialog; on
     * success it only dismisses. The click event with status "3" is logged only when the guard is
     * passed.
     */
    fun onlyCall() {
        synchronized(this) {
            if (callFlag) return
            callFlag = true
        }
        Request.getBonusPopInfo("6", "0").request(false, onError = {
            dismissDialog()
            WaitVideoDialog().show()
        }) {
            dismissDialog()
        }
        itemClick(AMSecondLevel().apply { money_click_status = "3" },"add_money_click")
    }
    /**
     * Reads the stored bean, sets dialogStepShow and writes it back; if nothing is stored, null is
     * written back, because apply is skipped on null.
     */
    fun saveNextStepFlag(){
        DataStoreManager.newUserDialogConfigBean = DataStoreManager.newUserDialogConfigBean?.apply {
            dialogStepShow = "showLineUpOne"
        }
    }
    /**
     * Reward path used after an ad: requests with "1" and records the next step on both success
     * and error; an error also opens WaitVideoDialog.
     */
    fun showRewardDialog() {
        synchronized(this) {
            if (callFlag) return
            callFlag = true
        }
        Request.getBonusPopInfo("6", "1").request(false, onError = {
            dismissDialog()
            saveNextStepFlag()
            WaitVideoDialog().show()
        }) {
            dismissDialog()
            saveNextStepFlag()
        }
    }


    override fun initView() {
        super.initView()

        // Falls back to 5 when the config is missing or the field is not an integer, e.g. "8"
        // gives 8, "abc" gives 5.
        val coin = mConfigBean?.compensatePopDiamondRmb?.toIntOrNull() ?: 5
        binding.l.text = coin.toString()
        binding.k.text = "只领${coin}元"

        val adType = mConfigBean?.compensatePopAdType
        val countDownTime = mConfigBean?.compensatePopCountDown ?: 3L
        // Title of the list entry whose code equals videoCode; if no entry matches, the brackets
        // stay empty.
        val videoName =
            mConfigBean?.videoDataList?.find { it.code == mConfigBean?.videoCode }?.videoTitle


        binding.j.text = "「${videoName ?: ""}」"
        // 提供观看广告的回调给计数小于0的地方，和点击事件
        var dialogBtnCallback: (() -> Unit)? = {
            when (adType) {
                "3" -> {
                    //开屏
                    val dialog = SecondSplashAdDialog()
                    val args = Bundle()
                    args.putString("adName", "新用户链路-现金补偿弹窗-开屏")
                    args.putString("adTime", "1")
                    dialog.arguments = args
                    // If the ad failed to show, onlyCall is posted to the root view; if it showed,
                    // the next step is saved. The button callback then requests the reward.
                    dialog.setAdShowCallBack {
                        if (!it) {
                            binding.root.post {
                                //广告展示失败时按只领处理
                                onlyCall()
                            }
                        } else {
                            //只有成功才是下一步弹窗
                            saveNextStepFlag()
                        }
                    }.setBtnCallBack {
                        showRewardDialog()
                    }.show()
                }
                "1", "4" -> {
                    // Type "1" shows a full-screen ad and type "4" a half-screen one; the tracking
                    // name suffix follows the same choice.
                    AdManager.showInsertAd(
                        requireActivity(),
                        "新用户链路-现金补偿弹窗-${if (adType == "1") "插全屏" else "半插屏"}",
                        isFullScreen = adType == "1",
                        showCallback = {
                            if (!it) {
                                binding.root.post {
                                    //广告展示失败时按只领处理
                                    onlyCall()
                                }
                            } else {
                                saveNextStepFlag()
                            }
                        },
                        resultCallback = {
                            showRewardDialog()
                        }
                    )
                }
                "2" -> {
                    //激励视频
                    AdManager.playRewardAdV2(
                        RewardAdBean(requireActivity()).apply {
                            this.bizAdType = "199"
                            this.trackAdName = "新用户链路-现金补偿弹窗-激励视频"
                            // No toast on failure; a failed show falls through to onlyCall below.
                            showFailToast = false
                            onAdShow =  {
                                if (!it) {
                                    binding.root.post {
                                        //广告展示失败时按只领处理
                                        onlyCall()
                                    }
                                } else {
                                    //只有成功才是下一步弹窗
                                    saveNextStepFlag()
                                }
                            }
                            // Closing the ad always requests the reward, whether or not onAdShow
                            // reported success.
                            onAdClose =  {
                                showRewardDialog()
                            }
                        }
                    )
                }

                else -> {
                    // Null or unknown ad type: no bonus request is sent, but the next step is
                    // still saved.
                    dismissDialog()
                    WaitVideoDialog().show()
                    saveNextStepFlag()
                }
            }
            itemClick(AMSecondLevel().apply { money_click_status = "2" },"add_money_click")
        }


        // Clearing dialogBtnCallback after its first run means a tap or the countdown end,
        // whichever comes first, starts the ad flow once.
        binding.i.setSelfSingleClick(1000) {
            synchronized(this) {
                dialogBtnCallback?.invoke()
                dialogBtnCallback = null
            }

        }
        binding.k.setSelfSingleClick(1000) {
            onlyCall()
        }


        // Leaves without any request and logs click status "1".
        binding.m.setSelfSingleClick(1000) {
            WaitVideoDialog().show()
            dismissDialog()
            itemClick(AMSecondLevel().apply { money_click_status = "1" },"add_money_click")
        }

        // First phase moves 0 to 30 over 1500 ms; reaching 30 posts a second phase from 30 to 100
        // over 8500 ms, reveals a and m, and starts the countdown.
        binding.b.initValue(0f, 100f)
        binding.b.setProgressValue(30f, 100f, 1500L) {
            if (it >= 30) {
                binding.root.post {
                    binding.b.setProgressValue(100f, 100f, 8500L)
                    binding.a.visibility = View.VISIBLE
                    binding.m.visibility = View.VISIBLE
                    // Each tick shows the remaining count, e.g. "(3s)"; the finish callback
                    // restores the label and runs the ad callback if it is still set.
                    job = TimeUtil.countDown(countDownTime, {
                        binding.i.text = "看广告翻倍提现(${it}s)"
                    }, {
                        binding.i.text = "看广告翻倍提现"
                        synchronized(this) {
                            dialogBtnCallback?.invoke()
                            dialogBtnCallback = null
                        }
                    }, lifecycleScope)

                    // Stores the next step as soon as the countdown starts, independent of any ad
                    // outcome.
                    DataStoreManager.newUserDialogConfigBean = DataStoreManager.newUserDialogConfigBean?.apply {
                        dialogStepShow = "showLineUpOne"
                    }
                }
            }
        }
        // The show event carries the resolved amount, including the fallback of 5.
        itemShow(AMSecondLevel().apply { money_num = coin },"add_money_show")
    }

    override fun cancelable() = false
    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun fitsSystemWindows() = false

    override fun getLayoutId() = R.layout.dialog_reward_loading
}
