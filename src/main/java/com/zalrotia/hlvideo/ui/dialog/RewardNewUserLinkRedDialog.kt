/*
 * Shows a new-user red-packet reward in a full-screen dialog. The DynamicDataBean travels through
 * the arguments as JSON, is parsed back in initListener, and then fills amount texts and an
 * animated progress bar, while a feed ad loads into binding.b. Once the dialog is resumed, a
 * countdown of 3 relabels binding.k and then runs doFinishEvent. That method either flies an image
 * toward the hosting activity's rmbViewPoint before dismissing, or dismisses at once. Both paths
 * end in dismissDialog, which also shows a WaitVideoDialog.
 */
package com.zalrotia.hlvideo.ui.dialog

import android.annotation.SuppressLint
import android.graphics.Point
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.zalrotia.coconutslap.R
import com.zalrotia.common.ad.AdManager
import com.zalrotia.common.base.MBBaseActivity
import com.zalrotia.common.base.MBBaseDialog
import com.zalrotia.common.bean.AMSecondLevel
import com.zalrotia.common.bean.DynamicDataBean
import com.zalrotia.common.databinding.DialogNewUserLinkRedRewardBinding
import com.zalrotia.common.ext.breathScaleAnimTogether
import com.zalrotia.common.ext.coinFormat
import com.zalrotia.common.util.TimeUtil
import com.zalrotia.common.util.itemShow
import com.xtheme.ext.getCenterPointInGlobalVisibleRect
import com.xy.xframework.extensions.format2F
import com.xy.xframework.extensions.getScreenWidthDp
import com.xy.xframework.statusBar.StatusBarUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class RewardNewUserLinkRedDialog : MBBaseDialog<DialogNewUserLinkRedRewardBinding>() {
    private var timeDownJob: Job? = null
    lateinit var bean: DynamicDataBean

    companion object {
        fun newInstance(
            bean: DynamicDataBean
        ): RewardNewUserLinkRedDialog {
            val args = Bundle()
            // Storing the bean as a string in the arguments keeps it with the fragment;
            // initListener parses it back from the same "bean" key.
            args.putString("bean", JSON.toJSONString(bean))
            val fragment = RewardNewUserLinkRedDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun cancelable(): Boolean {
        return false
    }

    override fun getLayoutId(): Int = R.layout.dialog_new_user_link_red_reward
    override fun getHeight(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun initListener() {
        showFeedAd()
        // Without arguments, "{}" is parsed instead, so bean is still assigned before initUIStatus
        // and the countdown use it.
        val beanJson = arguments?.getString("bean") ?: "{}"
        bean = JSON.parseObject(beanJson, DynamicDataBean::class.java)
        initUIStatus(bean)
        /* 开启倒计时 */
        lifecycleScope.launchWhenResumed {
            delay(200)
            // Each value given to second becomes part of the label on binding.k. The end callback
            // restores the plain label, clears the job and runs doFinishEvent.
            timeDownJob = TimeUtil.countDown(3,
                second = { value: Int ->
                    binding.k.setText("收下奖励(${value}s)")
                },
                end = {
                    binding.k.setText("收下奖励")
                    timeDownJob?.cancel()
                    timeDownJob = null
                    doFinishEvent(bean)
                },
                lifecycleScope)
        }
        itemShow(AMSecondLevel(), "add_reward_show")
        binding.h.breathScaleAnimTogether(binding.h, binding.k)
    }

    private fun initUIStatus(bean: DynamicDataBean) {
        binding.n.setText(bean.totalRedPackAmount?.coinFormat())
        binding.o.setText(bean.withdrawalTargetAmount?.coinFormat())
        // If the target is missing or not numeric, the max falls back to 100. For example, a total
        // of "30" with no target animates to 30 of 100 over 1000 ms.
        val progress: Float = bean.totalRedPackAmount?.toFloatOrNull() ?: 0f
        binding.a.initValue(value = 0f, max = bean.withdrawalTargetAmount?.toFloatOrNull() ?: 100f)
        binding.a.setProgressValue(progress, duration = 1000L)
        binding.m.text = "/${bean.withdrawalTargetAmount}"
        binding.a.valueUpdateCallBack = {
            binding.l.text = it.format2F()
        }
    }

    private lateinit var flyStart: Point
    private lateinit var flyEnd: Point
    @SuppressLint("SetTextI18n")
    fun doFinishEvent(bean: DynamicDataBean) {
        if (bean.flyFlag == 1) {
            val activity = activity as MBBaseActivity<*, *>
            // tempY turns activity coordinates into dialog coordinates. With viewHeight 1800, root
            // 1920 and a navigation bar of 120, tempY is 0. With viewHeight 2000 and root 1920,
            // tempY is 80.
            val tempY = if (activity.viewHeight < binding.root.height) {
                val navigationBarHeight = StatusBarUtil.getNavigationBarHeight(activity);
                activity.viewHeight + navigationBarHeight - binding.root.height
            } else {
                activity.viewHeight - binding.root.height
            }

            // The target is rmbViewPoint shifted up by tempY.
            flyEnd = Point(activity.rmbViewPoint.x, activity.rmbViewPoint.y - tempY)
            flyStart = binding.i.getCenterPointInGlobalVisibleRect()
            binding.c.setImageResource(R.drawable.raw_ic_dialog_red_hb)
            binding.c.fly(
                flyStart,
                flyEnd, finishCallBack = {
                    dismissDialog()
                }
            )
            // binding.e fades out over 500 ms while the image flies. Dismissal waits for the fly
            // finishCallBack.
            binding.e.animate().alpha(0f).setDuration(500).start()
        } else {
            dismissDialog()
        }
    }

    /**
     * 信息流广告
     */
    private fun showFeedAd() {
        val width = requireContext().getScreenWidthDp().toInt()
        // The screen width in dp is passed as the ad width.
        AdManager.insertFeedAd(requireActivity(),binding.b,"新用户链路-现金补偿奖励弹窗-信息流",width)
    }

    override fun dismissDialog() {
        super.dismissDialog()
        WaitVideoDialog().show()
    }
}
