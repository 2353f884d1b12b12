/*
 * Adapter for the two-column drama grid. Each item's binding is taken from its item view. The
 * cover gets rounded corners and is loaded with Glide without animation. A single corner label
 * prefers the right-hand image. The bonus, tag or type badge follows the same rule as the
 * single-column row, followed by the episode count and title. Clicking the cover or the whole item
 * opens the detail route, passing trackName along with the id and source type, and the volume is
 * left unchanged.
 */
package com.zalrotia.hlvideo.ui.home.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zalrotia.coconutslap.R
import com.zalrotia.common.MyApplication
import com.zalrotia.common.databinding.HaoluItemDramaListDoubleBinding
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

class DramaStyleDoubleAdapter(var trackName: String?) :
    XThemeBaseAdapter<DramaBean, HaoluItemDramaListDoubleBinding>(R.layout.haolu_item_drama_list_double) {

    override fun convert(
        holder: BaseDataBindingHolder<HaoluItemDramaListDoubleBinding>,
        item: DramaBean
    ) {
        // The binding is obtained from holder.itemView through DataBindingUtil.bind, so the views
        // below belong to this recycled item.
        val binding = DataBindingUtil.bind<HaoluItemDramaListDoubleBinding>(holder.itemView)
        binding?.run {
            clCover.setRoundCorner(4f.dpToPx())
            // The image loads against the application instance, so the request is not tied to an
            // activity lifecycle. dontAnimate skips the fade so a recycled cover appears at once.
            Glide.with(MyApplication.instance).asDrawable()
                .load(item.coverImage)
                .dontAnimate().into(dramaCover)
            // There is only one label slot here. rightLabelImg is used unless it is null, in which
            // case leftLabelImg is used, and the same choice drives both the size and the image.
            ivDramaLabel.setUrlWidthHeight(item.rightLabelImg ?: item.leftLabelImg)

            ivDramaLabel.loadImage(item.rightLabelImg ?: item.leftLabelImg)
            //根据videoBonus是否大于0及开关，判断是否显示最多赚多少钱标签，显示后diamondType就不显示了
            val moneyValue = item.videoBonus?.toDoubleOrNull() ?: 0.0
            // The badge priority is the same: a positive parsed videoBonus with the switch set to
            // 1 shows the bonus badge. Otherwise a tag image is shown, then the type text, and
            // then nothing.
            if (moneyValue > 0 && DataStoreManager.functionSwitchBean?.money_label_show_switch == 1) {
                ivJb.visibility = View.VISIBLE
                diamondType.visibility = View.GONE
                tvJb.text = "最多赚" + format2F(item.videoBonus) + "元"
            } else {
                ivJb.visibility = View.GONE
                if (item?.videoTag.isNull()) {
                    imgDramaLabel.visibility = View.GONE
                    if (item.type.isNullOrBlank()) {
                        diamondType.visibility = View.GONE
                    } else {
                        diamondType.visibility = View.VISIBLE
                        diamondType.text = item.type
                    }
                } else {
                    diamondType.visibility = View.GONE
                    imgDramaLabel.visibility = View.VISIBLE
                    imgDramaLabel.loadImage(item.videoTag)
                }
            }

            tvEpisode.text = "${item.total}集全"
            tvTitleDrama.text = item?.title
            dramaItemCover.setSingleClick {
                jumpDramaDetail(item)
            }
            root.setSingleClick {
                jumpDramaDetail(item)
            }
        }
    }

    /**
     * trackName is forwarded under the key trackSortName, and exposedTypeFrom is fixed to "1".
     */
    private fun jumpDramaDetail(dramaBean: DramaBean) {
        "/app/DramaDetailActivity".withParams("dramaId", dramaBean.id)
            .withParams("sourceType", dramaBean.sourceType)
            .withParams("exposedTypeFrom", "1")
            .withParams("trackSortName", trackName)
            .navigation()
    }
}
