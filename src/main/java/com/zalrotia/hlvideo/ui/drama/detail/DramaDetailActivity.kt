/*
 * Drives the drama playback page. Detail data from the view model creates the player widget. The
 * widget's block hook checks each episode against the bean's unlockIndex and shows the unlock
 * panel, which is resolved through a reward ad or a purchase. Playback events record watch
 * progress, track the first view of each episode, gate the circle task animator and schedule a
 * pause ad. The flags appPause, showingDialog, dialogIsShowed and pageResumed tell pauses the page
 * causes apart from pauses the user makes, so they must be kept in step whenever a dialog opens or
 * closes.
 */
package com.zalrotia.hlvideo.ui.drama.detail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.coconutslap.R
import com.zalrotia.common.ad.AdManager
import com.zalrotia.common.base.MBBaseActivity
import com.zalrotia.common.databinding.HaoluActivityDramaDetailBinding
import com.zalrotia.common.ext.LiveEventBusKey
import com.zalrotia.common.ext.getBoolean
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.common.util.TrackUtil
import com.zalrotia.hlvideo.bean.DramaBean
import com.zalrotia.hlvideo.bean.LocalInfoBean
import com.zalrotia.hlvideo.drama.DramaManager
import com.zalrotia.hlvideo.drama.widget.IDramaWidget
import com.zalrotia.hlvideo.drama.widget.IDramaWidgetListener
import com.zalrotia.hlvideo.ui.dialog.PauseDramaPlayDialog
import com.zalrotia.hlvideo.ui.dialog.RedPackRewardDialog
import com.zalrotia.xadv4.XBanner
import com.zalrotia.xadv4.bean.AdLoadConfig
import com.zalrotia.common.ad.RewardAdBean
import com.xy.common.ext.debugLog
import com.xy.xframework.extensions.getScreenWidthDp
import com.xy.xframework.extensions.setSingleClick
import common.util.toast.ToastUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 短剧详情（播放）页：在短剧播放组件里播放短剧，未解锁的集可看激励视频或购买解锁，
 * 追剧、底部 banner 广告、圆环任务与红包弹窗、暂停广告，并记下最近观看的短剧
 */
@Route(path = "/app/DramaDetailActivity")
class DramaDetailActivity : MBBaseActivity<HaoluActivityDramaDetailBinding, DramaDetailViewModel>(),
    IDramaWidgetListener {

    /**
     * Injected by the router; together with sourceType it selects the drama to load.
     */
    @Autowired
    @JvmField
    var dramaId: String? = null

    @Autowired
    @JvmField
    var sourceType: String? = null

    /** 进入来源（1 列表、3 继续观看、22 通知栏…） */
    @Autowired
    @JvmField
    var exposedTypeFrom: String? = null

    @Autowired
    @JvmField
    var trackSortName: String? = null

    /**
     * Replaced by each detail result; recordWatch updates its episode fields in place.
     */
    var mDramaBean: DramaBean? = null
    /**
     * Null until the SDK has started and the widget exists, and cleared again on destroy.
     */
    var mDramaWidget: IDramaWidget? = null

    /** 需要解锁的集 */
    var needUnLockIndex: Int = 0

    /**
     * Keeps the last URL that any detail's unlock dialog config supplied; a later detail without
     * one keeps the old value.
     */
    var rechargeUrl: String? = null

    /** 充值网页报告支付成功后为 true，购买解锁后清除 */
    var paySuccessByWeb = false

    /**
     * Non-null while the pause ad dialog is up, so the close event can dismiss it.
     */
    var pauseDramaPlayDialog: PauseDramaPlayDialog? = null

    /** 暂停后等待弹出暂停广告 */
    var playPauseJob: Job? = null

    /** 页面正在显示暂停广告、充值等弹窗 */
    var showingDialog = false

    /** 红包弹窗弹出时暂停了播放 */
    var redPackDialogPause = false

    /** 红包弹窗正在显示 */
    var dialogIsShowed = false

    /** 已追剧 */
    var mDramaFavoriteClicked = false

    /**
     * Every access goes to DataStoreManager, and processCircleTask follows its changes with
     * saveCircleLocalInfo.
     */
    val mLocalInfoBean: LocalInfoBean
        get() = DataStoreManager.getCurrentCircleLocalInfo()

    /**
     * Page start time, handed to the exit insert ad logic when the page finishes.
     */
    private var startTime = 0L
    /**
     * True between onResume and onPause; the pause ad and the circle animator both depend on it.
     */
    private var pageResumed = false
    /**
     * Tracks whether the player is playing, from the widget's play, continue, pause and completion
     * events.
     */
    private var playing = false

    /** 由页面自己暂停（弹窗），不弹暂停广告 */
    private var appPause = false
    private var bannerAd: XBanner? = null
    private var circleJob: Job? = null
    private var circleProgressAnimator: ValueAnimator? = null
    private var circleAutoShowJob: Job? = null
    /**
     * Episodes already tracked as shown, so replaying one does not track it a second time.
     */
    private val trackedIndexes = mutableSetOf<Int>()

    override fun getLayoutId(): Int = R.layout.haolu_activity_drama_detail

    override fun showTitleBar(): Boolean = false

    override fun fitsSystemWindows(): Boolean = false

    override fun getPageName(): String = "短剧播放"

    override fun getPageCode(): String = "dramaDetailPage"

    override fun initView() {
        super.initView()
        startTime = System.currentTimeMillis()
        // The unlock panel starts hidden; isNeedBlock shows it when an episode is locked.
        binding.clBuyUnlock.visibility = View.GONE
        val favoriteClick = FavoriteClickListener(this)
        binding.ivFavorite.setOnClickListener { favoriteClick(it) }
        val circleClick = CircleTaskClickListener(this)
        binding.circleProgress.setOnClickListener { circleClick(it) }
        // Both unlock buttons go through unlockClick, which may show an insert ad before the
        // action runs.
        binding.tvAdUnlock.setSingleClick { unlockClick { playUnlockRewardAd() } }
        binding.tvBuyUnlock.setSingleClick { unlockClick { requestBuyUnlock() } }
        showBannerAd()
        // Reset so that entering the page replays the circle progress animation instead of showing
        // the ring full.
        mLocalInfoBean.animationDone = false
        processCircleTask()
        // Loading the detail triggers the observer below, which creates the player.
        viewModel.getDramaDetail(dramaId, sourceType)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.dramaData.observe(this) { bean ->
            if (bean == null) {
                // A failed detail goes to the same handler as a failed widget start.
                InitDramaWidgetCallback(this).invoke(false)
                return@observe
            }
            // A bean without a line falls back to the route's sourceType, so later reports carry a
            // line.
            if (bean.sourceType == null) bean.sourceType = sourceType
            mDramaBean = bean
            rechargeUrl = bean.buyUnlockDialog?.rechargeUrl ?: rechargeUrl
            mDramaFavoriteClicked = DataStoreManager.favoriteDramaList.containsKey(bean.id.toString())
            binding.ivFavorite.setImageResource(
                if (mDramaFavoriteClicked) R.drawable.haolu_ic_zj_like else R.drawable.haolu_ic_zj_normal
            )
            // Only the first detail creates the widget; a refresh only updates the bean, the
            // recharge URL and the favorite state.
            if (mDramaWidget == null) initDramaWidget()
        }
        getBoolean(LiveEventBusKey.CLOSE_PAUSED_RAMA_PLAY_DIALOG).observe(this) {
            pauseDramaPlayDialog?.dismissAllowingStateLoss()
        }
        getBoolean(LiveEventBusKey.REFRESH_DRAMA_DETAIL).observe(this) {
            // The refresh reloads by the loaded bean's id and falls back to the route id.
            viewModel.getDramaDetail(mDramaBean?.id?.toString() ?: dramaId, sourceType)
        }
        getBoolean(LiveEventBusKey.START_PLAY_DRAMA).observe(this) {
            // Re-selecting the current episode makes the player consult isNeedBlock again, so a
            // fresh unlockIndex takes effect.
            playCurrentDramaIndex(mDramaWidget?.getCurrentDramaIndex() ?: mDramaBean?.index)
        }
    }

    private fun initDramaWidget() {
        val callback = InitDramaWidgetCallback(this)
        DramaManager.createDramaWidget(mDramaBean) { widget ->
            if (isFinishing || isDestroyed) {
                widget?.onDestroy()
                return@createDramaWidget
            }
            mDramaWidget = widget
            callback(widget != null)
        }
    }

    /** 播放第 [index] 集（null 为第 1 集）；该集未解锁时显示解锁面板 */
    fun playCurrentDramaIndex(index: Int?) {
        // A jump requested by the page is treated as user playback, so a later pause may show the
        // pause ad.
        appPause = false
        // Null, 0 and negative indexes all become episode 1.
        mDramaWidget?.setCurrentDramaIndex((index ?: 1).coerceAtLeast(1))
    }

    /** 继续播放当前集（未解锁时不播放） */
    fun startPlay() {
        appPause = false
        // While the unlock panel is visible, the current episode is locked and must not resume.
        if (binding.clBuyUnlock.visibility == View.VISIBLE) return
        mDramaWidget?.startPlay()
    }

    private fun pauseByPage() {
        // Set before pausing, so onDramaPause knows the page paused and skips the pause ad.
        appPause = true
        mDramaWidget?.pausePlay()
    }

    override fun isNeedBlock(index: Int): Boolean {
        val unlockIndex = mDramaBean?.unlockIndex
        // A null unlockIndex marks a free drama. Otherwise every episode after it is locked: with
        // unlockIndex 5, episode 5 plays and episode 6 is blocked.
        val blocked = unlockIndex != null && index > unlockIndex
        if (blocked) {
            // Remembered so that the reward ad and the purchase unlock this episode.
            needUnLockIndex = index
            "episode $index locked, unlockIndex=$unlockIndex".debugLog(TAG)
            binding.clBuyUnlock.visibility = View.VISIBLE
            TrackUtil.dramaUnlockPopDialogShow(
                exposedTypeFrom, mDramaBean?.id?.toString(), mDramaBean?.title, index.toString(), sourceType
            )
        } else {
            binding.clBuyUnlock.visibility = View.GONE
        }
        return blocked
    }

    override fun onDramaPlay(index: Int) {
        playing = true
        // Any episode that plays is unlocked, so the panel is hidden.
        binding.clBuyUnlock.visibility = View.GONE
        recordWatch(index)
        // add returns false for an episode that was already tracked.
        if (trackedIndexes.add(index)) {
            TrackUtil.dramaDetailShow(
                exposedTypeFrom, mDramaBean?.id?.toString(), mDramaBean?.title,
                index.toString(), sourceType, trackSortName
            )
        }
        makeCirclePauseOrPlay()
    }

    override fun onDramaContinue(index: Int) {
        playing = true
        makeCirclePauseOrPlay()
    }

    override fun onDramaPause(index: Int) {
        playing = false
        makeCirclePauseOrPlay()
        // 用户在页面上暂停时才弹暂停广告
        if (pageResumed && !appPause && !showingDialog && !dialogIsShowed) {
            // Only the latest pause schedules an ad. The 500 ms wait lets onPause cancel it, and
            // showPauseAd rechecks isPlaying before showing anything.
            playPauseJob?.cancel()
            playPauseJob = lifecycleScope.launch {
                delay(500)
                showPauseAd(index)
            }
        }
    }

    override fun onDramaCompletion(index: Int) {
        playing = false
        makeCirclePauseOrPlay()
    }

    /** 记下观看到第 [index] 集：本地最近观看（继续观看入口、通知栏）和服务端观看记录 */
    private fun recordWatch(index: Int) {
        val bean = mDramaBean ?: return
        // Updating the bean means the START_PLAY_DRAMA fallback and the saved last-watch entry
        // both point at this episode.
        bean.index = index
        bean.episodeNumber = index
        DataStoreManager.lastWatchDramaBean = bean
        viewModel.reportWatch(bean.id.toString(), index, bean.sourceType ?: sourceType)
    }

    /** 暂停广告：类型 "1" 为信息流广告弹窗，"2" 为插屏广告，其他不弹 */
    private fun showPauseAd(index: Int) {
        // Nothing is shown if the page is closing or playback resumed during the delay.
        if (isFinishing || isDestroyed || mDramaWidget?.isPlaying() == true) return
        when (DataStoreManager.getGlobalConfig().video_suspend_show_ad_type) {
            "1" -> {
                // showingDialog keeps the circle paused and blocks further pause ads until the
                // close callback clears it.
                showingDialog = true
                pauseDramaPlayDialog = PauseDramaPlayDialog.newInstance(
                    index.toString(), mDramaBean?.id?.toString(), mDramaBean?.title, sourceType
                ).setBtnCallBack {
                    pauseDramaPlayDialog = null
                    showingDialog = false
                    startPlay()
                }
                pauseDramaPlayDialog?.show(this)
            }

            "2" -> {
                showingDialog = true
                PauseInsertAdAction(this).invoke()
            }
        }
    }

    /** 解锁按钮：先按概率弹一次插屏广告，关闭后再执行 [action] */
    private fun unlockClick(action: () -> Unit) {
        // When the insert ad shows, the action runs from its close callback; otherwise it runs
        // right away.
        if (!AdManager.showInsertAdForUnlockDrama(this) { action() }) {
            action()
        }
    }

    /** 看激励视频解锁当前需要解锁的集 */
    private fun playUnlockRewardAd() {
        val bean = mDramaBean ?: return
        // Captured now, so the reward unlocks the episode that was blocked at click time even if
        // needUnLockIndex changes while the ad plays.
        val index = needUnLockIndex
        AdManager.playRewardAdV2(RewardAdBean(this, bizAdType = "2").apply {
            trackAdName = "短剧解锁-激励视频"
            bizParams = "videoId=${bean.id}@index=$index"
            // Only a granted reward asks the server to unlock the episode; closing the ad without
            // it does nothing.
            onAdClose = { rewarded ->
                if (rewarded) {
                    viewModel.requestAdUnlock(
                        bean.id.toString(), index, bean.sourceType ?: sourceType,
                        onError = { ToastUtil.show(it.msg) },
                        onSuccess = BuyUnlockSuccessHandler(this@DramaDetailActivity, index)
                    )
                }
            }
        })
    }

    /** 购买解锁当前需要解锁的集；余额不足时去充值 */
    fun requestBuyUnlock() {
        val bean = mDramaBean ?: return
        val index = needUnLockIndex
        // Captures the episode at call time in the same way; failures go to BuyUnlockErrorHandler.
        viewModel.requestBuyUnlock(
            bean.id.toString(), index, bean.sourceType ?: sourceType,
            onError = BuyUnlockErrorHandler(this),
            onSuccess = BuyUnlockSuccessHandler(this, index)
        )
    }

    /** 显示解锁后的提示 */
    fun showUnlockRedTips(bean: DramaBean) {
        val tip = DataStoreManager.getGlobalConfig().video_detail_page_unclock_tip_content
        if (!tip.isNullOrBlank()) {
            ToastUtil.show(tip)
        }
        "unlocked to ${bean.unlockIndex}".debugLog(TAG)
    }

    /** 暂停播放后弹出新的弹窗（[callback] 负责显示）；已有弹窗时不再弹 */
    fun showingNewDialog(callback: () -> Unit) {
        // Only one page dialog is shown at a time; a second request is dropped, not queued.
        if (showingDialog) return
        showingDialog = true
        // Pausing through pauseByPage keeps the pause ad from appearing on top of the new dialog.
        pauseByPage()
        callback()
    }

    /** 圆环转满后的红包弹窗 */
    fun showRedPackDialog() {
        // dialogIsShowed makes repeated taps and the auto-show timer open a single dialog.
        if (dialogIsShowed || isFinishing || isDestroyed) return
        dialogIsShowed = true
        circleAutoShowJob?.cancel()
        if (mDramaWidget?.isPlaying() == true) {
            // Remembered so that processCircleTask resumes playback when the next circle starts.
            redPackDialogPause = true
            pauseByPage()
        }
        TrackUtil.rewardDialogShow(mDramaBean?.id?.toString(), mDramaBean?.title, sourceType, "短剧")
        RedPackRewardDialog.newInstance(mLocalInfoBean)
            .setBtnCallBack(RewardDialogClickListener(this))
            .show(this)
    }

    /**
     * 圆环任务：取当前圈的信息，播放时进度转动，转满后可领红包（可配置自动弹出）
     */
    fun processCircleTask() {
        // Playback that the red pack dialog paused resumes here.
        if (redPackDialogPause) {
            redPackDialogPause = false
            startPlay()
        }
        circleJob?.cancel()
        circleAutoShowJob?.cancel()
        // Listeners are removed before cancel, because cancel fires onAnimationEnd, which would
        // otherwise mark the old circle done.
        circleProgressAnimator?.removeAllListeners()
        circleProgressAnimator?.cancel()
        circleProgressAnimator = null
        circleJob = lifecycleScope.launch {
            val data = viewModel.getCircleTaskInfo()
            // A circle runs only while completed circles stay below the maximum, which is 10 if
            // unset. With 3 of 10 done, this becomes circle 4.
            if (data != null && (data.circleCompleteNum ?: 0) < (data.circleMaxNum ?: 10)) {
                mLocalInfoBean.data = data
                mLocalInfoBean.currentCircleIndex = (data.circleCompleteNum ?: 0) + 1
                DataStoreManager.saveCircleLocalInfo()
                // A circle that has already finished animating shows full at once and only re-arms
                // the auto show.
                if (mLocalInfoBean.animationDone) {
                    binding.circleProgress.setProgressValue(100)
                    autoShowRedPack(data.circleAutoMaxNum, data.circleAutoSecondNum)
                } else {
                    val va = ValueAnimator.ofInt(0, 100)
                    va.addUpdateListener { binding.circleProgress.setProgressValue(it.animatedValue as Int) }
                    va.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            circleProgressAnimator = null
                            binding.circleProgress.setProgressValue(100)
                            mLocalInfoBean.animationDone = true
                            DataStoreManager.saveCircleLocalInfo()
                            autoShowRedPack(data.circleAutoMaxNum, data.circleAutoSecondNum)
                        }
                    })
                    // The duration is circleSecondNum seconds, 6 by default, so the ring fills in
                    // 6000 ms.
                    va.duration = (data.circleSecondNum ?: 6) * 1000L
                    circleProgressAnimator = va
                    binding.circleProgress.setProgressValue(0)
                    va.start()
                    // The animator has just started, and this pauses it at once unless playback
                    // and the page allow it to run.
                    makeCirclePauseOrPlay()
                }
            } else {
                // Past the maximum, or with no data, the ring stays empty and no animator exists.
                binding.circleProgress.setProgressValue(0)
            }
        }
    }

    /** 转满后 [seconds] 秒自动弹红包，每天最多 [maxNum] 次（默认 3 次） */
    private fun autoShowRedPack(maxNum: Int?, seconds: Int?) {
        val count = DataStoreManager.circleAutoClickCount
        // No timer is set when no delay is configured or the auto-show count has reached the
        // maximum, for example 3 of the default 3.
        if (seconds == null || count >= (maxNum ?: 3)) return
        circleAutoShowJob?.cancel()
        circleAutoShowJob = lifecycleScope.launch {
            delay(seconds * 1000L)
            // If a dialog was opened by hand in the meantime, this auto show is neither counted
            // nor opened.
            if (!dialogIsShowed) {
                DataStoreManager.circleAutoClickCount = count + 1
                showRedPackDialog()
            }
        }
    }

    /** 圆环只在播放、页面在前台且没有弹窗时转动 */
    private fun makeCirclePauseOrPlay() {
        val animator = circleProgressAnimator ?: return
        if (playing && pageResumed && !showingDialog && !dialogIsShowed) {
            // Only a paused animator is resumed; a running one is left alone.
            if (animator.isPaused) animator.resume()
        } else {
            animator.pause()
        }
    }

    private fun showBannerAd() {
        val width = getScreenWidthDp()
        bannerAd = XBanner(this).also {
            it.loadAd(AdLoadConfig().apply {
                adName = "短剧播放--banner广告"
                container = binding.bannerContainer
                widthDp = width
                // The height keeps a 60:360 ratio to the screen width, so a 360 dp wide screen
                // gives a 60 dp banner.
                heightDp = width * 60 / 360
            }, BannerAdListener(this), BannerTrackListener(this))
        }
    }

    override fun onResume() {
        super.onResume()
        pageResumed = true
        makeCirclePauseOrPlay()
    }

    override fun onPause() {
        pageResumed = false
        // A pending pause ad is dropped once the page leaves the foreground.
        playPauseJob?.cancel()
        super.onPause()
        // Runs after pageResumed is cleared, so the circle animator pauses.
        makeCirclePauseOrPlay()
    }

    override fun onDestroy() {
        // The exit insert ad applies only when the page is really finishing, not when it is
        // destroyed for recreation.
        if (isFinishing) {
            AdManager.quitDramaDetailInsertAd(startTime)
        }
        circleJob?.cancel()
        circleAutoShowJob?.cancel()
        // Listeners are removed first, so cancel does not save animationDone for a circle that was
        // only torn down.
        circleProgressAnimator?.removeAllListeners()
        circleProgressAnimator?.cancel()
        bannerAd?.destroy()
        // The widget is destroyed before the activity is, which also detaches it from this
        // listener.
        mDramaWidget?.onDestroy()
        mDramaWidget = null
        super.onDestroy()
    }
}
