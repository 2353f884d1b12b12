/*
 * Shared view model of the bottom tabs. It loads a page's secondary dialogs into funDialogList for
 * the tab to observe, and it fetches circle task info as a direct suspend call.
 */
package com.zalrotia.common.ui.main.tab

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.zalrotia.common.base.MBBaseViewModel
import com.zalrotia.common.bean.FunDialogBean
import com.zalrotia.common.ext.request
import com.zalrotia.common.network.Request
import com.zalrotia.hlvideo.bean.CircleTaskInfoBean

/**
 * 底部 tab 页面的 ViewModel
 */
open class TabViewModel(application: Application) : MBBaseViewModel(application) {

    val funDialogList = MutableLiveData<List<FunDialogBean>?>()

    /**
     * 请求页面的副弹窗
     */
    fun getFunDialogList(pageCode: String) {
        // Errors show no toast, and the list is set to whatever the request passes, null included.
        Request.getFunDialogList(pageCode).request(viewModel = this, showToast = false) { funDialogList.value = it }
    }

    /**
     * 圆环任务信息，失败时为 null
     */
    suspend fun getCircleTaskInfo(): CircleTaskInfoBean? =
        runCatching { Request.getCircleTaskInfo().invoke() }.getOrNull()?.takeIf { it.isSuccess() }?.data
}
