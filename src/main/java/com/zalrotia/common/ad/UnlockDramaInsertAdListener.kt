/*
 * Handles the interstitial ad shown from the drama unlock popup. onShow records the ad id and eCPM
 * info in shared Ref holders and hides the activity's loading indicator. On success it counts the
 * show in DataStoreManager and logs it. A failed show or a close calls back to the caller.
 * onAdClosed uses the stored holders to log the close and then resets InsertAdShowUtils. All
 * tracking calls use the same fixed ad name and the insertAd show time.
 */
package com.zalrotia.common.ad

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.common.base.MBBaseActivity
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.common.util.InsertAdShowUtils
import com.zalrotia.common.util.TrackUtil
import com.zalrotia.hlvideo.ui.drama.detail.DramaDetailActivity
import com.zalrotia.xadv4.iloadad.IAdLoadListener
import com.zalrotia.xadv4.manage.XAdDataStoreManager

import kotlin.jvm.internal.Ref

class UnlockDramaInsertAdListener(
    private val activity: MBBaseActivity<*, *>,
    private val callback: (() -> Unit)?,
    private val mAdId: Ref.ObjectRef<String?>,
    private val mediationAdEcpmInfo: Ref.ObjectRef<MediationAdEcpmInfo?>
) : IAdLoadListener  {
    override fun onShow(
        adType: Int,
        success: Boolean,
        adId: String?,
        adPrimeName: String?,
        mediationAdEcpmInfo: MediationAdEcpmInfo?,
        errorCode: String?,
        errorMsg: String?
    ) {
        this.mAdId.element = adId
        this.mediationAdEcpmInfo.element = mediationAdEcpmInfo
        // Hidden on both outcomes, so the loading state ends whether or not the ad showed.
        activity.dismissLoading()
        if (success) {
            // Counts successful unlock-flow shows only; a failed attempt leaves the count
            // unchanged.
            DataStoreManager.showInsertAdNumForUnlock += 1
            if (activity is DramaDetailActivity) {
                // Drama context comes from DramaDetailActivity; a missing mDramaBean sends the id
                // as the text "null".
                TrackUtil.adShow(
                    activity.needUnLockIndex.toString(),
                    activity.mDramaBean?.id.toString(),
                    activity.mDramaBean?.title,
                    activity.sourceType,
                    adId,
                    "短剧解锁弹窗点击按钮随机触发广告--插屏广告",
                    "插屏广告",
                    null,
                    XAdDataStoreManager.adShowTime.insertAd,
                    null,
                    mediationAdEcpmInfo
                )
            } else {
                TrackUtil.adShow(
                    null,
                    null,
                    null,
                    null,
                    adId,
                    "短剧解锁弹窗点击按钮随机触发广告--插屏广告",
                    "插屏广告",
                    null,
                    XAdDataStoreManager.adShowTime.insertAd,
                    null,
                    mediationAdEcpmInfo
                )
            }
        } else {
            // On failure the caller resumes at once instead of waiting for a close.
            callback?.invoke()
        }
    }

    override fun onAdClosed() {
        activity.dismissLoading()
        // The callback runs on a close as well as on a failed show, so the caller resumes its flow
        // in either case.
        callback?.invoke()
        // Uses the id and eCPM info captured by onShow, so it depends on onShow having run first.
        TrackUtil.adClose(mAdId.element,"短剧解锁弹窗点击按钮随机触发广告--插屏广告", null, mediationAdEcpmInfo.element)
        InsertAdShowUtils.reset()
    }

    override fun onAdClick(
        adType: Int,
        adId: String?,
        codeBits: String?,
        adPrimeName: String?,
        mediationAdEcpmInfo: MediationAdEcpmInfo?
    ) {
        if (activity is DramaDetailActivity) {
            // Clicks are logged with the same fields as shows but change neither the show counter
            // nor the callback.
            TrackUtil.adClick(
                activity.needUnLockIndex.toString(),
                activity.mDramaBean?.id.toString(),
                activity.mDramaBean?.title,
                activity.sourceType,
                adId,
                "短剧解锁弹窗点击按钮随机触发广告--插屏广告",
                "插屏广告",
                null,
                XAdDataStoreManager.adShowTime.insertAd,
                null,
                mediationAdEcpmInfo
            )
        } else {
            TrackUtil.adClick(
                null,
                null,
                null,
                null,
                adId,
                "短剧解锁弹窗点击按钮随机触发广告--插屏广告",
                "插屏广告",
                null,
                XAdDataStoreManager.adShowTime.insertAd,
                null,
                mediationAdEcpmInfo
            )
        }
    }
}
