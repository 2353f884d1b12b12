/*
 * Binds the mine-page feed-ad item. On each bind it sets the lifecycle owner on the item's view
 * tree and resolves a FragmentActivity from that owner. It then inserts a feed ad sized to the
 * screen and stores what AdManager.insertFeedAd returns on the bound FeedAdBean.
 */
package com.zalrotia.common.ad

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zalrotia.coconutslap.R
import com.zalrotia.common.base.BaseBindingItemBinder
import com.zalrotia.common.bean.FeedAdBean
import com.zalrotia.common.databinding.ItemFeedAdByMineBinding
import com.xy.xframework.extensions.getScreenWidthDp

class MineAdItemBinder(
    private val owner: LifecycleOwner,
    var adName: String
) : BaseBindingItemBinder<FeedAdBean, ItemFeedAdByMineBinding>() {

    private fun showFeedAd(activity: FragmentActivity, item: FeedAdBean, binding: ItemFeedAdByMineBinding) {
        // The width is the screen width in dp minus 24, so 392 gives 368; unlike FeedAdItemBinder,
        // there is no mAdWidth override.
        val adWidth = context.getScreenWidthDp().toInt() - 24
        // Stored on the item, so each rebind replaces the reference that bean holds.
        item.feedAd = AdManager.insertFeedAd(activity, binding.adContainer, adName, adWidth)
    }

    override fun convert(holder: BaseDataBindingHolder<ItemFeedAdByMineBinding>, item: FeedAdBean) {
        val dataBinding = holder.dataBinding
        if (dataBinding != null) {
            dataBinding.root.setViewTreeLifecycleOwner(owner)
            val activity = if (owner is FragmentActivity) {
                owner
            } else if (owner is Fragment) {
                owner.requireActivity()
            } else {
                // An owner that is neither a FragmentActivity nor a Fragment leaves the container
                // without an ad.
                return
            }
            showFeedAd(activity, item, dataBinding)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_feed_ad_by_mine
    }
}
