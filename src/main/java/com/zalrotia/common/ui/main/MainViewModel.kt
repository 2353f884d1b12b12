/*
 * Main screen's view model: it checks the server for an app update and resets the circle task's
 * daily auto-click counters in local storage.
 */
package com.zalrotia.common.ui.main

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.zalrotia.common.base.MBBaseViewModel
import com.zalrotia.common.bean.UpdateBean
import com.zalrotia.common.ext.request
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.common.network.Request
import com.zalrotia.common.util.TimeUtil

class MainViewModel(application: Application) : MBBaseViewModel(application) {

    val appUpdateData = MutableLiveData<UpdateBean>()

    /**
     * 检查更新：有新版本时更新 appUpdateData，回调是否有更新
     */
    fun getAppUpdate(callback: (Boolean) -> Unit) {
        Request.getAppUpdate().request(viewModel = this, showToast = false, onError = { callback(false) }) { bean ->
            val hasUpdate = bean != null && bean.id > 0
            if (hasUpdate) appUpdateData.value = bean
            callback(hasUpdate)
        }
    }

    /**
     * 清除红包（圆环任务）的自动领取计数，按天重新计算
     */
    fun cleanRedPacketProgress() {
        val today = TimeUtil.getDateDay(System.currentTimeMillis())
        // The day is compared as a yyyy-MM-dd string. A stored day that differs from today's
        // resets both counts, while a second call on the same day keeps them.
        if (DataStoreManager.circleAutoClickCountDayStr != today) {
            DataStoreManager.circleAutoClickCountDayStr = today
            DataStoreManager.circleAutoClickCount = 0
            DataStoreManager.circleAutoClickCount2 = 0
        }
    }
}
