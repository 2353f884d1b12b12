/*
 * Takes a place in the page's dialog queue and shows an interstitial from it. When ads are ignored
 * it leaves the queue at once; otherwise it leaves when the ad reports its result.
 */
package com.zalrotia.common.ui.dialog

import androidx.appcompat.app.AppCompatActivity
import com.zalrotia.common.ad.AdManager
import com.zalrotia.common.util.AdIgnoreUtils
import com.xy.xframework.dialog.list.XVirtualDialog

/**
 * 启动插屏：已完成新人链路的用户进入主页时，在弹窗队列中展示一次插屏广告
 */
class StartAppInsertAdtDialog(private val activity: AppCompatActivity) : XVirtualDialog() {

    override fun showDialog(activity: AppCompatActivity) {
        super.showDialog(activity)
        if (AdIgnoreUtils.checkInsertAd()) {
            dismissDialog()
            return
        }
        AdManager.showInsertAd(this.activity, "启动--插屏广告", resultCallback = { dismissDialog() })
    }
}
