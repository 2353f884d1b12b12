/*
 * Finishes DramaWidget setup. After a successful prepare it makes the activity the widget's
 * listener, puts the widget's fragment into flContainer and plays the episode from
 * mDramaBean.index. After a failed prepare it shows a data-format toast and finishes the activity.
 */
package com.zalrotia.hlvideo.ui.drama.detail

import common.util.toast.ToastUtil
import com.zalrotia.coconutslap.R
import com.xy.common.ext.debugLog

/**
 * initDramaWidget 回调逻辑
 * 准备成功时将 Activity 设为 DramaWidget 的监听器，挂载 widget 的 Fragment
 * 并播放当前集；失败时提示并关闭页面。
 */
internal class InitDramaWidgetCallback(
    private val dramaActivity: DramaDetailActivity
) : (Boolean) -> Unit {
    override fun invoke(prepareOk: Boolean) {
        if (prepareOk) {
            // 监听器
            dramaActivity.mDramaWidget?.dramaListener = dramaActivity
            dramaActivity.mDramaWidget?.let {
                it.getFragment()?.let { fragment ->
                    dramaActivity.supportFragmentManager.beginTransaction()
                        .replace(R.id.flContainer, fragment)
                        .commitAllowingStateLoss()
                }
            }
            "initDramaWidget:  playCurrentDramaIndex".debugLog(dramaActivity.TAG)
            dramaActivity.playCurrentDramaIndex(dramaActivity.mDramaBean?.index)
        } else {
            ToastUtil.show("短剧数据格式错误")
            dramaActivity.finish()
        }
    }
}
