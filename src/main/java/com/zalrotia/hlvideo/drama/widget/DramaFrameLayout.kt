/*
 * Hosts a drama player inside a list cell by swapping the widget's fragment into this layout. The
 * caller keeps the returned widget to control it and destroy it.
 */
package com.zalrotia.hlvideo.drama.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.zalrotia.hlvideo.bean.DramaBean

/**
 * 列表里的短剧播放容器：在自己里面挂一个播放组件，从短剧的当前集开始播放
 */
class DramaFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 创建播放组件并把它的 Fragment 放进本容器；短剧无效或 SDK 未就绪时返回 null
     */
    fun playDrama(activity: AppCompatActivity, fragmentManager: FragmentManager, bean: DramaBean?): IDramaWidget? {
        if (activity.isFinishing || activity.isDestroyed) return null
        val widget = DramaWidget.create(bean) ?: return null
        val fragment = widget.getFragment() ?: return null
        // A fragment transaction needs a container id, so a layout inflated without one gets a
        // generated id.
        if (id == View.NO_ID) {
            id = View.generateViewId()
        }
        fragmentManager.beginTransaction()
            .replace(id, fragment)
            .commitAllowingStateLoss()
        return widget
    }
}
