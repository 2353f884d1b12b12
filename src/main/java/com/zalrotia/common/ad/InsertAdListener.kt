/*
 * Listens to one interstitial ad and reports its events. onShow stores the ad id and eCPM info in
 * caller-supplied Ref holders, passes the success flag to showCallback, and logs a show event on
 * success. onAdClosed reads those holders back to log the close. resultCallback gets false when
 * showing fails and true when the ad closes. Tracking carries drama context only inside a
 * DramaDetailActivity, and isFullScreen picks which stored show time is reported.
 */
package com.zalrotia.common.ad

import androidx.fragment.app.FragmentActivity

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.common.util.InsertAdShowUtils
import com.zalrotia.common.util.TrackUtil
import com.zalrotia.hlvideo.ui.drama.detail.DramaDetailActivity
import com.zalrotia.xadv4.iloadad.IAdLoadListener
import com.zalrotia.xadv4.manage.XAdDataStoreManager

import kotlin.jvm.internal.Ref

/**
 * The Ref holders are shared with whoever builds this listener, so values written in onShow are
 * visible to that caller as well as to onAdClosed.
 */
class InsertAdListener(
    private val mAdId: Ref.ObjectRef<String?>,
    private val mediationAdEcpmInfo: Ref.ObjectRef<MediationAdEcpmInfo?>,
    private val showCallback: ((success: Boolean) -> Unit)?,
    private val activity: FragmentActivity,
    private val adName: String?,
    private val isFullScreen: Boolean,
    private val resultCallback: ((state: Boolean) -> Unit)?
) : IAdLoadListener {

    override fun onShow(
        adType: Int,
        success: Boolean,
        adId: String?,
        adPrimeName: String?,
        mediationAdEcpmInfo: MediationAdEcpmInfo?,
        errorCode: String?,
        errorMsg: String?
    ) {
        // Written on every show, failed or not, and onAdClosed relies on it; a close without an
        // earlier onShow reports whatever the holders already held.
        this.mAdId.element = adId
        this.mediationAdEcpmInfo.element = mediationAdEcpmInfo
        showCallback?.invoke(success)
        if (success) {
            if (activity is DramaDetailActivity) {
                // mDramaBean?.id.toString() yields the text "null" when there is no drama bean,
                // while the title stays null.
                TrackUtil.adShow(
                    activity.needUnLockIndex.toString(),
                    activity.mDramaBean?.id.toString(),
                    activity.mDramaBean?.title,
                    activity.sourceType,
                    adId,
                    adName,
                    "插屏广告",
                    null,
                    if (isFullScreen) XAdDataStoreManager.adShowTime.insertFullScreenAd else XAdDataStoreManager.adShowTime.insertAd,
                    null,
                    mediationAdEcpmInfo
                )
            } else {
                // Outside the drama detail screen, the four drama fields are sent as null.
                TrackUtil.adShow(
                    null,
                    null,
                    null,
                    null,
                    adId,
                    adName,
                    "插屏广告",
                    null,
                    if (isFullScreen) XAdDataStoreManager.adShowTime.insertFullScreenAd else XAdDataStoreManager.adShowTime.insertAd,
                    null,
                    mediationAdEcpmInfo
                )
            }
        } else {
            // Only a failed show reports false here; a successful show reports nothing until the
            // close.
            resultCallback?.invoke(false)
        }
    }

    override fun onAdClosed() {
        // Invoked before close tracking and InsertAdShowUtils.reset, so the caller learns of the
        // close first.
        resultCallback?.invoke(true)
        TrackUtil.adClose(mAdId.element, adName, null, mediationAdEcpmInfo.element)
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
            // Click tracking mirrors the show branch but uses the eCPM info passed to this call,
            // not the stored holder.
            TrackUtil.adClick(
                activity.needUnLockIndex.toString(),
                activity.mDramaBean?.id.toString(),
                activity.mDramaBean?.title,
                activity.sourceType,
                adId,
                adName,
                "插屏广告",
                null,
                if (isFullScreen) XAdDataStoreManager.adShowTime.insertFullScreenAd else XAdDataStoreManager.adShowTime.insertAd,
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
                adName,
                "插屏广告",
                null,
                if (isFullScreen) XAdDataStoreManager.adShowTime.insertFullScreenAd else XAdDataStoreManager.adShowTime.insertAd,
                null,
                mediationAdEcpmInfo
            )
        }
    }
}
