/*
 * Builds each ad API call as a suspend lambda over XAdManager.mAdApi, so nothing is sent until the
 * returned block is run. The reporting calls pass a fixed relative path. The others build
 * parameter maps, where null inputs are either kept as null or turned into empty strings.
 */
package com.zalrotia.xadv4.net

import com.zalrotia.xadv4.bean.RewardAdVerifyResult
import com.zalrotia.xadv4.manage.XAdManager

/**
<pre>
    desc   : 广告相关接口请求，返回交给 request 执行的挂起请求
</pre>
 */
object RequestAd {

    private const val AD_RULE_URL = "api/adDataUpload/ruleConfig"
    private const val AD_DATA_BY_RULE_URL = "api/adDataUpload/byRule"
    private const val AD_DATA_ALL_URL = "api/adDataUpload/all"

    fun requestAdInitData(map: HashMap<String, String>) = suspend { XAdManager.mAdApi.requestAdInitData(map) }

    fun getAdConfig(clientFirstFlag: String) = suspend { XAdManager.mAdApi.getAdConfig(clientFirstFlag) }

    fun getNextAd(
        adPrimeId: String?,
        bizAdType: String,
        timestamp: String,
        sign: String,
        data: String,
        adExpParams: String?
    ) = suspend {
        // Null adPrimeId and adExpParams become empty strings so the String map stays non-null.
        // The timestamp goes out under the key aupecTimestamp.
        XAdManager.mAdApi.getNextAd(
            hashMapOf(
                "adPrimeId" to (adPrimeId ?: ""),
                "bizAdType" to bizAdType,
                "aupecTimestamp" to timestamp,
                "sign" to sign,
                "data" to data,
                "adExpParams" to (adExpParams ?: "")
            )
        )
    }

    /**
     * ecpm上报，aupec为加密前的明文，只发送加密后的数据
     */
    fun postAdInfo(timestamp: String, data: String, sign: String, aupec: String) = suspend {
        // aupec is not put in the map; only the timestamp, data and sign are sent.
        XAdManager.mAdApi.postAdInfo(hashMapOf("aupecTimestamp" to timestamp, "data" to data, "sign" to sign))
    }

    fun getZColl(url: String, tId: String?, tNode: String?, tBuid: String?) = suspend {
        // Null tracking values stay null in the map.
        XAdManager.mAdApi.getZColl(url, hashMapOf("tId" to tId, "tNode" to tNode, "tBuid" to tBuid))
    }

    fun predictAdPrice(map: HashMap<String, String?>) = suspend { XAdManager.mAdApi.predictAdPrice(map) }

    fun orderPreV2(adPrimeId: String?, bizParams: String?) = suspend {
        XAdManager.mAdApi.orderPreV2(hashMapOf("adPrimeId" to adPrimeId, "bizParams" to bizParams))
    }

    fun adCompleteV2(result: RewardAdVerifyResult) = suspend {
        // errorCode is sent as decimal text (40001 becomes "40001"); a null errorCode stays null.
        XAdManager.mAdApi.adCompleteV2(
            hashMapOf(
                "extra" to result.extra,
                "transId" to result.transId,
                "adId" to result.adId,
                "adPlatform" to result.adPlatform,
                "errorCode" to result.errorCode?.toString(),
                "errorMsg" to result.errorMsg,
                "eventCode" to result.eventCode
            )
        )
    }

    /**
     * The rule and upload calls pass their relative path as the first argument instead of the API
     * fixing it.
     */
    fun requestAdRule(map: MutableMap<String, Any>) = suspend { XAdManager.mAdApi.requestAdRuleConfig(AD_RULE_URL, map) }

    fun postAdDataByRule(map: MutableMap<String, Any?>) = suspend { XAdManager.mAdApi.postAdDataByRule(AD_DATA_BY_RULE_URL, map) }

    fun postAllAdData(map: MutableMap<String, Any?>) = suspend { XAdManager.mAdApi.postAllAdData(AD_DATA_ALL_URL, map) }

    fun requestRisk(body: com.alibaba.fastjson.JSONObject) = suspend { XAdManager.mAdApi.requestRisk(body) }
}
