/*
 * Resolves app identity values, letting values stored by the developer tools override the built-in
 * resources.
 */
package com.zalrotia.common.manager

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment
import com.zalrotia.coconutslap.R
import com.zalrotia.common.ext.appContext
import com.xy.trackInstall.TrackInstallDataStoreManager

/**
 * 渠道、应用标识等应用信息
 */
object AppManager {

    /**
     * 开发工具设置的自定义渠道优先
     */
    val channel: String
        get() = DataStoreManager.customChannel.ifEmpty { appContext.getString(R.string.app_channel) }

    val appKey: String
        get() = appContext.getString(R.string.app_key)

    val trackUploadAddress: String
        get() = NetServiceManager.domain.trimEnd('/') + "/api/track/upload"

    /**
     * 聚合广告的用户分组，未分组
     */
    val mediationConfigUserInfoForSegment: MediationConfigUserInfoForSegment? = null

    /**
     * 开发工具设置的自定义归因渠道优先，其次为归因结果，最后为渠道
     */
    fun getTrackChannel(): String =
        DataStoreManager.customTrackChannel.ifEmpty { TrackInstallDataStoreManager.getTrackChannel() ?: channel }
}
