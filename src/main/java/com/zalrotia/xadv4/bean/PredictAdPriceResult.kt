/*
 * Holds the outcome of one ad price estimate: a success flag, an error code and message, ad
 * identifiers, and the estimated price.
 */
package com.zalrotia.xadv4.bean

/**
<pre>
    desc   : 预测广告结果类
</pre>
 */
class PredictAdPriceResult {
    var result: Boolean = true

    var errorCode: Int? = 0

    var errorMsg: String? = null

    var adId: String? = ""

    var adCodeId: String? = null

    var adSpaceType: String? = null

    var estimatePrice: Float? = 0f

}
