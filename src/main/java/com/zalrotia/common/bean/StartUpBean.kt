package com.zalrotia.common.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.alibaba.fastjson.JSON
import com.zalrotia.xadv4.bean.AdInitConfig
import kotlinx.parcelize.Parceler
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

    // The fields stay out of the constructor (fastjson fills an empty bean), and user and
    // adConfigData are plain beans, so the bean goes through a parcel as its JSON.
    companion object : Parceler<StartUpBean> {
        override fun StartUpBean.write(parcel: Parcel, flags: Int) = parcel.writeString(JSON.toJSONString(this))

        override fun create(parcel: Parcel): StartUpBean = JSON.parseObject(parcel.readString(), StartUpBean::class.java)
    }
}
