/*
 * Binds each VideoDataBean to one banner page. The whole item view passes the page's bean, which
 * may be null, to the constructor callback, with setSelfSingleClick given 1000. The cover loads
 * from videoImg with 19dp, and its container gets 20dp round corners.
 */
package com.zalrotia.hlvideo.ui.dialog

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalrotia.hlvideo.bean.VideoDataBean
import com.xtheme.ext.loadImage
import com.xtheme.ext.setRoundCorner
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.setSelfSingleClick
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class HomeAdBannerAdapter(var callback: ((bean: VideoDataBean?) -> Unit)) :
    BaseBannerAdapter<VideoDataBean>() {
    override fun bindData(
        holder: BaseViewHolder<VideoDataBean>?,
        data: VideoDataBean?,
        position: Int,
        pageSize: Int
    ) {
        holder?.itemView.setSelfSingleClick(1000) {
            callback.invoke(data)
        }
        holder?.findViewById<ImageView>(com.zalrotia.coconutslap.R.id.imgRcDramaCover)?.loadImage(
            data?.videoImg,
            0,
            19.dpToPx(),
            false,
            true
        )
        holder?.findViewById<ConstraintLayout>(com.zalrotia.coconutslap.R.id.clRcmDramaCover)?.setRoundCorner(20f.dpToPx())
    }

    /**
     * Every page uses the same layout, whatever the viewType.
     */
    override fun getLayoutId(viewType: Int): Int {
        return com.zalrotia.coconutslap.R.layout.item_recommend_drama_banner
    }
}
