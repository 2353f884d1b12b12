/*
 * Shows the first image of one chain item in a full-height dialog and tracks its display and
 * click. It may also insert a feed ad. The tapped image, or null when the item has no images, goes
 * back through block. newInstance passes the item as fastjson text in the arguments. initView
 * parses it back; missing arguments become "{}", an empty bean that takes the no-image path.
 */
package com.zalrotia.hlvideo.ui.dialog

import android.os.Bundle
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.zalrotia.coconutslap.R
import com.zalrotia.common.ad.AdManager
import com.zalrotia.common.base.MBBaseDialog
import com.zalrotia.common.databinding.DialogHomeAdImgBinding
import com.zalrotia.common.util.TrackUtil
import com.zalrotia.hlvideo.bean.AdDialogImgBean
import com.zalrotia.hlvideo.bean.AdDialogListBean
import com.xtheme.ext.loadImage
import com.xy.common.ext.debugLog
import com.xy.common.ext.toJsonString
import com.xy.xframework.extensions.getScreenWidthDp
import com.xy.xframework.extensions.setSingleClick

class HomeAdImgDialog : MBBaseDialog<DialogHomeAdImgBinding>() {
    companion object {
        fun newInstance(bean: AdDialogListBean?): HomeAdImgDialog {
            val args = Bundle()
            args.putString("AdDialogListBean", JSON.toJSONString(bean))
            val fragment = HomeAdImgDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int =
        R.layout.dialog_home_ad_img
    override fun getHeight(): Int =
        ViewGroup.LayoutParams.MATCH_PARENT
    override fun fitsSystemWindows() = false
    override fun cancelable() = true

    /**
     * Cleared after each call, so the caller hears from this dialog at most once.
     */
    var block: ((AdDialogImgBean?) -> Unit)? = null

    override fun initView() {
        super.initView()
        // Must run after newInstance, whose argument key this reads.
        val adDialogData = arguments?.getString("AdDialogListBean") ?: "{}"
        configBean = JSON.parseObject(adDialogData, AdDialogListBean::class.java)
        debugLog("initView adDialogData=${configBean?.toJsonString()}", "HomeAdConfig3")
        if (configBean?.imageList.isNullOrEmpty()) {
            // Dismisses before reporting null, so the caller's next dialog opens after this one is
            // gone.
            dismissAllowingStateLoss()
            block?.invoke(null)
            block = null
        } else {
            // Only the first image is shown; any others in imageList are ignored.
            val data = configBean?.imageList?.get(0)
            // The "3" matches the image dialogType that HomeAdConfigDialog opens this dialog for.
            TrackUtil.pictureShow(configBean?.configId, configBean?.dialogCount.toString(), "3", data?.imgName)
            binding.b.loadImage(data?.imgUrl, isCenterCrop = true)
            binding.b.setSingleClick {
                playAd(data)
            }
            if (configBean?.feedAdShowFlag == 1) {
                // The feed ad is given the screen width less 90 dp, so a 360 dp screen yields 270.
                val width = requireActivity().getScreenWidthDp().toInt() - 90
                AdManager.insertFeedAd(
                    requireActivity(),
                    binding.a, "新用户链路-图片套娃弹窗-信息流",
                    width
                )
            }
        }
    }

    /**
     * Filled by initView and read again by playAd for click tracking.
     */
    private var configBean: AdDialogListBean? = null

    private fun playAd(data: AdDialogImgBean?) {
        debugLog("playAd data= ${data?.toJsonString()}", "HomeAdConfig3")
        TrackUtil.pictureClick(configBean?.configId, configBean?.dialogCount.toString(), "3", data?.imgName)
        // Dismisses before handing back the image, so the ad the caller plays opens over the
        // screen beneath.
        dismissAllowingStateLoss()
        block?.invoke(data)
        block = null
    }

}
