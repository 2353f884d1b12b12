/*
 * Hosts a short-video draw feed from DPSdk inside a tab and runs a timed circle task whose
 * progress advances only while a video is playing. initWidget creates the feed widget once the SDK
 * has started; until then it starts initialization and relies on the "DramaDPSDKInit" event to
 * retry. The widget's play, continue and pause callbacks set videoPlaying and call
 * makeCirclePauseOrPlay, which onPause and onResume also call. processCircleTask fetches task info
 * on the IO dispatcher, writes it into the circle local info held by DataStoreManager, and starts
 * the progress animator and, when allowed, the auto-show animator. On resume, each pending
 * DynamicDataListUtils entry is handled once, to play count-up animations or restart the circle
 * task, and lifecycle and visibility changes are forwarded to the widget's fragment.
 */
package com.zalrotia.hlvideo.ui.shortvideo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.core.animation.addListener
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPWidget
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalrotia.coconutslap.R
import com.zalrotia.common.MyApplication
import com.zalrotia.common.base.MBBaseActivity
import com.zalrotia.common.databinding.FragmentTabShortVideoBinding
import com.zalrotia.common.ext.LiveEventBusKey
import com.zalrotia.common.ext.coinFormat
import com.zalrotia.common.ext.getString
import com.zalrotia.common.ext.navigation
import com.zalrotia.common.ext.startNumberDanceAnimation
import com.zalrotia.common.ext.toFloatOrZero
import com.zalrotia.common.ext.toIntOrZero
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.common.manager.UserManager
import com.zalrotia.common.ui.main.MainActivity
import com.zalrotia.common.ui.main.tab.TabFragment
import com.zalrotia.common.ui.main.tab.TabViewModel
import com.zalrotia.common.util.DynamicDataListUtils
import com.zalrotia.common.util.TrackUtil
import com.zalrotia.hlvideo.bean.LocalInfoBean
import com.zalrotia.hlvideo.drama.init.CSJInitUtil
import com.xtheme.ext.getCenterPointInGlobalVisibleRect
import com.xtheme.ext.withContextMain
import com.xtheme.manager.XThemeAgreementManager
import com.xy.common.ext.debugLog
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.setSingleClick
import com.xy.xframework.lifecycle.ActivityManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShortVideoFragment : TabFragment<FragmentTabShortVideoBinding, TabViewModel>() {

    /**
     * Created only after the progress animation ends, and runs for circleAutoSecondNum seconds;
     * only its end matters, where it increments DataStoreManager.circleAutoClickCount. It is
     * paused and resumed together with the progress animator.
     */
    private var circleAutoShowAnimator: ValueAnimator? = null
    /**
     * Cancelled at the start of every processCircleTask, so only the latest fetch can apply its
     * result to the views.
     */
    private var circleJob: Job? = null
    /**
     * Counts 0 to 100 over circleSecondNum seconds. It is set to null once it ends or is torn
     * down, and after that the resume and pause calls on it do nothing.
     */
    private var circleProgressAnimator: ValueAnimator? = null
    /**
     * Stays null until the SDK reports a successful start, which is why every forwarding call in
     * this class uses a safe call on it.
     */
    private var dpWidget: IDPWidget? = null
    var loginTipJob: Job? = null
    private var resumeCircle = false
    /**
     * Last state reported by the widget's play, continue or pause callback; false until the first
     * play.
     */
    private var videoPlaying = false

    override var baseSwitchForceUpdateConfig = true
    override var baseSwitchShowOpDialog = true
    override var baseSwitchShowFloatView = true

    /**
     * Passed to TrackUtil.dramaDetailShow; it is "9" until the first onStop sets it to "1".
     */
    private var showItemId = "9"

    // Titles of videos whose detail-show event has already been tracked
    var trackVideoList: MutableList<String?> = ArrayList()

    /**
     * Read from DataStoreManager on every access, never cached here; the writes below go through
     * this getter, and saveCircleLocalInfo is called after them.
     */
    private val mLocalInfoBean: LocalInfoBean
        get() = DataStoreManager.getCurrentCircleLocalInfo()


    /**
     * Synchronized together with the null check, so the two callers (initView and the init-event
     * observer) cannot both see a null widget and create two of them.
     */
    @Synchronized
    private fun initWidget() {
        debugLog("initWidget", "CSJInitUtil")
        if (dpWidget != null) {
            return
        }
        // While the SDK is not ready, init is requested only if none is already running, loading
        // is shown, and the method returns; the observer in initView calls it again once the SDK
        // init event arrives.
        if (!DPSdk.isStartSuccess() || !CSJInitUtil.initDPSuccess) {
            debugLog("initWidget showLoading initDPIng = ${CSJInitUtil.initDPIng}", "CSJInitUtil")
            if (!CSJInitUtil.initDPIng) {
                CSJInitUtil.initDPSdk(MyApplication.instance)
            }
            lifecycleScope.launch {
                showLoading()
            }
            return
        }
        // Dismisses the loading that an earlier attempt showed while the SDK was not ready.
        dismissLoading()
        debugLog("initWidget createDraw", "CSJInitUtil")
        dpWidget =
            DPSdk.factory().createDraw(
                DPWidgetDrawParams.obtain().titleTopMargin(10)
                    .drawContentType(1).drawChannelType(1)
                    .hideChannelName(true).hideFollow(true).showGuide(false)
                    .hideClose(true, null)
                    .listener(object : IDPDrawListener() {
                        override fun onDPPageChange(position: Int) {
                            Log.d(TAG, "onDPPageChange: $position")
                        }

                        override fun onDPClickAuthorName(map: Map<String, Any>) {
                            Log.d(TAG, "onDPClickAuthorName")
                        }

                        override fun onDPClickAvatar(map: Map<String, Any>) {
                            Log.d(TAG, "onDPClickAvatar")
                        }

                        override fun onDPVideoPlay(map: Map<String, Any>?) {
                            // The title may be null; a null title is stored and tracked once, like
                            // any other title, because contains and add accept null.
                            val title = map?.get("title")?.toString()
                            if (!trackVideoList.contains(title)) {
                                trackVideoList.add(title)
                                TrackUtil.dramaDetailShow(showItemId, null, title)
                            }
                            // Play and continue set the flag, pause clears it, and each of them
                            // then decides again whether the circle animators run.
                            videoPlaying = true
                            makeCirclePauseOrPlay()
                        }

                        override fun onDPVideoContinue(map: Map<String, Any>?) {
                            videoPlaying = true
                            makeCirclePauseOrPlay()
                        }

                        override fun onDPVideoPause(map: Map<String, Any>?) {
                            videoPlaying = false
                            makeCirclePauseOrPlay()
                        }

                    }).adListener(object : IDPAdListener() {
                    })
            )
        // Hints set before the widget existed had nothing to forward to, so the current hint is
        // copied onto the new widget fragment here.
        dpWidget?.fragment?.userVisibleHint = userVisibleHint

        dpWidget?.let {
            // A detached fragment has no usable child manager, so the widget is created but never
            // attached. commitNowAllowingStateLoss replaces the container synchronously, even
            // after state has been saved.
            if (this@ShortVideoFragment.isAdded.not()) return
            val transaction = this@ShortVideoFragment.childFragmentManager.beginTransaction()
            transaction.replace(
                R.id.flContainer,
                it.fragment
            )
            transaction.commitNowAllowingStateLoss()
        }
    }

    // Resumes the circle progress only while a video plays on a visible page without a dialog on top
    private fun makeCirclePauseOrPlay() {
        val dialog = baseParentActivity?.currentDialog
        debugLog(
            "videoPlaying=$videoPlaying,isResumed=$isResumed,baseFragmentPause=$baseFragmentPause" +
                ",dialog=${dialog?.javaClass?.simpleName},dialog?.isShown=${dialog?.isShown()}",
            "@CircleTask"
        )
        // A missing dialog counts as not shown, because null != true holds. Example: a video is
        // playing on a resumed page but a dialog is showing, so both animators pause.
        if (videoPlaying && isResumed && !baseFragmentPause && dialog?.isShown() != true) {
            circleProgressAnimator?.resume()
            circleAutoShowAnimator?.resume()
            debugLog("circle resume=${circleProgressAnimator != null}", "@CircleTask")
        } else {
            circleProgressAnimator?.pause()
            circleAutoShowAnimator?.pause()
            debugLog("circle pause=${circleProgressAnimator != null}", "@CircleTask")
        }
    }

    /**
     * Grows the parent of n to 1.1 and then back to 1, taking 180 ms for each step; block runs
     * when the grow ends, at the same time as the shrink.
     */
    private fun coinScaleAnim(block: () -> Unit) {
        val view = binding.n.parent as View
        view.scaleView(1.1f) {
            view.scaleView(1f) {}
            block()
        }
    }

    private fun rmbScaleAnim(block: () -> Unit) {
        val view = binding.o.parent as View
        view.scaleView(1.1f) {
            view.scaleView(1f) {}
            block()
        }
    }

    /**
     * animate() hands back the view's shared ViewPropertyAnimator, so each call sets a new
     * listener that replaces the previous one; the nested shrink call therefore drops the grow
     * listener.
     */
    private fun View.scaleView(scale: Float, block: (Animator) -> Unit) {
        val animator = animate().scaleY(scale).scaleX(scale).setDuration(180)
        animator.setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                block(animation)
            }
        })
        animator.start()
    }

    // Loads the circle task info and drives the circle progress and auto-show animations
    private fun processCircleTask() {
        // Removes listeners before cancel because cancel still fires onAnimationEnd. Without this,
        // an old animator's end handler could bump the auto-click count or mark the circle done
        // after a restart.
        circleJob?.cancel()
        circleAutoShowAnimator?.removeAllListeners()
        circleAutoShowAnimator?.cancel()
        circleAutoShowAnimator = null
        circleProgressAnimator?.removeAllListeners()
        circleProgressAnimator?.cancel()
        circleProgressAnimator = null
        circleJob = lifecycleScope.launchWhenCreated {
            withContext(Dispatchers.IO) {
                val data = viewModel.getCircleTaskInfo()
                // Null counts default to 0 completed and 10 maximum. Example: circleCompleteNum 3
                // and circleMaxNum null gives 3 < 10 and currentCircleIndex 4. No data, or
                // completed ≥ max, takes the final else branch.
                if (data != null && (data.circleCompleteNum ?: 0) < (data.circleMaxNum ?: 10)) {
                    mLocalInfoBean.data = data
                    mLocalInfoBean.currentCircleIndex = (data.circleCompleteNum ?: 0) + 1
                    debugLog(
                        "li=${mLocalInfoBean.currentCircleIndex} di=${data.circleCompleteNum}",
                        "@CircleTask"
                    )
                    DataStoreManager.saveCircleLocalInfo()
                    // When the progress for this circle already finished, full progress is shown
                    // without animating. initView and circleTaskRestart reset the flag first, so
                    // those paths always animate.
                    if (mLocalInfoBean.animationDone) {
                        withContextMain {
                            binding.f.setProgressValue(100)
                            binding.a.visibility = View.VISIBLE
                            binding.q.visibility = View.GONE
                            // The click handler, registered through setSingleClick with 3000,
                            // drops both animators and their listeners.
                            binding.a.setSingleClick(3000) {
                                circleAutoShowAnimator?.removeAllUpdateListeners()
                                circleAutoShowAnimator?.removeAllListeners()
                                circleAutoShowAnimator = null
                                circleProgressAnimator?.removeAllListeners()
                                circleProgressAnimator?.cancel()
                                circleProgressAnimator = null
                            }
                        }
                    } else {
                        withContextMain {
                            binding.a.visibility = View.VISIBLE
                            binding.q.visibility = View.GONE
                            circleProgressAnimator?.removeAllListeners()
                            circleProgressAnimator?.cancel()
                            // While the value is below 100 the circle stays marked not done, so an
                            // interrupted run is animated again next time.
                            val va = ValueAnimator.ofInt(0, 100)
                            circleProgressAnimator = va
                            va.addUpdateListener { animator ->
                                val value = animator.animatedValue as Int
                                binding.f.setProgressValue(value)
                                if (value < 100) {
                                    mLocalInfoBean.animationDone = false
                                }
                            }
                            // Runs when the animation ends. Every other path removes listeners
                            // before it cancels, so in practice this handler runs only after a
                            // natural finish.
                            va.addListener(onEnd = {
                                circleProgressAnimator = null
                                binding.f.setProgressValue(100)
                                val count = DataStoreManager.circleAutoClickCount
                                if (count < (data.circleAutoMaxNum ?: 3)) {
                                    data.circleAutoSecondNum?.let { seconds ->
                                        circleAutoShowAnimator?.removeAllUpdateListeners()
                                        circleAutoShowAnimator?.removeAllListeners()
                                        circleAutoShowAnimator?.cancel()
                                        circleAutoShowAnimator = ValueAnimator.ofFloat(0f, 100f).apply {
                                            // The seconds value is converted with toInt before it
                                            // is scaled to milliseconds; the animator has no
                                            // update listener.
                                            duration = seconds.toInt() * 1000L
                                            addListener(onEnd = {
                                                DataStoreManager.circleAutoClickCount = count + 1
                                                circleAutoShowAnimator?.removeAllUpdateListeners()
                                                circleAutoShowAnimator?.removeAllListeners()
                                                circleAutoShowAnimator = null
                                                circleProgressAnimator?.removeAllListeners()
                                                circleProgressAnimator?.cancel()
                                                circleProgressAnimator = null
                                            })
                                        }
                                        circleAutoShowAnimator?.start()
                                    }
                                }
                                mLocalInfoBean.animationDone = true
                                DataStoreManager.saveCircleLocalInfo()
                                binding.a.setSingleClick(3000) {
                                    circleAutoShowAnimator?.removeAllUpdateListeners()
                                    circleAutoShowAnimator?.removeAllListeners()
                                    circleAutoShowAnimator = null
                                    circleProgressAnimator?.removeAllListeners()
                                    circleProgressAnimator?.cancel()
                                    circleProgressAnimator = null
                                }
                            })
                            // Defaults to 6 s when circleSecondNum is null; repeatCount 0 makes it
                            // run once.
                            va.duration = (data.circleSecondNum ?: 6) * 1000L
                            va.repeatCount = 0
                            va.start()
                            // Taps do nothing until the progress ends and onEnd installs the new
                            // click handler.
                            binding.a.setOnClickListener(null)
                            // Pauses the new animator at once unless a video is playing on a
                            // resumed page without a dialog, so progress only moves during
                            // playback.
                            makeCirclePauseOrPlay()
                        }
                    }
                } else {
                    // No data, or the maximum number of circles reached: progress is reset to 0, q
                    // is shown and clicks are removed.
                    withContextMain {
                        binding.a.visibility = View.VISIBLE
                        binding.f.setProgressValue(0)
                        binding.q.visibility = View.VISIBLE
                        binding.a.setOnClickListener(null)
                    }
                }
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_tab_short_video
    }

    override fun getPageCode(): String {
        return "shortVideoPage"
    }

    override fun getPageName(): String {
        return "短视频"
    }

    override fun getBusinessParams(): MutableMap<String, Any>? {
        return LinkedHashMap()
    }

    override fun initListener() {
        super.initListener()
        // This handler and the one for d differ only in the value posted to "refreshWebTaskTab"
        // and the code passed to withdrawalClickEvent. Both close every activity except
        // MainActivity.
        binding.e.setSingleClick {
            XThemeAgreementManager.getAgreement("withdrawal_detail_page")?.navigation()
            ActivityManager.finishActivityExcept(MainActivity::class.java.simpleName)
            LiveEventBus.get("refreshWebTaskTab", String::class.java).post("0")
            TrackUtil.withdrawalClickEvent("8")
        }
        binding.d.setSingleClick {
            XThemeAgreementManager.getAgreement("withdrawal_detail_page")?.navigation()
            ActivityManager.finishActivityExcept(MainActivity::class.java.simpleName)
            LiveEventBus.get("refreshWebTaskTab", String::class.java).post("1")
            TrackUtil.withdrawalClickEvent("9")
        }
    }

    override fun initView() {
        initWidget()
        // On success the widget is created; on failure only the loading is dismissed, and no retry
        // follows.
        LiveEventBus.get<Boolean>("DramaDPSDKInit").observe(this) {
            debugLog("initDp result = $it", "CSJInitUtil")
            if (it) {
                initWidget()
            } else {
                dismissLoading()
            }
        }

        // Posted so the root has been measured. Example at density 1 with a root of 1000 px: the
        // bottom is 640, and the three margins are 640, 718 and 796, each 78 dp apart.
        binding.root.post {
            val threeViewHeight = 78.dpToPx()
            val rootHeight = binding.root.height
            val bannerViewHeight = 360.dpToPx()
            val bottomHeight = rootHeight - bannerViewHeight
            baseFloatView?.apply {
                this.marginBottom3(bottomHeight)
                this.marginBottom2(bottomHeight + threeViewHeight)
                this.marginBottom1(bottomHeight + threeViewHeight * 2)
            }
        }


        // Forces the first load to animate the progress rather than jump to full.
        mLocalInfoBean.animationDone = false
        processCircleTask()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Shows "0" whenever either total is null.
        UserManager.userInfoLiveData.observe(this) {
            binding.k.text = it.cashTotal?.coinFormat() ?: "0"
            binding.j.text = it.coinTotal?.coinFormat() ?: "0"
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the widget after the base teardown; its fragment is not removed by hand.
        dpWidget?.destroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.d(TAG, "onHiddenChanged $hidden")
        dpWidget?.fragment?.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause")
        dpWidget?.fragment?.onPause()
        DynamicDataListUtils.onPause(this)
        // Called after the base onPause, so isResumed is already false and the animators pause.
        makeCirclePauseOrPlay()

        loginTipJob?.cancel()
        loginTipJob = null
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
        dpWidget?.fragment?.onResume()

        loginTipJob?.cancel()
        loginTipJob = null

        // Runs in a posted runnable instead of inline, so the check reads state after onResume has
        // returned.
        binding.root.post {
            makeCirclePauseOrPlay()
        }

        // The consumed flag makes each entry run once; return@onResume leaves only this lambda.
        // onResult dismisses the entry's virtual dialog.
        DynamicDataListUtils.onResume(this) {
            if (!it.consumed) {
                it.consumed = true
                debugLog("bean.flushType=${it.flushType} ${javaClass.simpleName}", "@dynamicDataList")
            } else {
                return@onResume
            }
            fun onResult() {
                it.virtualDialog?.dismissDialog()
            }
            when (it.flushType) {
                "coinsAddAnim" -> {
                    when (it.dynamicCode) {
                        // Example: totalQuantity 150 and quantity 30 count up from 120 to 150, and
                        // a negative start is clamped to 0. The dialog closes 500 ms after the
                        // scale-up ends.
                        1 -> {
                            coinScaleAnim {
                                val end = it.dataBean?.totalQuantity.toIntOrZero()
                                val start = end - it.dataBean?.quantity.toIntOrZero()
                                val from = if (start < 0) 0 else start
                                binding.j.startNumberDanceAnimation(from, end)
                                binding.root.postDelayed({
                                    onResult()
                                }, 500)
                            }
                        }

                        2 -> {
                            rmbScaleAnim {
                                val end = it.dataBean?.totalRedPackAmount.toFloatOrZero()
                                val start = end - it.dataBean?.redPackAmount.toFloatOrZero()
                                val from = if (start < 0) 0f else start
                                binding.k.startNumberDanceAnimation(from, end)
                                binding.root.postDelayed({
                                    onResult()
                                }, 500)
                            }
                        }

                        // Each animation runs only when its amount is not blank. The 1300 ms
                        // dismissal is scheduled straight away, not after the scaling, whichever
                        // animations ran.
                        3, 10 -> {
                            if (!it.dataBean?.redPackAmount.isNullOrBlank()) {
                                rmbScaleAnim {
                                    val end = it.dataBean?.totalRedPackAmount.toFloatOrZero()
                                    val start = end - it.dataBean?.redPackAmount.toFloatOrZero()
                                    val from = if (start < 0) 0f else start
                                    binding.k.startNumberDanceAnimation(from, end)
                                }
                            }

                            if (!it.dataBean?.quantity.isNullOrBlank()) {
                                coinScaleAnim {
                                    val end = it.dataBean?.totalQuantity.toIntOrZero()
                                    val start = end - it.dataBean?.quantity.toIntOrZero()
                                    val from = if (start < 0) 0 else start
                                    binding.j.startNumberDanceAnimation(from, end)
                                }
                            }
                            binding.root.postDelayed({
                                onResult()
                            }, 1300)
                        }

                        else -> {
                            debugLog("flushType=${it.flushType}(${it.dynamicCode})忽略", "@@")
                            onResult()
                        }
                    }
                }

                "updateUserInfo" -> {
                    // Unlike the other branches, this one leaves the virtual dialog open, because
                    // onResult is not called.
                    LiveEventBusKey.REFRESH_RED_MESSAGE.getString().post("")
                    refreshFloatWindow()
                }

                "circleTaskRestart" -> {
                    // Clearing the flag makes the restarted progress animate from 0 instead of
                    // jumping to full.
                    mLocalInfoBean.animationDone = false
                    processCircleTask()
                    UserManager.requestUserInfo()
                    refreshFloatWindow()
                    onResult()
                }

                else -> {
                    onResult()
                }
            }
        }

        // The coroutine suspends whenever the page leaves the resumed state, which also suspends
        // the polling loop.
        lifecycleScope.launchWhenResumed {
            updateRmbCoinViewPoints()
        }
    }

    // Waits until the rmb view is laid out, then reports the rmb and coin centers to the activity
    private suspend fun updateRmbCoinViewPoints() {
        val rect = Rect()
        // Polls every 100 ms until o has a visible area on screen, so the centers read below are
        // real positions.
        while (binding.o.getGlobalVisibleRect(rect).not()) {
            delay(100)
        }
        (activity as? MBBaseActivity<*, *>)?.let {
            it.rmbViewPoint = binding.o.getCenterPointInGlobalVisibleRect()
            it.coinViewPoint = binding.n.getCenterPointInGlobalVisibleRect()
        }
    }

    override fun onStop() {
        super.onStop()
        showItemId = "1"
    }



    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Log.d(TAG, "setUserVisibleHint $isVisibleToUser")
        // Nothing can be forwarded before the widget exists; initWidget copies the hint once it
        // creates the widget.
        dpWidget?.fragment?.userVisibleHint = isVisibleToUser
    }

}
