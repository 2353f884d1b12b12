/*
 * Shows a non-cancelable, full-height dialog that carries a DynamicDataBean in its arguments as
 * JSON. It posts a drama-detail refresh event when its view is set up. Its button posts a
 * start-play event, calls the optional callback with true and closes the dialog.
 */
package com.zalrotia.hlvideo.ui.dialog

import android.os.Bundle
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.zalrotia.coconutslap.R
import com.zalrotia.common.base.MBBaseDialog
import com.zalrotia.common.bean.DynamicDataBean
import com.zalrotia.common.databinding.DialogWatchVideoFreeBinding
import com.zalrotia.common.ext.LiveEventBusKey
import com.zalrotia.common.ext.getBoolean
import com.xy.xframework.extensions.setSingleClick

class WatchVideoFreeDialog : MBBaseDialog<DialogWatchVideoFreeBinding>() {
    companion object{
        /**
         * The bean is serialized with fastjson under the "bean" key; initListener parses it back.
         */
        fun newInstance(bean: DynamicDataBean): WatchVideoFreeDialog {
            return WatchVideoFreeDialog().apply {
                arguments = Bundle().apply {
                    putString("bean", JSON.toJSONString(bean))
                }
            }
        }
    }
    var block: ((Boolean) -> Unit)?=null
    /**
     * Assigned only in initListener; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bean: DynamicDataBean
    override fun initView() {
        super.initView()
        LiveEventBusKey.REFRESH_DRAMA_DETAIL.getBoolean().post(true)
    }
    override fun initListener() {
        // Missing arguments fall back to "{}", which parses to a bean with default fields.
        val json = arguments?.getString("bean") ?: "{}"
        bean = JSON.parseObject(json, DynamicDataBean::class.java)

        // The event is posted before the callback runs, and the dialog closes last.
        binding.d.setSingleClick {
            LiveEventBusKey.START_PLAY_DRAMA.getBoolean().post(true)
            block?.invoke(true)
            dismissAllowingStateLoss()
        }
    }
    /**
     * Returns this for chaining; the callback is only ever invoked with true.
     */
    fun setBtnCallBack(block: (Boolean) -> Unit): WatchVideoFreeDialog {
        this.block = block
        return this
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun cancelable(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_watch_video_free
    }
}
