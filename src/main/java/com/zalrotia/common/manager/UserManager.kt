/*
 * Keeps the current user in a persisted property and in a LiveData. Reads prefer the LiveData
 * value and fall back to the stored copy, and updates write both.
 */
package com.zalrotia.common.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference
import com.zalrotia.common.bean.UserInfo
import com.zalrotia.common.ext.request
import com.zalrotia.common.network.Request
import com.xy.common.dataStore.DataStoreTools

/**
 * 当前用户
 */
object UserManager {

    private var storedUserInfo by DataStoreTools.MMKVJsonProperty(object : TypeReference<UserInfo>() {}, UserInfo(), "userInfo", "AppJsonStore")

    private val mUserInfoLiveData = MutableLiveData<UserInfo>()

    val userInfoLiveData: LiveData<UserInfo>
        get() = mUserInfoLiveData.apply { if (value == null) value = storedUserInfo }

    fun getUserInfo(): UserInfo = mUserInfoLiveData.value ?: storedUserInfo

    /**
     * A null id gives an empty string, as a null token does below.
     */
    fun getUserID(): String = getUserInfo().id?.toString() ?: ""

    fun getUserToken(): String = getUserInfo().token ?: ""

    fun updateUserInfo(userInfo: UserInfo?) {
        userInfo ?: return
        storedUserInfo = userInfo
        // postValue may be called from any thread, but the LiveData value changes later, on the
        // main thread.
        mUserInfoLiveData.postValue(userInfo)
    }

    fun requestUserInfo() {
        Request.getUserInfo().request(false) { updateUserInfo(it) }
    }
}
