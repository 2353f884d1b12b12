/*
 * Routes drama data requests, starts the drama SDK and syncs the SDK's drama library to the
 * server. Every data request goes to one lazily built API factory. Playback widgets are built at
 * once when the SDK is running, and otherwise after CSJInitUtil reports a start. The SDK library
 * is fetched page by page into sdkDramaMap. The fetching and uploadWanted sets, guarded by this
 * object's lock, let an uploadDrama call made during a fetch wait and run when fetchDone is
 * reached.
 */
package com.zalrotia.hlvideo.drama

import android.app.Application
import com.alibaba.fastjson.JSON
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPDramaCallback
import com.zalrotia.common.ext.request
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.common.network.Request
import com.zalrotia.hlvideo.drama.factory.ApiDramaFactory
import com.zalrotia.hlvideo.drama.factory.IDramaFactory
import com.zalrotia.hlvideo.drama.init.CSJInitUtil
import com.zalrotia.hlvideo.drama.widget.DramaWidget
import com.zalrotia.hlvideo.drama.widget.IDramaWidget
import com.zalrotia.hlvideo.bean.DramaBean
import com.xy.common.ext.debugLog

/**
 * 短剧数据与播放的入口：各线路的数据工厂、短剧 SDK 的初始化、SDK 短剧库同步到服务端
 */
object DramaManager {
    private const val TAG = "DramaManager"
    /**
     * Page size for the SDK library walk; a page shorter than this ends the walk.
     */
    private const val PAGE_SIZE = 50

    private val apiFactory: IDramaFactory by lazy { ApiDramaFactory() }

    private const val SOURCE_CSJ = "CSJ"

    /** 各线路从 SDK 取到的短剧，等待上传 */
    private val sdkDramaMap = mutableMapOf<String, List<DramaBean>>()

    /** 正在取短剧的线路，和取完后要上传的线路 */
    private val fetching = mutableSetOf<String>()
    private val uploadWanted = mutableSetOf<String>()

    /**
     * Saved by init so that createDramaWidget can start the SDK later. Before init it is null, and
     * widget creation then answers null.
     */
    private var application: Application? = null

    fun init(application: Application) {
        this.application = application
        CSJInitUtil.initDPSdk(application)
    }

    /**
     * 线路的数据工厂。各线路（API、CSJ、KS）的短剧都由服务端接口提供
     */
    fun factory(source: String?): IDramaFactory {
        debugLog("factory source = $source", TAG)
        // Every source, including null, gets the same API factory instance.
        return apiFactory
    }

    /**
     * 为短剧创建播放组件：SDK 未启动时先启动它；[callback] 告知是否就绪
     */
    fun createDramaWidget(bean: DramaBean?, callback: (IDramaWidget?) -> Unit) {
        // When the SDK is running, the widget is built and delivered synchronously.
        // DramaWidget.create can still return null for an invalid bean.
        if (DPSdk.isStartSuccess()) {
            callback(DramaWidget.create(bean))
            return
        }
        val app = application
        if (app == null) {
            callback(null)
            return
        }
        // Otherwise a start is requested and the callback waits for its result; a failed start
        // delivers null.
        CSJInitUtil.initDPSdk(app) { success ->
            callback(if (success) DramaWidget.create(bean) else null)
        }
    }

    /**
     * 取 SDK 短剧库的全部短剧（CSJ 线路），逐页取完后保存，等待上传
     */
    fun requestDramaData() {
        if (!DPSdk.isStartSuccess()) {
            debugLog("requestDramaData: sdk not started", TAG)
            return
        }
        synchronized(this) {
            // add returns false while a CSJ fetch is running, so concurrent calls start only one
            // walk.
            if (!fetching.add(SOURCE_CSJ)) return
        }
        // Starts at page 1 with a fresh accumulator that every page callback appends to.
        requestSdkPage(1, mutableListOf())
    }

    private fun requestSdkPage(page: Int, list: MutableList<DramaBean>) {
        DPSdk.factory().requestAllDrama(page, PAGE_SIZE, object : IDPDramaCallback {
            override fun onSuccess(dramas: MutableList<DPDrama>?, map: MutableMap<String, Any>?) {
                dramas.orEmpty().forEach { list.add(it.toDramaBean()) }
                // A full page means more may follow. With a size of 50, pages of 50, 50 and 12
                // fetch three pages and finish with 112 dramas.
                if ((dramas?.size ?: 0) >= PAGE_SIZE) {
                    requestSdkPage(page + 1, list)
                } else {
                    debugLog("requestDramaData: ${list.size} dramas", TAG)
                    fetchDone(list)
                }
            }

            override fun onError(code: Int, msg: String?) {
                debugLog("requestDramaData error $code $msg", TAG)
                // On error the partial list is dropped; any earlier complete result stays in
                // sdkDramaMap.
                fetchDone(null)
            }
        })
    }

    private fun fetchDone(list: List<DramaBean>?) {
        // Clearing the fetching flag, storing the list and taking any waiting upload request
        // happen in one locked step. An uploadDrama call that races with completion therefore
        // either sees the fetch and waits, or runs after the list is stored.
        val upload = synchronized(this) {
            fetching.remove(SOURCE_CSJ)
            list?.let { sdkDramaMap[SOURCE_CSJ] = it }
            uploadWanted.remove(SOURCE_CSJ)
        }
        // The upload runs outside the lock. After a failed fetch, a waiting request uploads the
        // previously stored list if there is one.
        if (upload) upload(SOURCE_CSJ)
    }

    /**
     * 把线路 [source] 取到的短剧上传到服务端（正在取时，取完再传）
     */
    fun uploadDrama(source: String) {
        synchronized(this) {
            // While the fetch is in flight the request is only recorded, and fetchDone performs
            // it.
            if (source in fetching) {
                uploadWanted.add(source)
                return
            }
        }
        upload(source)
    }

    private fun upload(source: String) {
        val list = synchronized(this) { sdkDramaMap[source] }
        // Nothing is sent for a source that was never fetched or that came back empty.
        if (list.isNullOrEmpty()) {
            debugLog("uploadDrama $source: nothing to upload", TAG)
            return
        }
        Request.uploadDramaList(source, JSON.toJSONString(list)).request(
            showToast = false,
            onSuccess = {
                debugLog("uploadDrama $source: ${list.size} uploaded", TAG)
                DataStoreManager.uploadDramaTimeMap = DataStoreManager.uploadDramaTimeMap.toMutableMap().apply {
                    put(source, System.currentTimeMillis())
                }
            }
        )
    }

    /**
     * Maps an SDK drama to a bean tagged with the CSJ line; bonus, labels and unlock data stay
     * null.
     */
    private fun DPDrama.toDramaBean(): DramaBean = DramaBean().also {
        it.id = id
        it.title = title
        it.coverImage = coverImage
        it.desc = desc
        it.type = type
        it.total = total
        it.index = index
        it.sourceType = SOURCE_CSJ
    }
}
