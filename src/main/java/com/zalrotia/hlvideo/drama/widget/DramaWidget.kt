/*
 * Wraps the SDK drama detail player for one drama and turns its callbacks into
 * IDramaWidgetListener events. The player is built during construction from the bean and starts at
 * the bean's episode, or at episode 1. The private constructor forces creation through create,
 * which refuses invalid beans and a stopped SDK. Every callback reads dramaListener at call time,
 * so it can be set after construction.
 */
package com.zalrotia.hlvideo.drama.widget

import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPDramaListener
import com.bytedance.sdk.dp.IDPWidget
import com.zalrotia.hlvideo.bean.DramaBean

/**
 * 短剧 SDK 播放器上的播放组件：从 DramaBean 的当前集开始播放
 */
class DramaWidget private constructor(bean: DramaBean) : IDramaWidget {

    /**
     * Cleared by onDestroy so that no event reaches the page after teardown.
     */
    override var dramaListener: IDramaWidgetListener? = null

    private val dpWidget: IDPWidget = DPSdk.factory().createDramaDetail(
        DPWidgetDramaDetailParams.obtain()
            .drama(DPDrama().apply {
                id = bean.id
                title = bean.title
                coverImage = bean.coverImage
                desc = bean.desc
                type = bean.type
                total = bean.total ?: 0
                index = bean.index ?: 1
            })
            .index(bean.index ?: 1)
            .listener(object : IDPDramaListener() {
                // Without a listener, no episode is blocked.
                override fun isNeedBlock(drama: DPDrama?, index: Int, map: MutableMap<String, Any>?): Boolean =
                    dramaListener?.isNeedBlock(index) ?: false

                override fun onDPVideoPlay(map: MutableMap<String, Any>?) {
                    dramaListener?.onDramaPlay(map.index())
                }

                override fun onDPVideoPause(map: MutableMap<String, Any>?) {
                    dramaListener?.onDramaPause(map.index())
                }

                override fun onDPVideoContinue(map: MutableMap<String, Any>?) {
                    dramaListener?.onDramaContinue(map.index())
                }

                override fun onDPVideoCompletion(map: MutableMap<String, Any>?) {
                    dramaListener?.onDramaCompletion(map.index())
                }
            })
    )

    /**
     * Takes the episode from the event map's "index" entry. When that entry is missing or is not
     * an Int, the player's current episode is used.
     */
    private fun Map<String, Any>?.index(): Int = (this?.get("index") as? Int) ?: dpWidget.currentDramaIndex

    override fun getFragment(): Fragment? = dpWidget.fragment

    override fun getCurrentDramaIndex(): Int? = dpWidget.currentDramaIndex

    override fun setCurrentDramaIndex(index: Int) {
        dpWidget.setCurrentDramaIndex(index)
    }

    override fun isPlaying(): Boolean = dpWidget.isPlaying

    override fun startPlay() {
        dpWidget.resume()
    }

    override fun pausePlay() {
        dpWidget.pause()
    }

    override fun onDestroy() {
        dramaListener = null
        dpWidget.destroy()
    }

    companion object {
        /**
         * 有效的短剧（有 id 和集数）且 SDK 已启动时才能创建
         */
        fun create(bean: DramaBean?): DramaWidget? {
            // Refuses a null bean, an id of 0 or less, a missing or zero total, or a stopped SDK,
            // so callers can treat null as not playable.
            if (bean == null || bean.id <= 0 || (bean.total ?: 0) <= 0 || !DPSdk.isStartSuccess()) {
                return null
            }
            return DramaWidget(bean)
        }
    }
}
