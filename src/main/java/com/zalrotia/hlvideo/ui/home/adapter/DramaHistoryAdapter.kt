/*
 * Binds rows of a recently watched drama list, where each bean is either a drama or, with
 * feedAdFlag 1, a slot for a feed ad. For ad rows, convert passes the row's container to AdManager
 * along with a FeedCallback. That callback shows the ad once it is reported shown, or removes the
 * item when it is not. Drama rows get a cover, title, episode counts, an earnings label or type
 * tag, and a click that opens the detail route. The lifecycle owner supplies the activity for ads
 * (only when it is a Fragment) and the coroutine scope for removals.
 */
package com.zalrotia.hlvideo.ui.home.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zalrotia.coconutslap.R
import com.zalrotia.common.MyApplication
import com.zalrotia.common.ad.AdManager
import com.zalrotia.common.ad.FeedCallback
import com.zalrotia.common.databinding.ItemDramaHistoryListBinding
import com.zalrotia.common.ext.navigation
import com.zalrotia.common.ext.withParams
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.hlvideo.bean.RecentlyBrowserDramaBean
import com.xtheme.base.XThemeBaseAdapter
import com.xtheme.ext.ellipsizeCut
import com.xtheme.ext.setRoundCorner
import com.xy.xframework.extensions.format2F
import com.xy.xframework.extensions.launchCatch
import com.xy.xframework.extensions.setSingleClick
import kotlinx.coroutines.delay

/**
 * mLifecycleOwner has to stay alive while rows are bound, because its scope runs the delayed
 * removal and its activity hosts the ads.
 */
class DramaHistoryAdapter(var mLifecycleOwner: LifecycleOwner) :
    XThemeBaseAdapter<RecentlyBrowserDramaBean, ItemDramaHistoryListBinding>(R.layout.item_drama_history_list) {
    override fun convert(holder: BaseDataBindingHolder<ItemDramaHistoryListBinding>, item: RecentlyBrowserDramaBean) {
        // The binding is looked up from the item view. If it comes back null, the row is left
        // exactly as it was.
        val binding = DataBindingUtil.bind<ItemDramaHistoryListBinding>(holder.itemView)
        if (binding != null) {
            // firstView shows only at position 0 and lastView only at data.size - 1, so a one-item
            // list shows both. Both are set on every bind because holders are reused.
            binding.firstView.visibility = if (holder.layoutPosition == 0) View.VISIBLE else View.GONE
            binding.lastView.visibility = if (holder.layoutPosition == data.size - 1) View.VISIBLE else View.GONE
            if (item.feedAdFlag==1){//是广告
                // Ads load only when the owner is a Fragment. Otherwise no ad is requested and no
                // removal is ever scheduled for this row.
                if (mLifecycleOwner is Fragment) {
                    val activity = (mLifecycleOwner as Fragment).requireActivity()
                    val callback = FeedCallback()
                    // shown: swap the drama content for the ad; failed: drop this ad item from the list
                    callback.onShow = { isShow, _ ->
                        if (isShow) {
                            binding.clDramaInfo.visibility = View.GONE
                            binding.feedAdContainer.visibility = View.VISIBLE
                        } else {
                            // The removal runs on the owner's lifecycle scope, inside launchCatch,
                            // after a 100 ms delay rather than inside the callback.
                            // notifyDataSetChanged then rebinds every row, so the first and last
                            // markers follow the new size.
                            mLifecycleOwner.lifecycleScope.launchCatch {
                                delay(100)
                                remove(item)
                                notifyDataSetChanged()
                            }
                        }
                    }
                    callback.onAdClose = {
                    }
                    AdManager.insertFeedAd(
                        activity,
                        binding.feedAdContainer,
                        "首页-最近观看-信息流",
                        198,
                        100,
                        false,
                        "feedLeftAndRightAd",
                        callback
                    )
                }
                // The earnings label belongs only to drama rows, so it is hidden here in case this
                // holder last showed one.
                binding.llMoneyLabel.visibility = View.GONE
                // A recycled holder may keep a drama row's click.
                holder.itemView.setOnClickListener(null)
            }else{
                // Undo any ad state left on a reused holder before filling in the drama content.
                binding.feedAdContainer.visibility = View.GONE
                binding.clDramaInfo.visibility = View.VISIBLE
                binding.imgDramaMainCover.setRoundCorner(12f)
                Glide.with(MyApplication.instance).asDrawable().load(item.videoImg).dontAnimate().into(binding.imgDramaMainCover)
                binding.tvDramaTitle.text = item.videoTitle?.ellipsizeCut(6)
                binding.tvDramaTotal.text = item.videoTotal.toString() + "集全"
                binding.tvWatchProgress.text = "观看到第" + item.videoCurrentEpisode + "集"
                // videoBonus is parsed leniently, so null or non-numeric text counts as 0.0. The
                // label shows only for a positive amount and only when money_label_show_switch is
                // 1. For example, "12.5" with the switch on shows the label and hides the type
                // tag.
                val maxbonus = item.videoBonus?.toDoubleOrNull() ?: 0.0
                if (maxbonus>0.0&&
                    DataStoreManager.functionSwitchBean.money_label_show_switch==1) {
                    binding.llMoneyLabel.visibility = View.VISIBLE
                    binding.tvDramaType.visibility = View.GONE
                    binding.tvMoneyLabel.text = "最多赚" + format2F(item.videoBonus) + "元"
                } else {
                    binding.llMoneyLabel.visibility = View.GONE
                    // Without the earnings label, the type tag shows only when videoType is
                    // non-blank.
                    if (item.videoType.isNullOrBlank()) {
                        binding.tvDramaType.visibility = View.GONE
                    } else {
                        binding.tvDramaType.visibility = View.VISIBLE
                        binding.tvDramaType.text = item.videoType
                    }
                }
                holder.itemView.setSingleClick {
                    jumpDramaDetail(item)
                }
            }
        }
    }

    /**
     * Opens the detail route with the bean's id and source code. exposedTypeFrom is always "3"
     * from this list.
     */
    private fun jumpDramaDetail(dramaBean: RecentlyBrowserDramaBean) {
        "/app/DramaDetailActivity".withParams("dramaId", dramaBean.videoId)
            .withParams("sourceType",dramaBean.videoSourceCode)
            .withParams("exposedTypeFrom", "3")
            .navigation()
    }


}
