/*
 * Holds nullable ad settings; @Keep keeps shrinking from removing or renaming it.
 */
package com.zalrotia.common.bean

import androidx.annotation.Keep

@Keep
class AdCommonConfig {
    var videoDetailShowAdType: Int? = null
    var adFailSkipSecond: Long? = null
}
