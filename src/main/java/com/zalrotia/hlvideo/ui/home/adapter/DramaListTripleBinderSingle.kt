/*
 * Fills one single-column drama row from a DramaBean. It loads the cover and the two corner label
 * images, then shows at most one of three badges: the bonus amount, the tag image or the type
 * text. It also sets the episode count, description and title, and wires the click handlers.
 * Tapping the root or the inner layout opens the drama detail route. The speaker icon flips the
 * shared DataStoreManager.playDramaSilent flag and mutes or restores the system music stream
 * through changeAudioVoice. changeAudioVoice keeps the last non-zero volume in
 * DataStoreManager.playDramaVoice so that unmuting can return to it.
 */
package com.zalrotia.hlvideo.ui.home.adapter

import android.content.Context
import android.media.AudioManager
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zalrotia.coconutslap.R
import com.zalrotia.common.base.BaseBindingItemBinder
import com.zalrotia.common.databinding.ItemListDramaBinderSingleBinding
import com.zalrotia.common.ext.appContext
import com.zalrotia.common.ext.isNull
import com.zalrotia.common.ext.navigation
import com.zalrotia.common.ext.withParams
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.hlvideo.bean.DramaBean
import com.xtheme.ext.loadImage
import com.xtheme.ext.setUrlWidthHeight
import com.xy.xframework.extensions.format2F
import com.xy.xframework.extensions.setSingleClick

class DramaListTripleBinderSingle(var trackSortName: String?) :
    BaseBindingItemBinder<DramaBean, ItemListDramaBinderSingleBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.item_list_drama_binder_single
    }

    override fun convert(
        holder: BaseDataBindingHolder<ItemListDramaBinderSingleBinding>,
        data: DramaBean
    ) {
        holder.dataBinding?.run {
            imgDramaCover.loadImage(data?.coverImage)
            ivLeftLabel.setUrlWidthHeight(data.leftLabelImg)
            ivRightLabel.setUrlWidthHeight(data.rightLabelImg)
            ivLeftLabel.loadImage(data.leftLabelImg)
            ivRightLabel.loadImage(data.rightLabelImg)

            //根据videoBonus是否大于0及开关，判断是否显示最多赚多少钱标签，显示后diamondType就不显示了
            val moneyValue = data.videoBonus?.toDoubleOrNull() ?: 0.0
            // The bonus badge wins only when videoBonus parses to a positive number and the remote
            // switch equals 1. For example, "12.5" shows the badge, while null or a non-numeric
            // string becomes 0.0 and falls to the else branch.
            if (moneyValue > 0 && DataStoreManager.functionSwitchBean?.money_label_show_switch == 1) {
                ivJb.visibility = View.VISIBLE
                diamondType.visibility = View.GONE
                tvJb.text = "最多赚" + format2F(data.videoBonus) + "元"
            } else {
                ivJb.visibility = View.GONE
                // When there is no bonus badge, a tag image takes priority over the type text.
                // Each of the three outcomes sets visibility explicitly, so a recycled row never
                // keeps a stale badge.
                if (data?.videoTag.isNull()) {
                    imgDramaLabel.visibility = View.GONE
                    if (data.type.isNullOrBlank()) {
                        diamondType.visibility = View.GONE
                    } else {
                        diamondType.visibility = View.VISIBLE
                        diamondType.text = data.type
                    }
                } else {
                    diamondType.visibility = View.GONE
                    imgDramaLabel.visibility = View.VISIBLE
                    imgDramaLabel.loadImage(data.videoTag)
                }
            }
            // For example, a total of 80 gives "80集全".
            rbAllMovie.text = "${data.total}集全"
            tvAzzzz.text = data?.desc
            dramaTitle.text = data?.title
            dramaRoot.setSingleClick {
                jumpDramaDetail(data)
            }
            llLayout.setSingleClick {
                jumpDramaDetail(data)
            }
            ivPlaySy.setSingleClick {
                //切换静音
                if (DataStoreManager.playDramaSilent) {
                    ivPlaySy.setImageResource(R.drawable.icon_play_sy)
                    DataStoreManager.playDramaSilent = false
                    changeAudioVoice(false)
                } else {
                    ivPlaySy.setImageResource(R.drawable.icon_play_jy)
                    DataStoreManager.playDramaSilent = true
                    changeAudioVoice(true)
                }
            }
        }
    }

    private fun jumpDramaDetail(dramaBean: DramaBean) {
        "/app/DramaDetailActivity".withParams("dramaId", dramaBean.id)
            .withParams("sourceType", dramaBean.sourceType)
            .withParams("exposedTypeFrom", "1")
            .navigation()
        // After the detail navigation call, the music stream is also set back to the saved volume.
        changeAudioVoice(false)
    }

    private fun changeAudioVoice(isSilent: Boolean) {
        val audioManager =
            appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        //记录系统静音时的音量，否则部分设备系统静音了再取消时,音量为0
        var volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        // Only non-zero volumes are saved. If the volume is 7 and the user mutes, 7 is stored and
        // then 0 is set. On unmute the read volume is 0, so 7 stays stored and is restored.
        if (volume > 0) {
            DataStoreManager.playDramaVoice = volume
        }
        if (isSilent) {
            // FLAG_PLAY_SOUND asks the system to play a feedback sound when the volume changes.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
        } else {
            audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                DataStoreManager.playDramaVoice,
                AudioManager.FLAG_PLAY_SOUND
            );
        }
    }
}
