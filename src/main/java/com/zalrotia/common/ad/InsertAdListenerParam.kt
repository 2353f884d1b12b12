package com.zalrotia.common.ad

import androidx.fragment.app.FragmentActivity

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.xadv4.iloadad.IAdLoadListener

import kotlin.jvm.internal.Ref

/**
 * desc   : 插屏广告监听参数：showInsertAd 的请求与 InsertAdListener 共用的值
 */
class InsertAdListenerParam(
    val adId: Ref.ObjectRef<String?>,
    val ecpmInfo: Ref.ObjectRef<MediationAdEcpmInfo?>,
    val showCallback: ((Boolean) -> Unit)?,
    val activity: FragmentActivity,
    val adName: String?,
    val isFullScreen: Boolean,
    val resultCallback: ((Boolean) -> Unit)?
)

/**
 * The interstitial listener for param: it reports show, click and close, and fills the shared
 * adId and ecpmInfo holders.
 */
fun insertAdListener(param: InsertAdListenerParam): IAdLoadListener = InsertAdListener(
    param.adId,
    param.ecpmInfo,
    param.showCallback,
    param.activity,
    param.adName,
    param.isFullScreen,
    param.resultCallback
)
