/*
 * Defines ad tracking callbacks for request, fill and show failure, each with an empty default and
 * a nullable track info bean.
 */
package com.zalrotia.xadv4.iloadad

import com.zalrotia.xadv4.bean.AdTrackInfoBean

/**
<pre>
    desc   : 广告数据上报回调
</pre>
 */
interface ITrackListener {

    fun trackAdRequest(adTrackInfoBean: AdTrackInfoBean?) {}

    fun trackAdFilling(adTrackInfoBean: AdTrackInfoBean?) {}

    fun trackAdShowFail(adTrackInfoBean: AdTrackInfoBean?) {}
}
