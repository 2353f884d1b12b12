/*
 * Holds one nullable FeedAd, which stays empty until a caller assigns it.
 */
package com.zalrotia.common.bean

import com.zalrotia.xadv4.FeedAd

class FeedAdBean {

    //转换后的广告信息
    var feedAd: FeedAd? = null

}
