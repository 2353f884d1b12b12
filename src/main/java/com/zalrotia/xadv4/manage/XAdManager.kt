/*
 * Sets up and drives an ad mediation SDK and the ad server calls around it, with all state kept in
 * one singleton. initAd runs only once. It stores the AdConfig, fetches the server's init config,
 * and then passes that result to initAdSDK. initAdSDK reads an optional local JSON file on an IO
 * coroutine, then calls init and start for TTAdSdk on the main thread; on success it starts price
 * prediction and the upload-rule request. After an ad result, postAdInfoAndRequestNextAd sends an
 * encrypted, signed eCPM report and then asks for the next slot id, which it writes into
 * XAdDataStoreManager. requestAdIds and preLoadAd refresh the slot ids and warm up ads from that
 * shared store.
 */
package com.zalrotia.xadv4.manage

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.util.Base64
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.mediation.init.IMediationConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.xadv4.R
import com.zalrotia.xadv4.bean.AdConfig
import com.zalrotia.xadv4.bean.AdIdBean
import com.zalrotia.xadv4.bean.AdInitConfigData
import com.zalrotia.xadv4.bean.AdTrackInfoBean
import com.zalrotia.xadv4.iloadad.ITrackListener
import com.zalrotia.xadv4.net.AdApi
import com.zalrotia.xadv4.net.RequestAd
import com.zalrotia.xadv4.utils.FileUtil
import com.zalrotia.xadv4.utils.XAdTrackUtil
import com.xy.common.base.XBaseConfig
import com.xy.common.ext.debugLog
import com.xy.common.ext.toJsonString
import com.xy.network.NetworkManager
import com.xy.network.ext.request
import com.xy.track.TrackManager
import com.xy.track.ui.IActivityPoint
import com.xy.xframework.base.XBaseApplication
import com.xy.xframework.extensions.getMD5
import com.xy.xframework.extensions.isNull
import com.xy.xframework.lifecycle.ActivityManager
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import org.json.JSONObject

/**
 * @描述: 广告管理类
 */
object XAdManager {

    /**广告初始化完成*/
    var isInit = false

    /**
     * Assigned only by preInit; reading it before preInit has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdApi: AdApi

    /**
     * Set by initAd; while it is null, getUserId falls back to "0" and updateAdConfig has no user
     * id to store.
     */
    var adConfig: AdConfig? = null

    /**
     * Key bytes for encrypt in both postAdInfo and requestNextAdId, so the server must use the
     * same key to read the data; its byte length must be a valid AES key size or encrypt returns
     * null.
     */
    var ad_user_predict_ecpm_aes_key: String = "AES_KEY_16_BYTES"

    /**
     * Three drawable/size pairs keyed by screen position, plus a display time for the centred one;
     * this object only holds them and never reads them.
     */
    var flowPicByLeftTop: Drawable? = null
    var flowPicSizeByLeftTop: Point? = null
    var flowPicByTopCenter: Drawable? = null
    var flowPicSizeByTopCenter: Point? = null
    var flowPicByCenter: Drawable? = null
    var flowPicSizeByCenter: Point? = null
    var flowPicShowTimeByCenter: Long? = 2000

    /**
     * 初始化
     * @param adPermission 是否展示定制化信息就可能获取个人数据相关的隐私信息
     */
    internal fun buildConfig(
        context: Context,
        appAdId: String?,
        adPermission: Boolean,
        mediationConfig: IMediationConfig? = null
    ): TTAdConfig {
        // Builds the SDK start config with mediation on and multi-process support off; SDK debug
        // logging follows XBaseConfig.isTest, and the privacy controller closes over adPermission.
        val config = TTAdConfig.Builder()
            .appId(appAdId) //媒体的应用 ID
            .appName(context.getString(R.string.app_name)) //媒体的应用名称
            .useMediation(true) //开启聚合功能

            .debug(XBaseConfig.isTest) //true 为开启Log
            .themeStatus(0) //的默认主题 0 为默认日间模式，1 为夜间模式
            .supportMultiProcess(false) //是否支持多进程，true 支持。
            .customController(getTTCustomController(adPermission))
            .setMediationConfig(mediationConfig)

            .build()
        return config
    }

    /**
     * Encrypts in one doFinal call with AES/ECB/PKCS5Padding, so the output is padded to a
     * multiple of 16 bytes; any failure (such as a bad key length) is printed and turns into a
     * null result.
     */
    private fun encrypt(content: ByteArray, key: ByteArray): ByteArray? {
        try {
            val cipher: Cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            val secureKey: SecretKey = SecretKeySpec(key, "AES")
            cipher.init(Cipher.ENCRYPT_MODE, secureKey)
            return cipher.doFinal(content)

        } catch (e: Exception) {

            e.printStackTrace()
        }
        return null
    }

    /**
     * 广告隐私权限控制
     */
    private fun getTTCustomController(adPermission: Boolean): TTCustomController {
        // The SDK asks this controller at runtime, so both overrides read the adPermission value
        // captured when initAdSDK built the config.
        return object : TTCustomController() {

            override fun alist(): Boolean {
                Log.d("adPermission", "alist 安装应用列表权限 $adPermission")
                // Passes the permission flag straight through as the SDK's answer on the
                // installed-app list.
                return adPermission
            }

            override fun getMediationPrivacyConfig(): MediationPrivacyConfig? {
                return object : MediationPrivacyConfig() {
                    override fun getCustomAppList(): List<String>? {
                        Log.d("adPermission", "getCustomAppList $adPermission")
                        // With permission the SDK gets an empty custom app list; without it, null,
                        // which leaves the choice to the SDK.
                        return if (adPermission) ArrayList() else null
                    }
                }
            }

        }
    }

    /**注册穿山甲广告sdk*/
    @Suppress("BlockingMethodInNonBlockingContext")
    internal fun initAdSDK(
        context: Context,
        adPermission: Boolean,
        segment: MediationConfigUserInfoForSegment? = null,
        callback: ((Boolean, Int?, String?) -> Unit)? = null
    ) {
        // The segment is set on the mediation builder before the coroutine starts, and any local
        // config from assets is added to the same builder before build().
        Log.d("monitor1", "initAdSDK start")
        debugLog("广告初始化开始", "adLoad")
        val builder = MediationConfig.Builder()
            .setMediationConfigUserInfoForSegment(segment)
        // The asset read is file I/O, so it runs on Dispatchers.IO; this method returns at once
        // and the result arrives only through callback.
        CoroutineScope(Dispatchers.IO).launch {
            // The local config is optional: with no path, or if reading or JSON parsing fails, the
            // SDK still starts, just without custom local config.
            if (!adConfig?.adJsonConfigPath.isNullOrEmpty()) {
                try {
                    val json = FileUtil.getFromAssets(
                        context,
                        adConfig?.adJsonConfigPath!!
                    )
                    if (XBaseConfig.isTest) {
                        debugLog("广告配置内容：$json", "adLoad")
                    }
                    builder.setCustomLocalConfig(JSONObject(json))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The SDK calls are switched to the main thread, and init must come before start,
            // which reports the result through the Callback.
            withContext(Dispatchers.Main) {
                TTAdSdk.init(
                    context,
                    buildConfig(
                        context,
                        adConfig?.appAdId,
                        adPermission,
                        builder.build()
                    )
                )
                TTAdSdk.start(object : TTAdSdk.Callback {
                    override fun fail(code: Int, errorMsg: String?) {
                        debugLog("广告初始化失败:code = $code , errorMsg = $errorMsg", "adLoad")
                        // A failed start lets a later initAd try again.
                        isInit = false
                        callback?.invoke(false, code, errorMsg)
                    }

                    // The caller is told first, then price prediction and the upload-rule request
                    // run; both follow only a successful start.
                    override fun success() {
                        Log.d("monitor1", "initAdSDK end")
                        debugLog("广告初始化成功", "adLoad")
                        callback?.invoke(true, null, null)
                        val currentActivity = ActivityManager.getCurrentActivity()
                        // Price prediction needs a FragmentActivity; if the top activity is
                        // missing or of another type, it is skipped and only logged.
                        if (currentActivity is FragmentActivity) {
                            PredictAdPriceManager.predictAdPrice(currentActivity)
                        } else {
                            debugLog("预估用户价值失败：当前activity is null", "adLoad")
                        }
                        AdDataUploadManager.requestAdDataUploadRule()
                    }
                })
            }
        }
    }

    /**上报广告ecpm信息*/
    private fun postAdInfo(
        userId: String?,
        adId: String?,
        codeBits: String?,
        adPlatform: String,
        price: String?,
        orderNo: String?,
        profitShareFlag: String = "1",//分账标识
        bizAdType: String,
        callBackParams: ((MutableMap<String, Any?>) -> Unit)?
    ) {
        // Builds the eCPM report, encrypts and signs it, and sends it; any exception is printed
        // and stops the rest, callBackParams included.
        try {
            val aupecMap = HashMap<String, Any?>()
            //传当前时间戳，从1970年开始返回的当前毫秒数
            val timestamp = System.currentTimeMillis()

            aupecMap["userId"] = userId
            aupecMap["bizAdType"] = bizAdType
            //广告代码位id
            aupecMap["adPrime"] = adId
            //广告代码位下的子代码位ID
            aupecMap["adCodeBits"] = codeBits
            //广告平台
            aupecMap["adPlatformId"] = adPlatform
            //广告ecpm
            aupecMap["ecpm"] = price
            aupecMap["profitShareFlag"] = profitShareFlag
            //广告订单号
            aupecMap["orderNo"] = orderNo
            //传当前时间戳，从1970年开始返回的当前毫秒数
            aupecMap["reqTimestamp"] = timestamp

            // The JSON payload holds the same timestamp that goes into the signature, so the
            // server can match the two.
            val aupec = JSON.toJSONString(aupecMap)
            // The JSON text is UTF-8 encoded, AES encrypted with ad_user_predict_ecpm_aes_key, and
            // Base64 encoded with NO_WRAP so the value has no line breaks.
            val base64Str =
                Base64.encodeToString(
                    encrypt(aupec.toByteArray(), ad_user_predict_ecpm_aes_key.toByteArray()),
                    Base64.NO_WRAP
                )
            // Example: timestamp 1700 and data "QUJD" give "aupecTimestamp=1700&data=QUJD", which
            // is MD5-hashed into the sign value.
            val signStr = "aupecTimestamp=${timestamp}&data=${base64Str}"
            val newSignStr = signStr.getMD5(true)
            debugLog("aupec = $aupec ,userId = $userId", "adLoad")
            (RequestAd.postAdInfo(
                timestamp.toString(),
                base64Str,
                newSignStr,
                aupec,
            )).request()
            // Hands over the same map that was encrypted, so requestNextAdId can reuse its fields
            // when it builds the next request.
            callBackParams?.invoke(aupecMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**获取广告初始化配置数据*/
    private fun requestAdInitData(callBack: ((AdInitConfigData?) -> Unit)? = null) {
        // Fetches the server's init config; the callback gets null on error and the parsed data on
        // success, and initAd proceeds in both cases.
        debugLog("广告初始化配置接口请求开始", "adLoad")
        val paramMutableMap = hashMapOf<String, String>()
        paramMutableMap["firstFlag"] = "0"
        // firstFlag is "1" only on the first call ever, and the stored flag is cleared before the
        // reply comes, so a failed first request is still never sent as first again.
        if (XAdDataStoreManager.isFirstInitAd) {
            paramMutableMap["firstFlag"] = "1"
            XAdDataStoreManager.isFirstInitAd = false
        }
        (RequestAd.requestAdInitData(paramMutableMap)).request(
            error = {
                debugLog("广告初始化配置接口请求结束，失败", "adLoad")
                callBack?.invoke(null)
            },
            success = { data ->
                data?.let {
                    // A null reply leaves the stored init config as it was, but the callback still
                    // gets null.
                    XAdDataStoreManager.adInitConfig = data
                }
                debugLog(
                    "广告初始化配置接口请求结束，成功 splashAdId = ${data?.adConfigData?.splashAdData?.adSpaceCode}",
                    "adLoad"
                )
                callBack?.invoke(data)
            })
    }

    /**
     * Re-encrypts the report map with a fresh reqTimestamp, asks the server for the next slot id
     * of bizAdType, and stores the returned id and count.
     */
    internal fun requestNextAdId(
        bizAdType: String,
        adPrimeId: String?,
        adExpParams: String?,
        mapParams: MutableMap<String, Any?>?,
        callBack: (() -> Unit)? = null
    ) {
        // Reward video requests also start a risk check in the background; this call does not wait
        // for it.
        if (bizAdType == "rewardVideoAd") {
            requestRisk(XBaseApplication.getApplication())
        }
        val timestamp = System.currentTimeMillis()
        // Overwrites the reqTimestamp taken from postAdInfo, so the payload and the new signature
        // share one time value.
        mapParams?.put("reqTimestamp", timestamp)
        val aupec = JSON.toJSONString(mapParams)
        val base64Str =
            Base64.encodeToString(
                encrypt(aupec.toByteArray(), ad_user_predict_ecpm_aes_key.toByteArray()),
                Base64.NO_WRAP
            )
        val signStr = "aupecTimestamp=${timestamp}&data=${base64Str}"
        val newSignStr = signStr.getMD5(true)
        debugLog("requestNextAd:  $aupec ,", "adLoad")
        // Any later requestAdIds(afterEcpm = true) keeps this value, so it is sent as a non-first
        // request.
        XAdDataStoreManager.clientFirstFlag = "0"
        RequestAd.getNextAd(
            adPrimeId,
            bizAdType,
            timestamp.toString(),
            newSignStr,
            base64Str,
            adExpParams
        ).request {
            // The stored ids change only when the reply has a non-empty adPrimeId; an empty or
            // missing reply leaves them as they were.
            if (!it.isNullOrEmpty()) {
                if (!it["adPrimeId"].isNullOrEmpty()) {
                    val adIdsConfig = XAdDataStoreManager.adIdsConfig
                    val adShowTime = XAdDataStoreManager.adShowTime
                    // Each known ad type updates its own id and count; unknown types change
                    // nothing but are still logged and written back.
                    when (bizAdType) {
                        "bannerAd" -> {
                            adIdsConfig.bannerAd = it["adPrimeId"]
                            adShowTime.bannerAd = it["count"]
                        }
                        "splashAd" -> {
                            adIdsConfig.splashAd = it["adPrimeId"]
                            adShowTime.splashAd = it["count"]
                        }
                        "feedAd" -> {
                            adIdsConfig.feedAd = it["adPrimeId"]
                            adShowTime.feedAd = it["count"]
                        }
                        "rewardVideoAd" -> {
                            adIdsConfig.rewardVideoAd = it["adPrimeId"]
                            adShowTime.rewardVideoAd = it["count"]
                        }
                        "insertAd" -> {
                            adIdsConfig.insertAd = it["adPrimeId"]
                            adShowTime.insertAd = it["count"]
                        }
                        "insertFullScreenAd" -> {
                            adIdsConfig.insertFullScreenAd = it["adPrimeId"]
                            adShowTime.insertFullScreenAd = it["count"]
                        }
                        else -> {
                            //do nothing
                        }
                    }
                    debugLog(
                        "更新广告信息：${it.toJsonString()}",
                        "adLoad"
                    )
                    // Both objects were changed in place but are assigned back, so the update goes
                    // through XAdDataStoreManager's setters.
                    XAdDataStoreManager.adIdsConfig = adIdsConfig
                    XAdDataStoreManager.adShowTime = adShowTime
                }
            }
            // Runs whether or not anything was updated, so callers can chain on it.
            callBack?.invoke()
        }
    }

    /**
     * Runs requestRiskCheck in its own IO coroutine; nothing cancels or awaits it.
     */
    private fun requestRisk(context: Context, callback: (() -> Unit)? = null) {
        CoroutineScope(Dispatchers.IO).launch {
            requestRiskCheck(context, callback)
        }

    }

    private fun startPreloadAd(
        loadInsertAd: Boolean = true,
        loadFullScreenAd: Boolean = true,
        loadRewardAd: Boolean = true,
        loadFeedAd: Boolean = false,
        feedAdWidth: Int,
        callBack: ((AdTrackInfoBean?) -> Unit)? = null
    ) {
        // Preloading needs a FragmentActivity; with none on top, nothing loads and callBack never
        // fires.
        val currentActivity = ActivityManager.getCurrentActivity()
        //广告依赖FragmentActivity
        if (currentActivity !is FragmentActivity) return
        if (loadFeedAd) {
            // The feed preload uses height 0 and reports only the request event; it never calls
            // callBack, so no timing is recorded for it.
            PreloadAdManager.preLoadFeedAd(
                activity = currentActivity,
                adName = "启动预加载广告--信息流广告",
                widthDp = feedAdWidth,
                heightDp = 0,
                trackListener = object : ITrackListener {
                    override fun trackAdFilling(adTrackInfoBean: AdTrackInfoBean?) {
                        super.trackAdFilling(adTrackInfoBean)
                    }

                    override fun trackAdRequest(adTrackInfoBean: AdTrackInfoBean?) {
                        super.trackAdRequest(adTrackInfoBean)
                        adTrackInfoBean?.advertisingName = "启动预加载广告--信息流广告"
                        adRequestEvent(adTrackInfoBean)
                    }

                    override fun trackAdShowFail(adTrackInfoBean: AdTrackInfoBean?) {
                        super.trackAdShowFail(adTrackInfoBean)
                    }
                })
        }
        if (loadInsertAd) {
            // The half-screen insert ad uses its own id key and tags the event with adType 2,
            // which preLoadAd uses to pick a timing code.
            PreloadAdManager.preLoadHalfInsertAd(
                currentActivity,
                "启动预加载广告--插屏广告",
                adIdKey = "insertHalfScreenAd",
                trackListener = object : ITrackListener {
                    override fun trackAdFilling(adTrackInfoBean: AdTrackInfoBean?) {
                        super.trackAdFilling(adTrackInfoBean)
                    }

                    override fun trackAdRequest(adTrackInfoBean: AdTrackInfoBean?) {
                        super.trackAdRequest(adTrackInfoBean)
                        adTrackInfoBean?.adType = 2
                        adTrackInfoBean?.advertisingName = "启动预加载广告--插屏广告"
                        adRequestEvent(adTrackInfoBean)
                        callBack?.invoke(adTrackInfoBean)
                    }

                    override fun trackAdShowFail(adTrackInfoBean: AdTrackInfoBean?) {
                        super.trackAdShowFail(adTrackInfoBean)
                    }
                })
        }
        if (loadFullScreenAd) {
            // The full-screen ad loads from the "insertAd" id key and is tagged with adType 3.
            PreloadAdManager.preLoadFullScreenAd(
                currentActivity,
                "启动预加载广告--全插屏广告",
                "insertAd",//全屏共用插屏的广告位
                object : ITrackListener {
                    override fun trackAdFilling(adTrackInfoBean: AdTrackInfoBean?) {
                        super.trackAdFilling(adTrackInfoBean)
                    }

                    override fun trackAdRequest(adTrackInfoBean: AdTrackInfoBean?) {
                        super.trackAdRequest(adTrackInfoBean)
                        adTrackInfoBean?.adType = 3
                        adTrackInfoBean?.advertisingName = "启动预加载广告--全插屏广告"
                        adRequestEvent(adTrackInfoBean)
                        callBack?.invoke(adTrackInfoBean)
                    }

                    override fun trackAdShowFail(adTrackInfoBean: AdTrackInfoBean?) {
                        super.trackAdShowFail(adTrackInfoBean)
                    }
                })
        }
        if (loadRewardAd) {
            debugLog("广告开始预加载激励视频 userid = ${getUserId()}", "adLoad")
            // The reward ad is loaded for the current user id and tagged with adType 4.
            PreloadAdManager.preLoadRewardAd(
                currentActivity, "预加载--激励视频广告", getUserId(), object : ITrackListener {
                    override fun trackAdFilling(adTrackInfoBean: AdTrackInfoBean?) {
                        super.trackAdFilling(adTrackInfoBean)
                    }

                    override fun trackAdRequest(adTrackInfoBean: AdTrackInfoBean?) {
                        super.trackAdRequest(adTrackInfoBean)
                        adTrackInfoBean?.adType = 4
                        adTrackInfoBean?.advertisingName = "启动预加载广告--激励视频广告"
                        adRequestEvent(adTrackInfoBean)
                        callBack?.invoke(adTrackInfoBean)
                    }

                    override fun trackAdShowFail(adTrackInfoBean: AdTrackInfoBean?) {
                        super.trackAdShowFail(adTrackInfoBean)
                    }
                })
        }
    }

    //    广告请求事件
    fun adRequestEvent(adTrackInfoBean: AdTrackInfoBean? = null) {
        // Turns a tracking bean into an "advertising_apply" event; when the bean is null, every
        // attribute is null but the event is still posted.
        val trackInfoMap = mutableMapOf<String, Any?>()
        //广告位置
        trackInfoMap["advertising_space"] = adTrackInfoBean?.advertisingSpace
        //广告名称
        trackInfoMap["advertising_name"] = adTrackInfoBean?.advertisingName
        //广告类型
        trackInfoMap["advertising_type"] = adTrackInfoBean?.advertisingType
        //广告平台名称
        trackInfoMap["advertising_platform_name"] = adTrackInfoBean?.advertisingPlatformName
        //广告位id
        trackInfoMap["code_bits"] = adTrackInfoBean?.codeBits
        //广告状态
        trackInfoMap["ad_status"] = adTrackInfoBean?.adStatus
        //失败code
        trackInfoMap["fail_code"] = adTrackInfoBean?.failCode
        //失败原因
        trackInfoMap["fail_reason"] = adTrackInfoBean?.failReason
        //广告Ecpm
        trackInfoMap["ecpm"] = adTrackInfoBean?.adEcpmInfo?.ecpm

        val activity = ActivityManager.getCurrentActivity()
        val propMap = mutableMapOf<String, Any?>()

        // Page name and code are added only when the top activity implements IActivityPoint;
        // otherwise the event has no page context.
        if (activity is IActivityPoint) {
            propMap["page"] = activity.getPageName()
            propMap["page_code"] = activity.getPageCode()
        }
        val itemCode = "advertising_apply"
        propMap["item_code"] = itemCode
        propMap["item_attr"] = trackInfoMap
        // The map goes through fastjson into a string and then into an org.json JSONObject, the
        // type TrackManager.post takes.
        TrackManager.post(itemCode, JSONObject(JSON.toJSONString(propMap)))
    }

    @SuppressLint("SimpleDateFormat")
    fun createOrderNo(): String {
        // Hashes a UUID without dashes, the user id and 8 secure random digits, then puts the hour
        // stamp, an environment letter and 15 hash characters in front.
        val sb = StringBuilder()
        val uuid = UUID.randomUUID().toString()
        sb.append(uuid.replace("-", ""))
        sb.append(getUserId())
        val random = SecureRandom()
        for (i in 0 until 8) {
            sb.append(random.nextInt(10))
        }
        val md5 = sb.toString().getMD5(false)
        sb.clear()
        val nowTimeStr = SimpleDateFormat("yyyyMMddHH").format(System.currentTimeMillis())
        val env = if (XBaseConfig.isDev) "d" else "p"
        // Example: hour stamp "yyyyMMddHH" (10 digits), "p" outside dev, and the first 15 hash
        // characters give a 26-character order number.
        sb.append(nowTimeStr).append(env).append(md5.substring(0, 15))
        return sb.toString()
    }

    /**
     * Joins the parts with "@": bizParams "a=1" and orderNo "X" give
     * "a=1@orderNo=X@appKey=<appKey>"; empty or null bizParams drops the first part.
     */
    fun getServiceData(bizParams: String? = null, orderNo: String): String {
        return if (bizParams.isNullOrEmpty()) {
            "orderNo=${orderNo}@appKey=${XBaseConfig.appKey}"
        } else {
            "${bizParams}@orderNo=${orderNo}@appKey=${XBaseConfig.appKey}"
        }
    }

    @Synchronized
    fun getUserId(): String {
        // The let applies to the callback result, so the lookup runs only while userId is null and
        // its result (null included) is cached in adConfig; @Synchronized makes concurrent callers
        // wait for each other. The fallback is "0".
        val userId = adConfig?.userId ?: adConfig?.userIdCallback?.invoke().let {
            adConfig?.userId = it
            it
        }
        return userId ?: "0"
    }

    @Synchronized
    fun initAd(
        context: Context,
        config: AdConfig,
        segment: MediationConfigUserInfoForSegment? = null,
        callback: ((Boolean, Int?, String?) -> Unit)? = null
    ) {
        // isInit is set before any async work, so repeat calls are ignored while startup runs;
        // only the SDK fail path clears it.
        if (!isInit) {
            isInit = true
            adConfig = config
            Log.d("monitor1", "requestAdInitData start")
            requestAdInitData { data ->
                Log.d("monitor1", "requestAdInitData end")
                // The privacy permission is on unless the init data has examinePackageFlag "1"; a
                // failed init request (null data) therefore starts the SDK with permission on.
                initAdSDK(
                    context, data?.examinePackageFlag != "1",
                    segment,
                    callback
                )
            }
        }
    }

    fun postAdInfoAndRequestNextAd(
        adId: String?,
        orderNo: String?,
        bizAdType: String,
        ecpmInfo: MediationAdEcpmInfo?,
        adExpParams: String? = null,
        function: (() -> Unit)? = null
    ) {
        // Uses the slot id, SDK name and eCPM from the mediation info; a null ecpmInfo sends
        // nulls, and the SDK name becomes the string "null".
        postAdInfo(
            getUserId(),
            adId,
            ecpmInfo?.slotId,
            ecpmInfo?.sdkName.toString(),
            ecpmInfo?.ecpm,
            orderNo,
            bizAdType = bizAdType
        ) { paramMap ->
            XAdManager.requestNextAdId(
                bizAdType,
                adId,
                adExpParams,
                paramMap
            ) {
                function?.invoke()
            }
        }
    }

    @Synchronized
    fun preInit(domain: String, headInterceptor: Interceptor? = null) {
        // The service is built only once per process; later calls with another domain or
        // interceptor change nothing.
        if (!::mAdApi.isInitialized) {
            val builder =
                NetworkManager.buildWithBaseUrl(
                    domain,
                    "XAd"
                )
            headInterceptor?.let {
                builder.addInterceptor(it)
            }

            mAdApi = builder.createService(AdApi::class.java)
        }
    }

    /**
     * 预加载广告
     */
    @Synchronized
    fun preLoadAd() {
        // preLoadAdType is a comma-separated list of ad types; if it is null or blank, all four
        // types are preloaded.
        val preLoadAdType = XAdDataStoreManager.adInitConfig.preLoadAdType
        var loadInsertAd = true
        var loadFullScreenAd = true
        var loadRewardAd = true
        var loadFeedAd = true
        if (preLoadAdType == null || preLoadAdType.isBlank()) {
            loadInsertAd = true
            loadFullScreenAd = true
            loadRewardAd = true
            loadFeedAd = true
        } else {
            // Matches exact list entries: "insertAd,feedAd" turns on the insert and feed ads only;
            // an entry with a space, like " feedAd", matches nothing.
            val data = preLoadAdType.split(",")
            loadInsertAd = data.contains("insertAd")
            loadFullScreenAd = data.contains("fullScreenVideoAd")
            loadRewardAd = data.contains("rewardVideoAd")
            loadFeedAd = data.contains("feedAd")
        }
        // Every ad type times its preload from this one start time, so each duration covers the
        // time from preLoadAd to that ad's request event.
        val preLoadTime = System.currentTimeMillis()
        startPreloadAd(
            loadInsertAd = loadInsertAd,
            loadFullScreenAd = loadFullScreenAd,
            loadRewardAd = loadRewardAd,
            loadFeedAd = loadFeedAd,
            feedAdWidth = adConfig?.feedAdWidth ?: 0
        ) { adTrackInfoBean ->
            // adType 1:开屏 2:插屏 3:全插屏 4:激励视频
            when (adTrackInfoBean?.adType) {
                1 -> {
                    debugLog("开屏广告不预加载", "adLoad")
                }
                2 -> {
                    XAdTrackUtil.timeConsuming(
                        workCode = "pre_load_insert_ad",
                        duration = System.currentTimeMillis() - preLoadTime,
                        status = adTrackInfoBean?.adStatus.toString()
                    )
                }
                3 -> {
                    XAdTrackUtil.timeConsuming(
                        workCode = "pre_load_full_insert_ad",
                        duration = System.currentTimeMillis() - preLoadTime,
                        status = adTrackInfoBean?.adStatus.toString()
                    )
                }
                4 -> {
                    XAdTrackUtil.timeConsuming(
                        workCode = "pre_load_reward_ad",
                        duration = System.currentTimeMillis() - preLoadTime,
                        status = adTrackInfoBean?.adStatus.toString()
                    )
                }
            }
        }
    }

    /**
     * Fetches all slot ids and show counts; clientFirstFlag is decided here only when afterEcpm is
     * false, and otherwise the last stored value is kept.
     */
    fun requestAdIds(afterEcpm: Boolean, callBack: (() -> Unit)? = null) {
        //是否是ecpm上报后请求
        if (!afterEcpm) {
            //首次调用时clientFirstFlag为1
            if (XAdDataStoreManager.firstFlag) {
                XAdDataStoreManager.clientFirstFlag = "1"
                XAdDataStoreManager.firstFlag = false
            } else {
                XAdDataStoreManager.clientFirstFlag = "0"
            }
        }
        debugLog(
            "请求广告位接口:开始,clientFirstFlag = ${XAdDataStoreManager.clientFirstFlag}, 是否是ecpm上报后请求:$afterEcpm",
            "adLoad"
        )
        // The callback fires on both error and success, so callers always get control back.
        RequestAd.getAdConfig(XAdDataStoreManager.clientFirstFlag).request<String>(
            error = {
                callBack?.invoke()
            }
        ) { adPrime ->
            if (!adPrime.isNullOrEmpty()) {
                try {
                    val jsonObject = JSON.parseObject(adPrime)
                    //接口信息储存到AdIdBean上
                    val adIdBean =
                        JSON.parseObject(jsonObject.getString("adPrimeData"), AdIdBean::class.java)
                    debugLog("获取到广告数据：${adIdBean.toJsonString()}", "adLoad")

                    // On non-first requests, a stored splash id is kept instead of the server's
                    // value, so a splash id set by requestNextAdId survives a refresh.
                    if (XAdDataStoreManager.clientFirstFlag == "0" && !XAdDataStoreManager.adIdsConfig.splashAd.isNull()) {
                        adIdBean.splashAd = XAdDataStoreManager.adIdsConfig.splashAd
                    }
                    //将接口返回的data保存
                    XAdDataStoreManager.adIdsConfig = adIdBean
                    //接口信息储存到AdIdBean上
                    val adShowTimeData =
                        JSON.parseObject(
                            jsonObject.getString("adPrimeDataCount"),
                            AdIdBean::class.java
                        )
                    debugLog("获取到广告次数：${adShowTimeData.toJsonString()}", "adLoad")
                    XAdDataStoreManager.adShowTime = adShowTimeData

                    // The raw adPrimeData object is stored as well as the typed bean, so keys with
                    // no AdIdBean field are still there.
                    val adPrimeDataJson = jsonObject.getJSONObject("adPrimeData")
                    XAdDataStoreManager.adIdsConfigJson = adPrimeDataJson
                    debugLog(
                        "获取到广告数据 Json：${XAdDataStoreManager.adIdsConfigJson.toJsonString()}",
                        "adLoad"
                    )
                } catch (e: Exception) {
                    // Parse errors are swallowed, and the store keeps whatever had been written
                    // before the failing step.
                    e.toString()
                }
            }
            debugLog("请求广告位接口:数据处理完成,是否是ecpm上报后请求:$afterEcpm", "adLoad")
            callBack?.invoke()
        }
    }

    fun setUserInfoForSegment(segment: MediationConfigUserInfoForSegment) {
        // Updates the segment on the running SDK, where initAdSDK only sets it once in the start
        // config.
        val mediationManager = TTAdSdk.getMediationManager()
        mediationManager.setUserInfoForSegment(segment)
    }

    fun updateAdConfig(userId: String?) {
        // Stores the new user id, then refetches slot ids as a normal request, not one that
        // follows an eCPM report.
        adConfig?.userId = userId
        requestAdIds(false)
    }

}
