/*
 * Gathers data about one ad event and reports it to the backend, as a filtered rule report and
 * sometimes as a full report. requestAdDataUploadRule loads rule configs into
 * XAdDataStoreManager.adRuleConfig. uploadAdOriginData then builds a base map from the bean,
 * cached device info, fresh app info and tracking fields. It finds the rule for the bean's
 * platform, ad type and scene, and parses and filters the bean's raw data under that rule. A rule
 * report is sent on each upload, and a full report only when the rule's collection probability is
 * hit; with no matching rule, the rule report carries only a message.
 */
package com.zalrotia.xadv4.manage

import com.alibaba.fastjson.JSONObject
import com.zalrotia.xadv4.bean.AdDataUploadBean
import com.zalrotia.xadv4.bean.AdPlatform
import com.zalrotia.xadv4.bean.AdRuleConfig
import com.zalrotia.xadv4.net.RequestAd
import com.zalrotia.xadv4.utils.AdFieldValuesUtils
import com.zalrotia.xadv4.utils.JsonFlattenUtil
import com.xy.common.base.XBaseConfig
import com.xy.common.device.DeviceInfo
import com.xy.common.ext.debugLog
import com.xy.network.NetworkManager
import com.xy.network.ext.request
import com.xy.xframework.extensions.isNull
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * @description 广告数据上报上传管理
 */
object AdDataUploadManager {
    /**
     * Filled by the first upload that finds it null and reused afterwards, so later uploads do not
     * re-read DeviceInfo; setting it back to null makes the next upload read it again.
     */
    var deviceInfo:MutableMap<String,Any?>? = null
    /**
     * 请求广告数据上传规则
     */
    fun requestAdDataUploadRule() {
        // Runs in a new scope on the IO dispatcher, so the caller returns at once and the job is
        // not tracked or cancelled by anyone.
        CoroutineScope(Dispatchers.IO).launch {
            // Sends the fusion SDK type and version plus each ad network's version, which the
            // server can use to pick the rule list.
            val ruleRequestMap = mutableMapOf<String, Any>()
            ruleRequestMap["adFusionSdkType"] = AdPlatform.GRO.simpleName
            ruleRequestMap["adFusionSdkVersion"] = AdPlatform.GRO.version
            ruleRequestMap["csjVersion"] = AdPlatform.CSJ.version
            ruleRequestMap["ylhVersion"] = AdPlatform.YLH.version
            ruleRequestMap["ksVersion"] = AdPlatform.KS.version
            ruleRequestMap["baiduVersion"] = AdPlatform.BQT.version
            //初始化
            XAdDataStoreManager.adRuleConfig = mutableListOf()
            // The rule list is emptied just before this call, so until a response arrives, and
            // after a failure or a null configList, findAdRule finds nothing and uploads send only
            // the "no config" message.
            request(RequestAd.requestAdRule(ruleRequestMap), success = {
                if (it != null) {
                    it.configList?.let { list -> XAdDataStoreManager.adRuleConfig = list }
                }
            })
        }
    }

    /**
     * 广告数据上传
     * @param adBean AdDataUploadBean
     */
    fun uploadAdOriginData(adBean: AdDataUploadBean?) {
        // The whole upload runs off the caller's thread; each call starts its own coroutine, and
        // the calls are not ordered against each other.
        CoroutineScope(Dispatchers.IO).launch {
            //先拼接入库的数据
            val notBeanDataMap = addAdData(adBean)
            //再添加打点数据
            if(deviceInfo == null){
                // Device fields are read once, while app fields such as user id and network type
                // are read again on every upload.
                deviceInfo  = addDeviceData()
            }
            // The device data is kept; each upload sends it in a map of its own with the app info
            // (user id, network type) of its time.
            notBeanDataMap["appInfo"] = deviceInfo?.plus(addAppInfoData())
            // Tracking fields go in as a nested map, not merged into the top level.
            notBeanDataMap["daPointBusinessData"] = addTrackData(adBean)
            // Returns the last rule matching platform, ad type and scene, or null.
            val adRuleConfig = findAdRule(adBean = adBean)
            if (adRuleConfig != null) {
                //再给入库数据添加规则id
                notBeanDataMap["configId"] = adRuleConfig.id
                //根据概率随机一下数
                val randomProbabilityInt = Random(System.currentTimeMillis()).nextInt(100)
                // r is in 0..99; the full upload happens when collProbability > r and r >= 1. With
                // collProbability 30, r values 1 to 29 hit, which is 29 of 100. A null probability
                // counts as 0, so it never hits.
                val isUploadAll = (adRuleConfig.collProbability?:0) > randomProbabilityInt && randomProbabilityInt >= 1
                //根据规则筛选拼接广告数据
                val adDataMap = adOriginDataHandle(adBean, adRuleConfig, isUploadAll)
                //规则上传
                postAdDataByRule(notBeanDataMap, adDataMap)
                //概率上传
                if (isUploadAll) postAllAdData(notBeanDataMap, adDataMap)
            } else {
                // Without a rule there is no full report; the rule report goes out with only the
                // base data and this message.
                val adDataMap = mutableMapOf<String, Any>()
                adDataMap["adMsg"] = "广告配置是null"
                postAdDataByRule(notBeanDataMap, adDataMap)
            }

        }
    }

    /**
     * Builds a result map whose keys are optional: dataJson (the full parsed object, only on a
     * full upload), dataMap (the filtered fields), adMsg (why data is missing) and adError (a
     * stack trace).
     */
    fun adOriginDataHandle(adBean: AdDataUploadBean?, adRuleConfig: AdRuleConfig?,isPostAllData: Boolean): MutableMap<String, Any> {
        val adMap = mutableMapOf<String, Any>()
        adBean?.let {
            it.adOriginData?.let { data ->
                try {
                    // A null or empty filter list with no full upload means the raw data is never
                    // parsed.
                    val filterKeyList: List<String>? = adRuleConfig?.filterKeyList
                    //进行字符解析
                    val adJsonObject = if (!filterKeyList.isNullOrEmpty() || isPostAllData) {
                        // The ignore list from the rule is passed through with the raw data; the
                        // result is used as a JSONObject below.
                        AdFieldValuesUtils().fetchAllFieldValues(
                            data,
                            adRuleConfig?.ignoreKeyFieldsList
                        )
                    } else {
                        adMap["adMsg"] = "广告过滤规则是null,并且全量接口概率没命中"
                        null
                    }
                    if (adJsonObject != null) {
                        //先看全量接口要不要拼接全量数据
                        if (isPostAllData) {
                            debugLog(adJsonObject.toJSONString().isNull().toString(),"adOriginDataHandle")
                            adMap["dataJson"] = adJsonObject
                        }
                        // On a full upload with no filters, both dataJson and this message are
                        // set.
                        if(filterKeyList.isNullOrEmpty()){
                            adMap["adMsg"] = "广告过滤规则是null"
                        }else{
                            adMap["dataMap"] = filterAdData(adJsonObject, filterKeyList)
                        }
                    }
                } catch (e: Exception) {
                    // Any exception from parsing or filtering is kept as stack-trace text in
                    // UTF-8. Entries put into adMap before the throw stay.
                    ByteArrayOutputStream(1024).use { byteArray ->
                        e.printStackTrace(PrintStream(byteArray, true, "UTF-8"))
                        var errorStr = byteArray.toString("UTF-8")
                        //上传长度不能超过2048
                        if (errorStr.length > 2048) errorStr = errorStr.substring(0,2048)
                        adMap["adError"] = errorStr
                    }
                }
            }
        }?: kotlin.run {
            // The inner let returns a non-null value whenever it runs, so this runs when the bean
            // is null or when its adOriginData is null.
            adMap["adMsg"] = "广告原始对象为null"
        }
        return adMap
    }


    /**
     * 添加广告的特有基础数据
     */
    fun addAdData(adBean: AdDataUploadBean?): MutableMap<String, Any?> {
        val notBeanDataMap = mutableMapOf<String, Any?>()
        notBeanDataMap["adFusionSDKType"] = AdPlatform.GRO.simpleName
        notBeanDataMap["adFusionSDKVersion"] = AdPlatform.GRO.version
        notBeanDataMap["adOrderNo"] = adBean?.orderNo
        notBeanDataMap["adSceneType"] = adBean?.adSceneType
        notBeanDataMap["adType"] = adBean?.adType
        //变现平台的数据
        val adPlatform = getAdPlatform(adBean?.adnType)
        notBeanDataMap["adnType"] = adPlatform.simpleName
        notBeanDataMap["adnVersion"] = adPlatform.version
        notBeanDataMap["reqTimestamp"] = System.currentTimeMillis()
        return  notBeanDataMap
    }

    /**
     * 请求应用信息
     * @return MutableMap<String, Any?>
     */
    fun addAppInfoData():MutableMap<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        map["user_id"] = XAdManager.getUserId()
        map["ab_exp"] = XBaseConfig.abExp
        map["ab_isol"] = XBaseConfig.abIsol
        map["app_key"] = XBaseConfig.appKey
        map["app_channel"] = XBaseConfig.appChannel
        map["track_channel"] = XBaseConfig.trackChannel
        // channel is trackChannel, or appChannel when trackChannel is null or empty.
        map["channel"] = if(XBaseConfig.trackChannel.isNullOrEmpty()) XBaseConfig.appChannel else XBaseConfig.trackChannel
        map["app_version"] = XBaseConfig.appVersion
        map["network_type"] = NetworkManager.getCurrentNetworkType()?.name

        return map
    }

    /**
     * 请求设备信息
     * @return MutableMap<String, Any?>
     */
    fun addDeviceData():MutableMap<String, Any?>{
        val deviceInfoMap = mutableMapOf<String, Any?>()
        deviceInfoMap["android_id"] = DeviceInfo.androidId
        deviceInfoMap["oaid"] = DeviceInfo.oaid
        deviceInfoMap["os_version"] = DeviceInfo.osVersion
        deviceInfoMap["model"] = DeviceInfo.model
        deviceInfoMap["os"] = DeviceInfo.os
        deviceInfoMap["screen_width"] = DeviceInfo.screenWidth
        deviceInfoMap["screen_height"] = DeviceInfo.screenHeight
        deviceInfoMap["brand"] = DeviceInfo.brand
        deviceInfoMap["user_agent"] = DeviceInfo.userAgent
        deviceInfoMap["esn"] = DeviceInfo.esn
        deviceInfoMap["device_id"] = DeviceInfo.deviceId
        deviceInfoMap["os_firm"] = DeviceInfo.brand
        deviceInfoMap["os_firm_version"] = DeviceInfo.osVersion
        deviceInfoMap["manufacturer"] = DeviceInfo.manufacturer
        deviceInfoMap["imei"] = DeviceInfo.imei
        deviceInfoMap["imsi"] = DeviceInfo.imsi
        deviceInfoMap["mac"] = DeviceInfo.mac
        deviceInfoMap["meid"] = DeviceInfo.imei
        deviceInfoMap["serial"] = DeviceInfo.serial
        return deviceInfoMap
    }

    /**
     * 获取打点业务数据
     * @return MutableMap<String, Any?>
     */
    fun addTrackData(adBean: AdDataUploadBean?): MutableMap<String, Any?> {
        //iaa_placement_id:string 当前广告位id
        //iaa_slot_type:string  当前广告位类型
        //iaa_slot_id: string 广告代码位
        //iaa_custom:string  广告变现平台
        //iaa_ecpm: 本次广告的价格
        //iaa_extra: string 填充js参数
        val dataMap = mutableMapOf<String, Any?>()
        //加载场景不带iaa_extra
        if (adBean?.adSceneType == "load"){
            dataMap["iaa_placement_id"] = adBean.adId
            dataMap["iaa_slot_type"] = adBean.adType
            dataMap["iaa_slot_id"] = adBean.adCodeId
            dataMap["iaa_custom"] = adBean.adnType
            dataMap["iaa_ecpm"] = adBean.adPrice
        }else{
            dataMap["iaa_placement_id"] = adBean?.adId
            dataMap["iaa_slot_type"] = adBean?.adType
            dataMap["iaa_slot_id"] = adBean?.adCodeId
            dataMap["iaa_custom"] = adBean?.adnType
            dataMap["iaa_ecpm"] = adBean?.adPrice
            dataMap["iaa_extra"] = adBean?.serviceData
        }
        return dataMap
    }

    /**
     * 过滤规则数据
     * @param jsonObject JSONObject
     * @param filterKeyList List<String>
     * @return MutableMap<String, Any>
     */
    private fun filterAdData(jsonObject: JSONObject,filterKeyList:List<String>): MutableMap<String, Any> {
        // Matching is done on the flattened keys, using substring tests rather than equality.
        val map = JsonFlattenUtil.jsonFlatten(jsonObject)
        val resultMap = mutableMapOf<String, Any>()
        if (!map.isNullOrEmpty()) {
            // For each filter key, every flattened key containing it is copied. With flattened
            // keys "bid_price" and "price_level", filter "price" copies both, while a filter
            // "ecpm" with no match is stored as "ecpm" with an empty string. A flattened key
            // matched by two filters is written twice with the same value. An empty flattened map
            // gives an empty result.
            filterKeyList.forEach {
                val matchedMap = mutableMapOf<String, Any>()
                map.forEach { item ->
                    if (item.key.contains(it)) {
                        matchedMap[item.key] = item.value
                    }
                }
                if (matchedMap.isNullOrEmpty()) {
                    resultMap[it] = ""
                } else {
                    resultMap.putAll(matchedMap)
                }
            }
        }
        return resultMap
    }

    /**
     * 查找匹配的广告规则
     * @return AdRuleConfig?
     */
    fun findAdRule(adBean: AdDataUploadBean?):AdRuleConfig? {
        var adRuleConfig: AdRuleConfig? = null
        val adPlatform = getAdPlatform(adBean?.adnType)
        // No break, so when several rules match, the later one in the list wins.
        XAdDataStoreManager.adRuleConfig.forEach {
            // For a null bean, adType and adSceneType compare against null, and the platform falls
            // back to GRO.
            if (it.adnType == adPlatform.simpleName  && it.adType == adBean?.adType && it.adSceneType == adBean?.adSceneType) {
                adRuleConfig = it
            }
        }
        return  adRuleConfig
    }

    /**
     * 获取广告上传依赖的平台的基础信息
     * @param adn String?
     * @return AdPlatform
     */
    private fun getAdPlatform(adn:String?):AdPlatform{
        // adn can match either the simpleName or the mark of a platform; the first matching branch
        // wins.
        return when(adn){
            AdPlatform.GRO.simpleName, AdPlatform.GRO.mark -> {
                AdPlatform.GRO
            }
            AdPlatform.CSJ.simpleName, AdPlatform.CSJ.mark -> {
                AdPlatform.CSJ
            }
            AdPlatform.YLH.simpleName, AdPlatform.YLH.mark -> {
                AdPlatform.YLH
            }
            AdPlatform.KS.simpleName, AdPlatform.KS.mark -> {
                AdPlatform.KS
            }
            AdPlatform.BQT.simpleName, AdPlatform.BQT.mark -> {
                AdPlatform.BQT
            }
            else -> {
                // Null and unrecognised values both map to GRO.
                AdPlatform.GRO
            }
        }
    }

    /**
     * 规则广告数据上报
     */
    fun postAdDataByRule(baseDataMap: MutableMap<String, Any?>, adDataMap: MutableMap<String, Any>){
        // Copies the base map so the caller's map is not changed; it is also reused by
        // postAllAdData.
        val mapData = mutableMapOf<String, Any?>()
        mapData.putAll(baseDataMap)
        // Missing keys give null values here, so a report without filtered data still goes out
        // with only adMsg set.
        mapData["afterFilterFieldOpenDataJson"] = adDataMap["dataMap"]
        mapData["adMsg"] = adDataMap["adMsg"]
        // Sent with no success or error handling.
        request(RequestAd.postAdDataByRule(mapData))
    }

    /**
     * 全量广告数据上报
     */
    fun postAllAdData(baseDataMap: MutableMap<String, Any?>,adDataMap: MutableMap<String, Any>){
        val mapData = mutableMapOf<String, Any?>()
        mapData.putAll(baseDataMap)
        // Uses the same field name as the rule report but carries the whole parsed object instead
        // of the filtered map.
        mapData["afterFilterFieldOpenDataJson"] = adDataMap["dataJson"]
        mapData["adMsg"] = adDataMap["adMsg"]
        request(RequestAd.postAllAdData(mapData))
    }

}
