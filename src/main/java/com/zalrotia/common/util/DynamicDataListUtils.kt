/*
 * Fetches server-sent dynamic data and hands each item to the pages in the foreground. Pages
 * register a receiver in onResume, which also triggers a fetch, and remove it in onPause. A
 * receiver that takes an item marks it consumed and later closes its queued dialog. An item no
 * receiver takes frees the queue at once.
 */
package com.zalrotia.common.util

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.zalrotia.common.bean.DynamicDataBean
import com.zalrotia.common.ext.request
import com.zalrotia.common.network.Request
import com.xy.xframework.base.XBaseActivity
import com.xy.xframework.dialog.list.IListDialog
import com.xy.xframework.dialog.list.XVirtualDialog
import com.xy.xframework.lifecycle.ActivityManager

/**
 * 服务端下发的动态数据（奖励到账后的金币、红包动画等）：页面在前台时取回并分发给页面
 */
object DynamicDataListUtils {

    class DynamicData(val flushType: String?, val dynamicCode: Int?, val dataBean: DynamicDataBean?) {
        /** 已被某个页面处理 */
        var consumed = false

        /** 动画期间占住页面弹窗队列，动画结束后由页面关闭 */
        var virtualDialog: XVirtualDialog? = null
    }

    /** 服务端返回的一项动态数据 */
    class DynamicDataItem {
        var flushType: String? = null
        var dynamicCode: Int? = null
        var dataBean: DynamicDataBean? = null
    }

    /**
     * Receivers are kept in registration order, so earlier-registered pages see each item first. A
     * page that registers again keeps its place but gets its new block.
     */
    private val receivers = LinkedHashMap<LifecycleOwner, (DynamicData) -> Unit>()

    /** 即将展示带奖励动画的弹窗，此时不插播插屏广告 */
    var hasAnimationDialogWillShow = false

    fun onResume(owner: LifecycleOwner, block: (DynamicData) -> Unit) {
        receivers[owner] = block
        refresh()
    }

    /**
     * 取回服务端新下发的动态数据并分发给前台页面（页面回到前台时，以及领取奖励的接口成功后）
     */
    fun refresh() {
        Request.getDynamicDataList().request(false) { list ->
            hasAnimationDialogWillShow = false
            list?.forEach { item ->
                val data = DynamicData(item.flushType, item.dynamicCode, item.dataBean)
                (ActivityManager.getCurrentActivity() as? XBaseActivity<*, *>)?.let { activity ->
                    data.virtualDialog = object : XVirtualDialog() {}.also { activity.addPriorityDialog(it, Int.MAX_VALUE, true) }
                }
                // The receivers are copied first, so a receiver that registers or removes a page
                // while it is called does not disturb the loop.
                receivers.values.toList().forEach { it(data) }
                if (!data.consumed) data.virtualDialog?.dismissDialog()
            }
        }
    }

    fun onPause(owner: LifecycleOwner) {
        receivers.remove(owner)
    }

    /**
     * 签到弹窗排在页面弹窗队列最后
     */
    fun addLikeSignDialog(activity: AppCompatActivity, owner: LifecycleOwner, dialog: IListDialog) {
        (activity as? XBaseActivity<*, *>)?.addPriorityDialog(dialog, Int.MIN_VALUE)
    }
}
