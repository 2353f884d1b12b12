/*
 * Toggles the favorite state of the current drama. The local flag and icon flip at once, then the
 * ViewModel is asked to update the status with the user ID and drama details, and
 * FavoriteUpdateCallback receives the outcome.
 */
package com.zalrotia.hlvideo.ui.drama.detail

import android.view.View
import com.zalrotia.common.manager.UserManager
import com.zalrotia.coconutslap.R

/**
 * 收藏按钮点击监听器
 * 切换收藏图标并调用 ViewModel 更新收藏状态。
 */
internal class FavoriteClickListener(private val dramaActivity: DramaDetailActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        if (dramaActivity.mDramaFavoriteClicked) {
            dramaActivity.mDramaFavoriteClicked = false
            dramaActivity.binding.ivFavorite.setImageResource(R.drawable.haolu_ic_zj_normal)
        } else {
            dramaActivity.mDramaFavoriteClicked = true
            dramaActivity.binding.ivFavorite.setImageResource(R.drawable.haolu_ic_zj_like)
        }
        // The episode falls back to 1 when there is no widget, and the source type falls back to
        // "CSJ". No favorite flag is passed in this call.
        dramaActivity.viewModel.updateDramaFavoriteStatus(
            UserManager.getUserID(),
            (dramaActivity.mDramaWidget?.getCurrentDramaIndex() ?: 1).toString(),
            dramaActivity.mDramaBean?.id.toString(),
            dramaActivity.mDramaBean?.coverImage, dramaActivity.sourceType ?: "CSJ",
            dramaActivity.mDramaBean?.title, dramaActivity.mDramaBean?.total.toString(),
            FavoriteUpdateCallback
        )
    }
}
