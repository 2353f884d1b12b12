/*
 * Loads a feed ad into each row's container through AdManager and stores the returned handle on
 * the row's FeedAdBean.
 */
package com.zalrotia.hlvideo.ui.home.adapter

import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zalrotia.coconutslap.R
import com.zalrotia.common.ad.AdManager
import com.zalrotia.common.ad.FeedCallback
import com.zalrotia.common.base.BaseBindingItemBinder
import com.zalrotia.common.bean.FeedAdBean
import com.zalrotia.common.databinding.ItemDramaListFeedAdBinding
import com.xy.xframework.extensions.getScreenWidthDp

/**
 * A feed ad row of the home list, [adName] for tracking. The row is removed when its ad is closed.
 */
class DramaListFeedAdItemBinder(
    var adName: String,
    private val fragment: Fragment
) : BaseBindingItemBinder<FeedAdBean, ItemDramaListFeedAdBinding>() {

    override fun getLayoutId(): Int =
        R.layout.item_drama_list_feed_ad

    override fun convert(holder: BaseDataBindingHolder<ItemDramaListFeedAdBinding>, data: FeedAdBean) {
        val binding = holder.dataBinding ?: return
        // Skips the bind once the fragment is detached, since requireActivity would otherwise
        // throw.
        if (!fragment.isAdded) return
        val activity = fragment.requireActivity()
        // The width is the screen width in dp minus 24, with a height of 0. Each bind loads again
        // and overwrites data.feedAd.
        data.feedAd = AdManager.insertFeedAd(
            activity, binding.adContainer, adName, activity.getScreenWidthDp() - 24, 0,
            callback = FeedCallback().apply {
                // Closing the ad removes this bean from the binder's adapter, so the row
                // disappears and later rows shift up.
                onAdClose = {
                    adapter.remove(data)
                }
            }
        )
    }
}
