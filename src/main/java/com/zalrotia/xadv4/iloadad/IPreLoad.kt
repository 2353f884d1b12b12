/*
 * Base for a preloaded ad. A caller checks it with isValid and loadStatus, shows it on an
 * activity, and then destroys it; subclasses implement all four. The three volatile callback slots
 * let one thread set or clear a listener and another thread see the change.
 */
package com.zalrotia.xadv4.iloadad

import androidx.fragment.app.FragmentActivity
import com.zalrotia.xadv4.bean.AdLoadConfig

/**
<pre>
    desc   : 预加载抽象类
</pre>
 */
abstract class IPreLoad {

    @Volatile
    var adLoadCallback //广告加载回调
            : IAdLoadListener? = null

    @Volatile
    var adTrackCallback //广告数据上报回调
            : ITrackListener? = null

    @Volatile
    var preloadReadyCallback //预加载准备就绪回调
            : (() -> Unit)? = null

    /**
     * 展示广告
     */
    abstract fun showAd(activity: FragmentActivity, adLoadConfig: AdLoadConfig? = null)

    /**
     * 广告是否有效
     */
    abstract fun isValid(): Boolean

    /**
     * 获取预加载状态
     */
    abstract fun loadStatus(): Int

    /**
     * 广告销毁
     */
    abstract fun destroy()
}
