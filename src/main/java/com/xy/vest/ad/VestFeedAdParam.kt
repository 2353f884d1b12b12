/*
 * Holds the inputs for showing a feed ad: name, host activity, container, size in dp and callback.
 */
package com.xy.vest.ad

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity

class VestFeedAdParam {
    var adName = ""
    var activity: FragmentActivity? = null
    var adContainer: FrameLayout? = null
    var widthDp: Int = 0
    var heightDp: Int = 0
    var callback: VestFeedCallback? = null
}
