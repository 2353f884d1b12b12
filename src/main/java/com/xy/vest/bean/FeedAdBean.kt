/*
 * Wraps a single nullable FeedAd so it can be passed around as a bean.
 */
package com.xy.vest.bean

import com.zalrotia.xadv4.FeedAd

class FeedAdBean {
    var feedAd: FeedAd? = null
}
