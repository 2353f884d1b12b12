/*
 * Runs a chain of ad dialogs built from a config bean, then one last ad, then opens the config's
 * end link and closes itself. showDialog takes the config's own item list, so each removeFirst
 * also shrinks configBean.dataItemList. It then starts the chain and listens for FINISH_SPLASH
 * events sent back after a splash ad. Each showNextDialog call takes the head item and shows a
 * HomeAdImgDialog for image items. That dialog's callback goes to playAd, whose ad callback
 * returns to showNextDialog. When the list is empty, endAdType picks the final ad before
 * dismissDialogEndLink.
 */
package com.zalrotia.hlvideo.ui.dialog

import androidx.appcompat.app.AppCompatActivity
import com.zalrotia.common.ad.AdManager
import com.zalrotia.common.ad.RewardAdBean
import com.zalrotia.common.ext.LiveEventBusKey
import com.zalrotia.common.ext.getString
import com.zalrotia.common.ext.navigation
import com.zalrotia.common.ext.withParams
import com.zalrotia.hlvideo.bean.AdDialogConfigBean
import com.zalrotia.hlvideo.bean.AdDialogImgBean
import com.zalrotia.hlvideo.bean.AdDialogListBean
import com.xy.common.ext.debugLog
import com.xy.common.ext.toJsonString
import com.xy.xframework.dialog.list.XVirtualDialog

class HomeAdConfigDialog(private var configBean: AdDialogConfigBean?) : XVirtualDialog() {
    /**
     * Counts items taken from the list, skipped ones included. It appears in ad names and is
     * stamped on each item, so the third item removed gives 3 and an ad name ending in "-3".
     */
    private var dialogCount: Int = 0
    private var dialogList: MutableList<AdDialogListBean>? = null

    override fun isHoldDialog(): Int = 1

    override fun showDialog(activity: AppCompatActivity) {
        super.showDialog(activity)
        debugLog("showDialog configBean = ${configBean?.toJsonString()}", "HomeAdConfig2")
        dialogList = configBean?.dataItemList
        showNextDialog(activity)
        // Only "HomeNextDialog" and "HomeAdConfigDialog" act; these match the fromType values the
        // splash navigations pass.
        getString(LiveEventBusKey.FINISH_SPLASH).observe(activity) {
            // The observer outlives the chain: a dismissed chain takes no more events.
            if (!isShown()) return@observe
            if (it == "HomeAdConfigDialog") {
                dismissDialogEndLink()
            } else if (it == "HomeNextDialog") {
                showNextDialog(activity)
            }
        }
    }

    private fun playAd(data: AdDialogImgBean?) {
        debugLog("playAd data= ${data?.toJsonString()}", "HomeAdConfig4")
        // With no current activity, no ad can be shown, so the chain ends at once through the end
        // link.
        if (getCurrentActivity() != null) {
            // A null data, sent when the image dialog had no images, moves on to the next entry.
            if (data == null) return showNextDialog(getCurrentActivity()!!)
            when (data?.linkAdType) {
                1 -> {
                    AdManager.showInsertAd(
                        getCurrentActivity()!!, "新用户链路-图片套娃弹窗-插屏-$dialogCount"
                    ) {
                        showNextDialog(getCurrentActivity()!!)
                    }
                }

                // Nothing here calls showNextDialog directly. The chain resumes only when the
                // FINISH_SPLASH observer receives "HomeNextDialog", the fromType given here.
                3 -> {
                    "/app/SecondSplashAdActivity"
                        .withParams("adName", "新用户链路-图片套娃弹窗-开屏-$dialogCount")
                        .withParams("fromType", "HomeNextDialog")
                        .withParams("imgName", data?.imgName)
                        .withParams("adTime", "1")
                        .navigation()
                }

                else -> {
                    // Any other linkAdType, null included, plays a reward ad. The chain continues
                    // from onAdResult whatever the outcome, and showFailToast is off so a failure
                    // passes silently.
                    AdManager.playRewardAdV2(RewardAdBean(activity = getCurrentActivity()!!).apply {
                        bizAdType = "199"
                        trackAdName = "新用户链路-图片套娃弹窗-激励视频-$dialogCount"
                        showFailToast = false
                        onAdResult = {
                            showNextDialog(getCurrentActivity()!!)
                        }
                    })
                }
            }
        } else {
            dismissDialogEndLink()
        }
    }

    private fun showNextDialog(activity: AppCompatActivity) {
        debugLog("showConfigDialog dialogList = ${dialogList?.toJsonString()}", "HomeAdConfig2")
        if (dialogList.isNullOrEmpty()) {
            debugLog("endAdType = ${configBean?.endAdType}", "HomeAdConfig2")
            // 1 and 2 end from their ad callbacks. 3 waits for the "HomeAdConfigDialog" event from
            // the splash activity. Any other value ends at once.
            when (configBean?.endAdType) {
                1 -> {
                    AdManager.showInsertAd(
                        activity, "新用户链路-短剧资源加载页-插屏"
                    ) {
                        dismissDialogEndLink()
                    }
                }

                2 -> {
                    AdManager.playRewardAdV2(RewardAdBean(activity = activity).apply {
                        bizAdType = "199"
                        trackAdName = "新用户链路-短剧资源加载页-激励视频"
                        showFailToast = false
                        onAdResult = {
                            dismissDialogEndLink()
                        }
                    })
                }

                3 -> {
                    "/app/SecondSplashAdActivity"
                        .withParams("adName", "新用户链路-短剧资源加载页-开屏")
                        .withParams("fromType", "HomeAdConfigDialog")
                        .withParams("adTime", "1")
                        .navigation()
                }

                else ->
                    dismissDialogEndLink()
            }
            // Stops here so removeFirst below only runs on a non-empty list.
            return
        }
        // Safe to remove here because the empty case returned above.
        val dialogData = dialogList?.removeFirst()
        dialogCount++
        dialogData?.configId = configBean?.configId
        dialogData?.dialogCount = dialogCount
        debugLog("dialogData = ${dialogData?.toJsonString()}", "HomeAdConfig2")
        when (dialogData?.dialogType) {
            // Types 1 and 2 (splash and back ads) have no dialog here: the chain moves on.
            1, 2 -> {
                // Recurses at once, so a run of skipped items is consumed in one call stack.
                showNextDialog(activity)
            }

            3 -> {
                val dialog = HomeAdImgDialog.newInstance(dialogData)
                // Set before show because the image dialog's initView may invoke block immediately
                // with null when it has no images.
                dialog.block = {
                    debugLog("HomeAdImgDialog block", "HomeAdConfig4")
                    playAd(it)
                }
                dialog.show(activity)
            }

            else -> {
                showNextDialog(activity)
            }
        }
    }

    /**
     * Reached from every terminal path: the final ad callbacks, the end event, a missing activity
     * or no end ad. It navigates first when endLinkUrl is set, then dismisses.
     */
    private fun dismissDialogEndLink() {
        debugLog("dismissDialogEndLink endLinkUrl = ${configBean?.endLinkUrl}", "HomeAdConfig5")
        configBean?.endLinkUrl?.navigation()
        dismissDialog()
    }

}
