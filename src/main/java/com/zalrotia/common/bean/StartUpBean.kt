package com.zalrotia.common.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.zalrotia.xadv4.bean.AdInitConfig
import kotlinx.android.parcel.Parcelize

/**
 * App启动接口相关配置信息
 */

@Keep
@Parcelize
class StartUpBean : Parcelable {
    var user: UserInfo? = null
    var adConfigData: AdInitConfig? = null
    var adOtherConfigData: String? = null
    /**
     * Defaults to 0, so a bean without this value counts as a new user.
     */
    var registerTime: Long = 0//注册时长，0为新用户
    var showAdFlag: Int? = 1//是否请求广告， 1 请求 0 不请求 默认请求
}
