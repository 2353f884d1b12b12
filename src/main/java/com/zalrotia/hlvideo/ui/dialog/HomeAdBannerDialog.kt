/*
 * Reads the new-user dialog config from DataStoreManager and closes at once if it holds no videos.
 * Otherwise it fills a scaled multi-page banner and sets up a breathing unlock button. Selecting a
 * page or tapping a card writes that video's code back into the stored config and sets
 * currentShowVideo. The button and the card tap both run playUnlockAd, which chooses an ad flow
 * from videoPopAdType. Every flow ends in closeCurrentDialog, which navigates to the drama detail
 * route and dismisses the dialog.
 */
package com.zalrotia.hlvideo.ui.dialog

import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.zalrotia.common.ad.AdManager
import com.zalrotia.common.ad.RewardAdBean
import com.zalrotia.common.ad.SecondSplashAdDialog
import com.zalrotia.common.base.MBBaseDialog
import com.zalrotia.common.base.RawDrawable
import com.zalrotia.common.databinding.DialogHomeAdBannerBinding
import com.zalrotia.common.ext.breathScaleAnimTogether
import com.zalrotia.common.ext.navigation
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.common.util.TrackUtil
import com.zalrotia.hlvideo.bean.AdDialogConfigBeanV2
import com.zalrotia.hlvideo.bean.VideoDataBean
import com.zalrotia.xadv4.manage.XAdManager
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.setSelfSingleClick
import com.zhpan.bannerview.BannerViewPager

class HomeAdBannerDialog : MBBaseDialog<DialogHomeAdBannerBinding>() {
    private var adDialogData: AdDialogConfigBeanV2? = null
    private var banner: BannerViewPager<VideoDataBean>? = null
    private var currentShowVideo: VideoDataBean? = null

    /**
     * This is set by the first closeCurrentDialog call, and later calls return early, so
     * navigation and dismissal happen once even when several ad callbacks fire.
     */
    private var jumpToNext = false
    override fun getLayoutId(): Int {
        return com.zalrotia.coconutslap.R.layout.dialog_home_ad_banner
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun cancelable(): Boolean {
        return false
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()
        adDialogData = DataStoreManager.newUserDialogConfigBean
        val videoDataList = adDialogData?.videoDataList
        // For a null or empty list the dialog closes and navigates on before the banner or the
        // button is set up.
        if (videoDataList.isNullOrEmpty()) {
            closeCurrentDialog()
            return
        }
        initBannerData(adDialogData?.videoDataList)
        binding.imgBtn.breathScaleAnimTogether()
        binding.imgBtn.setSelfSingleClick(1000) {
            playUnlockAd()
        }
        // When the config has no title, the fixed text is shown, and that text is also the button
        // label sent to tracking.
        binding.imgBtn.text = adDialogData?.videoPopButtonTitle ?: "看广告解锁"
    }

    /**
     * Holds titles already reported, so picturesPopShow fires once per title for each dialog
     * instance, and only once for a null title.
     */
    private val trackNameList by lazy { mutableListOf<String?>() }

    @Suppress("UNCHECKED_CAST")
    private fun initBannerData(dataList: List<VideoDataBean>?) {
        // The safe cast gives null if the view is not a BannerViewPager; banner then stays null
        // and every banner call below is skipped.
        banner = binding.a as? BannerViewPager<VideoDataBean>
        banner?.apply {
            setOffScreenPageLimit(3)
            setCanLoop(true)
            setAutoPlay(false)
            setUserInputEnabled(true)
            setInterval(3000)
            setPageStyle(BannerViewPager.MULTI_PAGE_SCALE, 0.85f)
            setPageMargin(0.dpToPx())
            setRevealWidth(44.dpToPx())
            setIndicatorVisibility(View.GONE)
            setLifecycleRegistry(lifecycle)
            // On a card tap, the stored config is re-read and its videoCode set to the tapped
            // video before the same unlock flow runs as for the button.
            val adapter = HomeAdBannerAdapter {
                val newUserDialogConfigBean = DataStoreManager.newUserDialogConfigBean
                newUserDialogConfigBean?.videoCode = it?.code
                DataStoreManager.newUserDialogConfigBean = newUserDialogConfigBean
                currentShowVideo = it
                playUnlockAd()
            }
            setAdapter(adapter)
        }
        banner?.create()
        banner?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The selected position indexes banner.data. The video's code is saved to the
                // config, and the first selection of each title is tracked.
                banner?.data?.get(position)?.let {
                    currentShowVideo = it
                    val newUserDialogConfigBean = DataStoreManager.newUserDialogConfigBean
                    newUserDialogConfigBean?.videoCode = it.code
                    DataStoreManager.newUserDialogConfigBean = newUserDialogConfigBean
                    if (!trackNameList.contains(it.videoTitle)) {
                        trackNameList.add(it.videoTitle)
                        TrackUtil.picturesPopShow(binding.imgBtn.text.toString(), it.videoTitle)
                    }
                }
            }
        })
        banner?.refreshData(dataList)
        // Autoplay is off and the loop is stopped, so pages change only when the user swipes.
        banner?.stopLoop()
    }

    private fun playUnlockAd() {
        // currentShowVideo stays null until a page is selected or a card is tapped, and then the
        // tracked title is null.
        TrackUtil.picturesPopClick(binding.imgBtn.text.toString(), currentShowVideo?.videoTitle)
        banner?.stopLoop()
        // A missing type counts as "0", and any value outside "0" to "4" also just closes. For
        // example, "2" shows a reward video and closes when it ends.
        when (adDialogData?.videoPopAdType ?: "0") {
            "0" -> { //关闭弹窗
                closeCurrentDialog()
            }

            "1" -> {//看插全屏
                // If the ad reports it did not show, the dialog closes at once; otherwise
                // resultCallback closes it when the ad finishes.
                AdManager.showInsertAd(
                    requireActivity(),
                    adName = "新用户链路-画廊弹窗-插全屏",
                    isFullScreen = true, showCallback = {
                        if (!it) {
                            closeCurrentDialog()
                        }
                    },
                    resultCallback = {
                        closeCurrentDialog()
                    },
                )
            }

            "2" -> {// 看激励
                // 设置流量激励广告效果
                XAdManager.flowPicSizeByCenter =
                    Point(335, 64) // 流量激励广告- 点击中心-图片的尺寸
                // The center picture is handed to XAdManager before the ad plays, and onAdClose
                // sets it back to null.
                RawDrawable().apply {
                    setImageResource(com.zalrotia.coconutslap.R.drawable.reward_flow_center) // 流量激励广告- 点击中心-图片id
                    XAdManager.flowPicByCenter = this.drawable()
                }
                XAdManager.flowPicShowTimeByCenter = 5000L // 流量激励广告- 点击中心-图片显示时间

                val adBean = RewardAdBean(requireActivity()).apply {
                    bizAdType = "199"
                    trackAdName = "新用户链路-画廊弹窗-激励视频"
                    showFailToast = false
                    // A false from onAdShow closes the dialog straight away, without waiting for
                    // onAdClose.
                    onAdShow = {
                        if (!it) {
                            closeCurrentDialog()
                        }
                    }
                    onAdClose = {
                        XAdManager.flowPicByCenter = null//流量激励 -点击中心- 归空
                        closeCurrentDialog()
                    }
                }
                AdManager.playRewardAdV2(adBean)
            }

            "3" -> {//看开屏
                // This flow closes only through the button callback.
                SecondSplashAdDialog().apply {
                    arguments = Bundle().apply {
                        putString("adName", "新用户链路-画廊弹窗-开屏")
                        putString("adTime", "1")
                    }
                }
                    .setBtnCallBack {
                        closeCurrentDialog()
                    }.show()
            }

            "4" -> {//看半插全屏
                // This is the same as type "1", except that isFullScreen is false.
                AdManager.showInsertAd(
                    requireActivity(),
                    adName = "新用户链路-画廊弹窗-半插屏",
                    isFullScreen = false, showCallback = {
                        if (!it) {
                            closeCurrentDialog()
                        }
                    },
                    resultCallback = {
                        closeCurrentDialog()
                    },
                )
            }

            else -> {
                closeCurrentDialog()
            }
        }
    }

    /**
     * Holding the instance lock makes checking and setting jumpToNext one step, so two concurrent
     * callers cannot both navigate.
     */
    @Synchronized
    private fun closeCurrentDialog() {
        if (jumpToNext) return
        jumpToNext = true
        "/app/DramaDetailFakeActivity".navigation()
        // Dismissal follows the navigation call, and dismissAllowingStateLoss does not throw if
        // the state is already saved.
        dismissAllowingStateLoss()
    }

}
