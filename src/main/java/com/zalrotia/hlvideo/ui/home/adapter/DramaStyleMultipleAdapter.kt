/*
 * Binds each DramaBean of a home list into a data-bound row that is either a feed-ad slot or a
 * drama card, chosen per item by showFeedAdFlag. For ad rows, convert hands feedAdContainer to
 * AdManager, and a show callback swaps the card views for the ad. For card rows, it resets those
 * views and fills in the cover, corner label, bonus or tag/type badge, episode count and title.
 * Both click targets call jumpDramaDetail, which adds the constructor's trackSortName to the
 * detail route. The lifecycle owner is used only when it is a Fragment, to reach its activity.
 */
package com.zalrotia.hlvideo.ui.home.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zalrotia.coconutslap.R
import com.zalrotia.common.MyApplication
import com.zalrotia.common.ad.AdManager
import com.zalrotia.common.ad.FeedCallback
import com.zalrotia.common.databinding.HaoluItemDramaListMultipleBinding
import com.zalrotia.common.ext.isNull
import com.zalrotia.common.ext.navigation
import com.zalrotia.common.ext.withParams
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.hlvideo.bean.DramaBean
import com.xtheme.base.XThemeBaseAdapter
import com.xtheme.ext.loadImage
import com.xtheme.ext.setRoundCorner
import com.xtheme.ext.setUrlWidthHeight
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.format2F
import com.xy.xframework.extensions.setSingleClick

/**
 * Both properties are var and are read at bind or click time, so reassigning them affects later
 * binds and navigations.
 */
class DramaStyleMultipleAdapter(var trackSortName: String?, var mLifecycleOwner: LifecycleOwner) :
    XThemeBaseAdapter<DramaBean, HaoluItemDramaListMultipleBinding>(R.layout.haolu_item_drama_list_multiple) {
    override fun convert(
        holder: BaseDataBindingHolder<HaoluItemDramaListMultipleBinding>,
        item: DramaBean
    ) {
        // The view is bound again on every convert call; if there is no binding, the recycled row
        // keeps whatever it showed before.
        val binding = DataBindingUtil.bind<HaoluItemDramaListMultipleBinding>(holder.itemView)
        if (binding == null) {
            return
        }
        // Only the value 1 selects the ad path; 0 or any other value renders a drama card.
        if (item.showFeedAdFlag == 1) {
            if(mLifecycleOwner is Fragment){
                // requireActivity throws if the fragment is detached at bind time. The callback
                // compares the row's current item by reference with the captured item, because a
                // show reported after the row was rebound to another drama must not hide that
                // drama's content.
                AdManager.insertFeedAd(
                    (mLifecycleOwner as Fragment).requireActivity(),
                    binding.feedAdContainer,
                    adName = "首页-精选首个-信息流",
                    widthDp = 112,
                    heightDp = 191,
                    adIdKey = "feedUpAndDownAd",
                    callback = FeedCallback().apply {
                        // Swap the regular item content for the ad once it is shown
                        setOnShow { isSuccess, message ->
                            if (isSuccess && getItemOrNull(holder.bindingAdapterPosition) === item) {
                                // b and feedAdContainer change only here, and only on a successful
                                // show while the row still holds this ad item.
                                binding.b.visibility = View.GONE
                                binding.feedAdContainer.visibility = View.VISIBLE
                            }
                        }
                        setOnAdClose {
                        }
                    }
                )
            }
            // This runs even when no ad is requested, so a bonus label left by a previously bound
            // card never shows on an ad row.
            binding.h.visibility = View.GONE
        } else {
            // A recycled view may come from an ad row where b was hidden and the container shown,
            // so both are restored here.
            binding.b.visibility = View.VISIBLE
            binding.feedAdContainer.visibility = View.GONE
            val cover = binding.clCover
            cover.setRoundCorner(4f.dpToPx())
            // Glide is given the application context, so the load is tied to the application
            // lifecycle rather than the fragment's; dontAnimate avoids a transition when rows are
            // rebound.
            Glide.with(MyApplication.instance)
                .asDrawable()
                .load(item.coverImage)
                .dontAnimate()
                .into(binding.d)
            val labelView = binding.ivDramaLabel
            // The right label is preferred and the left label is the fallback; the 0.92f value is
            // passed through unchanged.
            labelView.setUrlWidthHeight(item.rightLabelImg ?: item.leftLabelImg, 0.92f)
            labelView.loadImage(item.rightLabelImg ?: item.leftLabelImg)
            // An unparsable or null videoBonus counts as 0.0, so "abc" falls to the else branch;
            // "2.5" with the switch at 1 shows h, hides k and puts the bonus text in n.
            if ((item.videoBonus?.toDoubleOrNull() ?: 0.0) > 0.0 && DataStoreManager.functionSwitchBean.money_label_show_switch == 1) {
                binding.h.visibility = View.VISIBLE
                binding.k.visibility = View.GONE
                binding.n.text = "最多赚" + format2F(item.videoBonus) + "元"
            } else {
                binding.h.visibility = View.GONE
                // The tag image takes priority over the type text; a blank or null type hides k
                // entirely.
                if (item.videoTag.isNull()) {
                    binding.imgDramaLabel.visibility = View.GONE
                    if (item.type.isNullOrBlank()) {
                        binding.k.visibility = View.GONE
                    } else {
                        binding.k.visibility = View.VISIBLE
                        binding.k.text = item.type
                    }
                } else {
                    binding.k.visibility = View.GONE
                    binding.imgDramaLabel.visibility = View.VISIBLE
                    binding.imgDramaLabel.loadImage(item.videoTag)
                }
            }
            // For example, a total of 30 gives the text "30集全".
            binding.m.text = item.total.toString() + "集全"
            binding.l.text = item.title
            // Tapping j or anywhere on the row opens the same detail screen.
            binding.j.setSingleClick {
                jumpDramaDetail(item)
            }
            binding.root.setSingleClick {
                jumpDramaDetail(item)
            }
        }
    }

    /**
     * The route always sends exposedTypeFrom as "1", plus the item's id and sourceType;
     * trackSortName may be null.
     */
    private fun jumpDramaDetail(dramaBean: DramaBean) {
        "/app/DramaDetailActivity"
            .withParams("dramaId", dramaBean.id)
            .withParams("sourceType", dramaBean.sourceType)
            .withParams(
                "exposedTypeFrom",
                "1",
            )
            .withParams(
                "trackSortName",
                trackSortName,
            )
            .navigation()
    }
}
