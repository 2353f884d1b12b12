/*
 * Shows a toast for the new favorite state; it fits the (Boolean) callback that
 * updateDramaFavoriteStatus invokes after a successful toggle.
 */
package com.zalrotia.hlvideo.ui.drama.detail

import common.util.toast.ToastUtil

/**
 * 追剧状态更新成功的提示
 */
internal object FavoriteUpdateCallback : (Boolean) -> Unit {
    override fun invoke(isFavorite: Boolean) {
        ToastUtil.show(if (isFavorite) "追剧成功，可在历史记录中查看" else "已取消追剧")
    }
}
