/*
 * Reports list impressions: listPlayShow checks the visible items once after the next layout and
 * again whenever scrolling settles, and reportVisible marks each shown item so that it is reported
 * at most once.
 */
package com.zalrotia.common.manager

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xtheme.bean.XThemeListShowItem
import com.zalrotia.common.util.TrackUtil
import com.zalrotia.hlvideo.bean.DramaBean
import com.zalrotia.hlvideo.bean.DramaListTripleBean

/**
 * 列表曝光：列表停止滚动时，对新出现在屏幕上的短剧上报一次展示
 */
object BusinessManager {

    fun listPlayShow(itemId: String, recyclerView: RecyclerView, sortName: String?) {
        // Each call adds one more listener; the isShow mark keeps repeated checks from reporting
        // an item twice.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) reportVisible(itemId, recyclerView, sortName)
            }
        })
        // post runs after pending layout, so items visible at first are reported without any
        // scroll.
        recyclerView.post { reportVisible(itemId, recyclerView, sortName) }
    }

    private fun reportVisible(itemId: String, recyclerView: RecyclerView, sortName: String?) {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val data = (recyclerView.adapter as? BaseQuickAdapter<*, *>)?.data ?: return
        // An empty list gives -1 for both ends; first is raised to 0, and the range 0..-1 is
        // empty.
        val first = manager.findFirstVisibleItemPosition().coerceAtLeast(0)
        val last = manager.findLastVisibleItemPosition()
        for (position in first..last) {
            val item = data.getOrNull(position) as? XThemeListShowItem ?: continue
            if (item.isShow) continue
            item.isShow = true
            item.itemPosition = position
            val dramas = when (item) {
                is DramaBean -> listOf(item)
                is DramaListTripleBean -> item.listTriple
                else -> emptyList()
            }
            // A triple row reports each of its dramas with the row's position.
            dramas.forEach { TrackUtil.playShow(itemId, it.id.toString(), it.title, position, it.sourceType, sortName) }
        }
    }
}
