/*
 * Serves one circle-verification reward video. A show result or a close hides the page's loading
 * dialog. Successful shows and clicks go to tracking with the reward-video show count, and the
 * close also calls InsertAdShowUtils.reset. The caller passes in the adReward holder, so it can
 * also read the granted reward from there.
 */
package com.zalrotia.common.ad

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.common.base.MBBaseActivity
import com.zalrotia.common.util.InsertAdShowUtils
import com.zalrotia.common.util.TrackUtil
import com.zalrotia.xadv4.bean.GainRewardBean
import com.zalrotia.xadv4.iloadad.IAdLoadListener
import com.zalrotia.xadv4.manage.XAdDataStoreManager
import com.xy.common.ext.debugLog

import kotlin.jvm.internal.Ref

/**
 * desc   : 穿山甲圈选验证激励视频加载监听
 *
 * onShow gets the show result. The reward the server grants on verification goes to callback
 * once, after the ad is closed, whichever of the close and the verification comes first.
 */
class CircleVerifyAdLoadCallback(
    private val onShow: ((Boolean) -> Unit)?,
    private val activity: MBBaseActivity<*, *>,
    private val bizParams: String?,
    private val callback: ((GainRewardBean) -> Unit)?,
    private val adReward: Ref.ObjectRef<GainRewardBean>
) : IAdLoadListener {

    /**
     * Set only by onAdClosed; until then, a verified reward waits in adReward.
     */
    private var isClose = false

    /**
     * Stops a second delivery when onRewardVerify and onAdClosed both reach sendReward, or when
     * verification fires again after the close.
     */
    private var rewardSent = false

    override fun onShow(
        adType: Int,
        result: Boolean,
        adId: String?,
        adPrimeName: String?,
        ecpmInfo: MediationAdEcpmInfo?,
        errorCode: String?,
        errorMsg: String?
    ) {
        activity.dismissLoading()
        if (result) {
            TrackUtil.adShow(
                null,
                null,
                null,
                null,
                adId,
                adPrimeName,
                "激励视频广告",
                null,
                XAdDataStoreManager.adShowTime.rewardVideoAd,
                bizParams,
                ecpmInfo
            )
        } else {
            // The message from ecpmInfo wins over errorMsg when both are present.
            debugLog("圈选验证激励视频 展示失败: ${ecpmInfo?.errorMsg ?: errorMsg}", "adLoad")
        }
        // onShow gets the result on success and on failure alike, after tracking or logging.
        onShow?.invoke(result)
    }

    override fun onAdClick(
        adType: Int,
        adId: String?,
        codeBits: String?,
        adPrimeName: String?,
        ecpmInfo: MediationAdEcpmInfo?
    ) {
        TrackUtil.adClick(
            null,
            null,
            null,
            null,
            adId,
            adPrimeName,
            "激励视频广告",
            null,
            XAdDataStoreManager.adShowTime.rewardVideoAd,
            bizParams,
            ecpmInfo
        )
    }

    override fun onRewardVerify(result: GainRewardBean?, toastMsg: String?) {
        debugLog("圈选验证激励视频 验证结果: $result, $toastMsg", "adLoad")
        // Only the first granted reward is kept.
        if (result != null && adReward.element == null) {
            adReward.element = result
        }
        // Verification may arrive after the close; then the reward goes out here, and if the ad is
        // still open, this call does nothing.
        sendReward()
    }

    override fun onAdClosed() {
        isClose = true
        activity.dismissLoading()
        // When verification came first, the reward goes out here: verify stores it and waits on
        // isClose, then close sets isClose and delivers.
        sendReward()
        InsertAdShowUtils.reset()
    }

    private fun sendReward() {
        val reward: GainRewardBean? = adReward.element
        // Because adReward is shared, a reward already in the caller's holder is delivered even if
        // this ad's verification returns null.
        if (isClose && reward != null && !rewardSent) {
            rewardSent = true
            callback?.invoke(reward)
        }
    }
}
