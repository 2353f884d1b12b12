/*
 * Binds pages of the home banner carousel, where each DramaHomeBannerBean is either an ad slot
 * (showFeedAdFlag 1) or an image banner. Ad pages pass their FrameLayout to AdManager.showBannerAd
 * and hide the cover. Image pages hide the ad container and load imageUrl. Every page gets rounded
 * corners and a click that follows linkUrl and reports the resource through itemClick.
 */
package com.zalrotia.hlvideo.ui.home.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.zalrotia.coconutslap.R
import com.zalrotia.common.ad.AdManager
import com.zalrotia.common.bean.AMSecondLevel
import com.zalrotia.common.ext.navigation
import com.zalrotia.common.util.itemClick
import com.zalrotia.hlvideo.bean.DramaHomeBannerBean
import com.xtheme.ext.loadImage
import com.xtheme.ext.setRoundCorner
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.setSingleClick
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * 首页banner
 */
class DramaHomeBannerAdapter(var mLifecycleOwner: LifecycleOwner) : BaseBannerAdapter<DramaHomeBannerBean>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_drama_home_banner
    }

    /**
     * holder and data may both be null, and every view lookup is null-safe. A null holder
     * therefore binds nothing, and a null data falls into the image branch with a null url.
     */
    override fun bindData(holder: BaseViewHolder<DramaHomeBannerBean>?, data: DramaHomeBannerBean?, position: Int, pageSize: Int) {
        val clRoot = holder?.findViewById<ConstraintLayout>(R.id.clRoot)
        val bannerCover: ViewGroup? = holder?.findViewById<ConstraintLayout>(R.id.clBannerCover)
        val bannerFeedAdContainer = holder?.findViewById<FrameLayout>(R.id.BannerFeedAdContainer)
        //是否显示广告
        if (data?.showFeedAdFlag == 1){
            //可以广告
            if (mLifecycleOwner is Fragment) {
                val activity = (mLifecycleOwner as Fragment).requireActivity()
                if (bannerFeedAdContainer != null) {
                    // The ad container gets rounded corners only after the callback reports true.
                    AdManager.showBannerAd(activity, bannerFeedAdContainer, "首页-banner-信息流", 343, 144) {
                        if (it){
                            bannerFeedAdContainer.setRoundCorner(8f.dpToPx())
                        }
                    }
                }
            }
            bannerCover?.visibility = View.GONE
        }else{
            bannerCover?.visibility = View.VISIBLE
            bannerFeedAdContainer?.visibility = View.GONE
            bannerCover?.setRoundCorner(8f.dpToPx())
            holder?.findViewById<ImageView>(R.id.imgBannerCover)?.loadImage(data?.imageUrl)
        }
        clRoot?.setRoundCorner(8f.dpToPx())
        // The click reads data when it fires, and a null data makes it do nothing. linkUrl is
        // navigated only when present, while the tracking event is always sent with resource_type
        // "1".
        holder?.itemView.setSingleClick {
            data?.let {
                it.linkUrl?.navigation()
                val secondLevel = AMSecondLevel()
                secondLevel.resource_id = it.resourceId
                secondLevel.resource_type = "1"
                secondLevel.resource_name = it.resourceName
                secondLevel.apply { itemClick("resources") }
            }
        }
    }
}
