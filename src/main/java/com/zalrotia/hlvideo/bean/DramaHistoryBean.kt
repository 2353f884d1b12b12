/*
 * Holds one page of recently watched dramas, with a flag for whether it is the first page.
 */
package com.zalrotia.hlvideo.bean

/**
 * 观看历史（分页）
 */
class DramaHistoryBean {
    var list: MutableList<RecentlyBrowserDramaBean>? = null
    var isFirstPage: Boolean? = null
}
