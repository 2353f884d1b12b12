/*
 * Binds each DramaBean into a drama card with no ad path: cover, corner label, bonus or tag/type
 * badge, episode count and title. Clicks on g or the root route to the detail screen through
 * jumpDramaDetail, which adds the constructor's trackName as trackSortName.
 */
package com.zalrotia.hlvideo.ui.home.adapter

import android.view.View
import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zalrotia.coconutslap.R
import com.zalrotia.common.MyApplication
import com.zalrotia.common.databinding.ItemDramaListMultipleBinding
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
import com.xy.xframework.extensions.floor
import com.xy.xframework.extensions.setSingleClick

/**
 * trackName is var and is read when a click fires, so a later reassignment applies to later
 * navigations.
 */
class DramaStyleTripleAdapter(var trackName: String?) :
    XThemeBaseAdapter<DramaBean, ItemDramaListMultipleBinding>(R.layout.item_drama_list_multiple) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemDramaListMultipleBinding>,
        item: DramaBean
    ) {
        // If the item view has no data binding, the row is left unchanged.
        val binding = DataBindingUtil.bind<ItemDramaListMultipleBinding>(holder.itemView) ?: return

        val coverImage = binding.clCover
        // The cover clip uses a 6dp corner radius.
        coverImage.setRoundCorner(6f.dpToPx())
        Glide.with(MyApplication.instance)
            .asDrawable()
            .load(item.coverImage)
            .dontAnimate()
            .into(binding.b)
        val labelView = binding.ivDramaLabel
        // Unlike the multiple-style adapter, no ratio argument is passed here; the right label is
        // preferred over the left.
        labelView.setUrlWidthHeight(item.rightLabelImg ?: item.leftLabelImg)
        labelView.loadImage(item.rightLabelImg ?: item.leftLabelImg)
        // A videoBonus of "0" parses to 0.0, which is not above zero, so that row shows the tag or
        // type instead of e.
        if ((item.videoBonus?.toDoubleOrNull() ?: 0.0) > 0.0 && DataStoreManager.functionSwitchBean.money_label_show_switch == 1) {
            binding.e.visibility = View.VISIBLE
            binding.h.visibility = View.GONE
            // The bonus is formatted with floor, where the multiple-style adapter uses format2F.
            binding.k.text = "最多赚" + floor(item.videoBonus) + "元"
        } else {
            binding.e.visibility = View.GONE
            // A tag image wins over the type text; h is shown only for a non-blank type.
            if (item.videoTag.isNull()) {
                binding.imgDramaLabel.visibility = View.GONE
                if (item.type.isNullOrBlank()) {
                    binding.h.visibility = View.GONE
                } else {
                    binding.h.visibility = View.VISIBLE
                    binding.h.text = item.type
                }
            } else {
                binding.h.visibility = View.GONE
                binding.imgDramaLabel.visibility = View.VISIBLE
                binding.imgDramaLabel.loadImage(item.videoTag)
            }
        }
        binding.j.text = item.total.toString() + "集全"
        binding.i.text = item.title
        // g and the root view both open the detail screen for this item.
        binding.g.setSingleClick {
            jumpDramaDetail(item)
        }
        binding.root.setSingleClick {
            jumpDramaDetail(item)
        }
    }

    /**
     * exposedTypeFrom is fixed at "1" for every card, alongside the id and sourceType.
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
                trackName,
            )
            .navigation()
    }
}
