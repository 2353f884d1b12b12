/*
 * Drives one rewarded video ad and turns its callbacks into a single AdResult for the caller.
 * onRewardVerify and onAdClosed may arrive in either order. They coordinate through the isArrive
 * and isClose flags, which the caller holds in Ref objects. Whichever of the two sees both flags
 * set dismisses loading, may show a failure toast, and delivers the result. A failed show delivers
 * the result at once. Clearing bean.onAdResult after each delivery stops a later callback from
 * sending the result again.
 */
package com.zalrotia.common.ad

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.common.base.IAdLoading
import com.zalrotia.common.bean.AdResult
import com.zalrotia.common.util.DynamicDataListUtils
import com.zalrotia.common.util.InsertAdShowUtils
import com.zalrotia.common.util.TrackUtil
import com.zalrotia.xadv4.bean.GainRewardBean
import com.zalrotia.xadv4.iloadad.IAdLoadListener
import com.zalrotia.xadv4.manage.PreloadAdManager
import com.zalrotia.xadv4.manage.XAdDataStoreManager
import com.xtheme.ext.isNull
import com.xy.common.ext.debugLog

import common.util.toast.ToastUtil

import kotlinx.coroutines.Job

import kotlin.jvm.internal.Ref

class RewardAdLoadListener(
    private val bean: RewardAdBean,
    private val adResult: AdResult,
    private val loadingJob: Ref.ObjectRef<Job?>,
    private val isClose: Ref.BooleanRef,
    private val isArrive: Ref.BooleanRef,
) : IAdLoadListener {
    /**
     * This flag is set together with gainBean on the first non-null reward only, so later rewards
     * do not replace gainBean.
     */
    var rewardVerified = false

    var gainBean: GainRewardBean? = null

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
            bean.trackAdName ?: adPrimeName,
            "",
            PreloadAdManager.preLoadRewardAd?.orderNo,
            XAdDataStoreManager.adShowTime.rewardVideoAd,
            bean.bizParams,
            ecpmInfo
        )
    }

    override fun onAdClosed() {
        // The flag is recorded before the check below. A reward that arrives later can then see
        // that the ad is closed and deliver the result itself.
        isClose.element = true
        //如果已经 触发了奖励发放，那么直接在关闭的时候消除弹框。
        if (isArrive.element) {
            (bean.activity as? IAdLoading)?.updateLoading(dismiss = true)
            debugLog("激励视频广告 准备发送结果事件: $adResult", "adLoad")
            // A null result means no reward was granted, so msg holds the reason that
            // onRewardVerify set.
            if (adResult.result == null && bean.showFailToast) {
                ToastUtil.show(adResult.msg)
            }
            bean.onAdResult?.invoke(adResult)
            // Clearing the lambda keeps onRewardVerify or a later close from invoking it a second
            // time.
            bean.onAdResult = null
        }

        //回调关闭
        bean.onAdClose?.invoke(gainBean != null)
        InsertAdShowUtils.reset()
    }

    /**
     * While the ad loads, this shows the loading state with an empty message and 1000L. Only
     * activities that implement IAdLoading are affected.
     */
    override fun onAdLoad() {
        (bean.activity as? IAdLoading)?.updateLoading("", 1000L)
    }

    override fun onRewardVerify(
        result: GainRewardBean?,
        toastMsg: String?
    ) {
        // This is set before the check below, so the check passes exactly when the ad has already
        // been closed.
        isArrive.element = true
        adResult.result = result
        adResult.msg = when (result) {
            // With no reward, the default text replaces toastMsg when toastMsg.isNull() holds.
            // With a reward, msg is cleared.
            null -> if (toastMsg.isNull()) "完整看完广告后才可获得奖励" else toastMsg
            else -> null
        }
        debugLog("$adResult ，result = $result", "adLoad")
        //接收到 了激励，且 已经 关闭弹窗 ，那么关闭 页面
        if (isArrive.element && isClose.element) {
            (this.bean.activity as? IAdLoading)?.updateLoading(dismiss = true)
            debugLog("激励视频广告 准备发送结果事件: $adResult", "adLoad")
            if (adResult.result == null && this.bean.showFailToast) {
                ToastUtil.show(adResult.msg)
            }
            this.bean.onAdResult?.invoke(adResult)
            this.bean.onAdResult = null
        }
        // gainBean is non-null only after a real reward. That is the value onAdClosed reports to
        // onAdClose.
        if (result != null) {
            if (!rewardVerified) {
                gainBean = result
                rewardVerified = true
            }
        }
        // This is assigned on every verify, so a null result, or one without popup data, sets the
        // flag back to false.
        DynamicDataListUtils.hasAnimationDialogWillShow = result?.havePopupDataList == true
    }

    override fun onShow(
        adType: Int,
        result: Boolean,
        adId: String?,
        adPrimeName: String?,
        ecpmInfo: MediationAdEcpmInfo?,
        errorCode: String?,
        errorMsg: String?
    ) {
        // After this line, adLoadFail and resultAdShowed always hold opposite values.
        bean.adLoadFail = !result

        // The ecpm info's error message takes precedence over the errorMsg argument. If both are
        // null, the failure message below becomes an empty string.
        val errMsg: String? = ecpmInfo?.errorMsg ?: errorMsg

        (bean.activity as? IAdLoading)?.updateLoading(dismiss = true)
        debugLog("${XAdDataStoreManager.adShowTime.rewardVideoAd}", "adLoad")
        bean.resultAdShowed = result
        if (result) {
            TrackUtil.adShow(
                null,
                null,
                null,
                null,
                adId,
                bean.trackAdName ?: adPrimeName,
                "",
                PreloadAdManager.preLoadRewardAd?.orderNo,
                XAdDataStoreManager.adShowTime.rewardVideoAd,
                bean.bizParams,
                ecpmInfo
            )
            // On success, msg is only set here. The result is sent later, by whichever of close or
            // reward verify completes the pair.
            adResult.msg = "广告展示成功"
        } else {
            //广告展示失败
            adResult.msg = errMsg ?: ""
            debugLog("激励视频广告 准备发送异常事件: $adResult", "adLoad")
            // A failed show delivers the result immediately, without waiting for close or reward.
            // The lambda is cleared afterwards so those callbacks cannot send it again.
            bean.onAdResult?.invoke(adResult)
            bean.onAdResult = null
            if (bean.showFailToast) {
                ToastUtil.show(adResult.msg)
            }
        }
        bean.onAdShow?.invoke(result)
        // The caller's loading job is cancelled once the show outcome is known, whether the show
        // succeeded or failed. A null job is skipped.
        loadingJob.element?.cancel()

    }
}
