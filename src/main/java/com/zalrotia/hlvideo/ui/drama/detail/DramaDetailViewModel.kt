/*
 * Wraps the drama detail page's server calls, each started through the shared request extension
 * with this view model as scope. The detail result goes into dramaData for observers. Unlock and
 * favorite results go straight to caller callbacks. The favorite toggle reads
 * DataStoreManager.favoriteDramaList to pick add or remove, and rewrites that map only after the
 * server call succeeds. getCircleTaskInfo instead suspends and returns its result directly.
 */
package com.zalrotia.hlvideo.ui.drama.detail

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.zalrotia.common.base.MBBaseViewModel
import com.zalrotia.common.ext.request
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.common.network.Request
import com.zalrotia.common.network.ResponseThrowable
import com.zalrotia.hlvideo.bean.CircleTaskInfoBean
import com.zalrotia.hlvideo.bean.DramaBean

/**
 * 短剧详情页接口：短剧信息、追剧、购买/广告解锁、观看记录、圆环任务
 */
class DramaDetailViewModel(application: Application) : MBBaseViewModel(application) {

    /** 短剧信息；请求失败时为 null */
    val dramaData = MutableLiveData<DramaBean?>()

    /**
     * An error posts null rather than keeping the old value, so observers see a failed reload as a
     * missing drama; no toast is shown either way.
     */
    fun getDramaDetail(dramaId: String?, sourceType: String?) {
        Request.getDramaDetail(dramaId, sourceType).request(
            this, showToast = false,
            onError = { dramaData.value = null },
            onSuccess = { dramaData.value = it }
        )
    }

    /**
     * 切换追剧状态：本地追剧列表里有这部剧就取消，否则加入；成功后 [callback] 收到新的状态
     */
    fun updateDramaFavoriteStatus(
        userId: String?,
        index: String,
        id: String,
        cover: String?,
        sourceType: String,
        title: String?,
        total: String,
        callback: (Boolean) -> Unit
    ) {
        // The local map, not the server, decides the direction: a drama absent from the map is
        // always sent as an add.
        if (DataStoreManager.favoriteDramaList.containsKey(id)) {
            // A new map copy is assigned back instead of mutating the current one. It happens only
            // on success, so a failed call leaves both the local map and the callback untouched.
            Request.deleteFavorite(id).request(this, onSuccess = {
                DataStoreManager.favoriteDramaList = DataStoreManager.favoriteDramaList.toMutableMap().apply { remove(id) }
                callback(false)
            })
        } else {
            // The map is keyed by drama id; a null title is stored as an empty string.
            Request.addFavorite(userId, index, id, cover, sourceType, title, total).request(this, onSuccess = {
                DataStoreManager.favoriteDramaList = DataStoreManager.favoriteDramaList.toMutableMap().apply { put(id, title ?: "") }
                callback(true)
            })
        }
    }

    /** 购买解锁第 [index] 集，结果为解锁后的短剧信息 */
    fun requestBuyUnlock(
        dramaId: String,
        index: Int,
        sourceType: String?,
        onError: (ResponseThrowable) -> Unit,
        onSuccess: (DramaBean?) -> Unit
    ) {
        // Shows the loading indicator but no toast, and passes errors to the caller's onError
        // unchanged.
        Request.buyUnlockDrama(dramaId, index, sourceType).request(
            this, showToast = false, showLoading = true,
            onError = onError,
            onSuccess = { onSuccess(it) }
        )
    }

    /** 看完激励视频后解锁第 [index] 集，结果为解锁后的短剧信息 */
    fun requestAdUnlock(
        dramaId: String,
        index: Int,
        sourceType: String?,
        onError: (ResponseThrowable) -> Unit,
        onSuccess: (DramaBean?) -> Unit
    ) {
        // Same flags and error path as requestBuyUnlock; only the endpoint differs.
        Request.adUnlockDrama(dramaId, index, sourceType).request(
            this, showToast = false, showLoading = true,
            onError = onError,
            onSuccess = { onSuccess(it) }
        )
    }

    /** 记下观看到第 [index] 集（最近观看、观看历史由此而来） */
    fun reportWatch(dramaId: String, index: Int, sourceType: String?) {
        // Fire-and-forget: there are no callbacks, and a failure is silent.
        Request.reportDramaWatch(dramaId, index, sourceType).request(this, showToast = false)
    }

    /** 圆环任务信息；请求失败时为 null */
    suspend fun getCircleTaskInfo(): CircleTaskInfoBean? = try {
        // A response whose isSuccess() is false yields null, the same as a thrown exception, so
        // callers cannot tell a server refusal from a network error.
        Request.getCircleTaskInfo().invoke().takeIf { it.isSuccess() }?.data
    } catch (e: Exception) {
        null
    }
}
