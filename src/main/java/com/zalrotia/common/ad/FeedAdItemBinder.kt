/*
 * Binds a feed-ad list item. Each bind sets the lifecycle owner on the item's view tree and
 * resolves a host activity from that owner. It then asks AdManager.insertFeedAd to fill the item's
 * ad container, passing a FeedCallback whose show handler converts the result through
 * FeedAdResult.from and reports a fill event only on Success. The ad width comes from getAdWidth,
 * and a caller can fix it by setting mAdWidth before binding.
 */
package com.zalrotia.common.ad

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zalrotia.coconutslap.R
import com.zalrotia.common.base.BaseBindingItemBinder
import com.zalrotia.common.bean.FeedAdBean
import com.zalrotia.common.databinding.ItemFeedAdBinding
import com.zalrotia.common.util.TrackUtil
import com.xy.common.device.DeviceInfo
import com.xy.common.ext.debugLog
import com.xy.xframework.extensions.pxToDp

class FeedAdItemBinder(
    var adName: String,
    private val owner: LifecycleOwner
) : BaseBindingItemBinder<FeedAdBean, ItemFeedAdBinding>() {

    /**
     * Zero or below means unset, so getAdWidth falls back to the screen width.
     */
    var mAdWidth = -1

    private fun getAdWidth(): Int {
        // Example: with mAdWidth at -1 and a screen width of 360 after pxToDp, the result is 336;
        // with mAdWidth at 300 it is 300.
        return if (mAdWidth > 0) mAdWidth else DeviceInfo.screenWidth.toInt().pxToDp() - 24
    }

    override fun convert(holder: BaseDataBindingHolder<ItemFeedAdBinding>, item: FeedAdBean) {
        // Read once at bind time, so the callbacks below log this position even if the item later
        // moves.
        val position = holder.adapterPosition
        debugLog("convert, position=${position}", "addAdItem")
        val dataBinding = holder.dataBinding
        if (dataBinding != null) {
            // Set before the owner check, so it still applies when the bind returns early below.
            dataBinding.root.setViewTreeLifecycleOwner(owner)
            val activity = if (owner is AppCompatActivity) {
                owner
            } else if (owner is Fragment) {
                owner.requireActivity()
            } else {
                // An owner that is neither an AppCompatActivity nor a Fragment gets no ad
                // inserted.
                return
            }
            AdManager.insertFeedAd(activity, dataBinding.adContainer, adName, getAdWidth(), 0, callback = FeedCallback().apply {
                onShow = { result, adId -> val feedAdResult = FeedAdResult.from(result, adId, adName)
                    if (feedAdResult is FeedAdResult.Success) {
                        debugLog("onShow, position：${position}", "addAdItem")
                        TrackUtil.adFillingEvent(feedAdResult.adTrackInfoBean)
                    }
                }
                onAdClose = {
                    debugLog("onAdClose, position：${position}", "addAdItem")
                }
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_feed_ad
    }
}
