/*
 * Binds a banner module row to the BannerViewPager in the holder's binding. The pager is
 * configured on every bind and then filled with the module's banner list.
 */
package com.zalrotia.hlvideo.ui.home.adapter

import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zalrotia.coconutslap.R
import com.zalrotia.common.base.BaseBindingItemBinder
import com.zalrotia.common.databinding.DramaHomeBannerListBinderBinding
import com.zalrotia.hlvideo.bean.DramaHomeBannerBean
import com.zalrotia.hlvideo.bean.DramaHomeModuleBannerBean
import com.xy.xframework.extensions.dpToPx
import com.zhpan.bannerview.BannerViewPager

/**
 * The banner row of the home list: a looping banner of the module's pages. It turns by the first
 * page's changeTime (ms, 3000 if unset).
 */
class DramaHomeBannerBinder(
    private val fragment: Fragment
) : BaseBindingItemBinder<DramaHomeModuleBannerBean, DramaHomeBannerListBinderBinding>() {

    override fun getLayoutId(): Int =
        R.layout.drama_home_banner_list_binder

    @Suppress("UNCHECKED_CAST")
    override fun convert(
        holder: BaseDataBindingHolder<DramaHomeBannerListBinderBinding>,
        data: DramaHomeModuleBannerBean
    ) {
        // The cast is unchecked. If the binding is null or the view is not a BannerViewPager, the
        // row stays unbound.
        val banner = holder.dataBinding?.bannerView as? BannerViewPager<DramaHomeBannerBean> ?: return
        val list = data.bannerList.orEmpty()
        // The interval is the first item's changeTime in ms. A non-numeric, zero, negative or
        // missing value falls back to 3000: "5000" gives 5000, and "0" gives 3000.
        val interval = list.firstOrNull()?.changeTime?.toIntOrNull()?.takeIf { it > 0 } ?: 3000
        banner.apply {
            // Looping and auto-play are on only with two or more pages, so a single banner stays
            // still.
            setCanLoop(list.size > 1)
            setAutoPlay(list.size > 1)
            setInterval(interval)
            setPageMargin(8.dpToPx())
            // Ties the pager to the fragment's view lifecycle rather than to the fragment itself.
            setLifecycleRegistry(fragment.viewLifecycleOwner.lifecycle)
            setAdapter(DramaHomeBannerAdapter(fragment))
        }
        // create builds the pager from the settings above, so it must come after them and before
        // refreshData.
        banner.create()
        banner.refreshData(list)
    }
}
