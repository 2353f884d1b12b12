/*
 * Starts ad display for the app and builds the loading placeholders shown around ads. Each public
 * entry point fills an AdLoadConfig from its arguments and the global config. It then passes that
 * config to an InsertAd, RewardAd, FeedAd or XBanner along with a load listener and a track
 * listener that carry the caller's callbacks. Placeholders from adFlowView are used in two steps:
 * the first call inflates the view, and a later call with that view launches a helper coroutine on
 * the activity's lifecycleScope. Feed ads keep one refresh coroutine per container in a weak map,
 * which is cancelled when the container is reused or its lifecycle owner is destroyed. The insert
 * and reward flows call InsertAdShowUtils.reset before each request.
 */
package com.zalrotia.common.ad

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalrotia.coconutslap.R
import com.zalrotia.common.base.MBBaseActivity
import com.zalrotia.common.bean.AdResult
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.common.manager.UserManager
import com.zalrotia.common.manager.XConfig
import com.zalrotia.common.util.AdIgnoreUtils
import com.zalrotia.common.util.InsertAdShowUtils
import com.zalrotia.common.util.TimeUtil
import com.zalrotia.common.view.CusProgressBar
import com.zalrotia.xadv4.FeedAd
import com.zalrotia.xadv4.InsertAd
import com.zalrotia.xadv4.RewardAd
import com.zalrotia.xadv4.XBanner
import com.zalrotia.xadv4.bean.AdLoadConfig
import com.zalrotia.xadv4.bean.GainRewardBean
import com.xtheme.ext.isNull
import com.xtheme.ext.loadImage
import com.xy.common.ext.debugLog
import com.xy.vest.ad.VestFeedAdParam
import com.xy.vest.ad.VestRewardAdParam
import java.util.WeakHashMap
import kotlin.random.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import org.libpag.PAGFile
import org.libpag.PAGView

object AdManager {

    /**
     * Seeded once from the clock on first use; only quitDramaDetailInsertAd draws from it, while
     * the other methods create their own local Random.
     */
    private val random by lazy {
        Random(System.currentTimeMillis())
    }

    // 原生广告Jobs缓存 防止内存泄露
    private val feedAdContainerJobs = WeakHashMap<View, Job>()

    /**
     * Type key for the drama loading placeholder in adFlowView; the other placeholder types are
     * matched by string literals in the when block.
     */
    const val DRAMA_LOADING: String = "dramaLoading"

    /**
     * With refreshView null, this inflates and fills the layout for the type and returns it
     * without starting work. With the earlier view passed back as refreshView, it launches the
     * matching helper and returns refreshView at once. An unmatched type returns refreshView
     * unchanged, so the first call gives null. onClose reaches only the helpers.
     */
    fun adFlowView(
        activity: FragmentActivity,
        type: String?,
        refreshView: View? = null,
        clearType: String? = null,
        price: String? = null,
        dramaNum: String? = null,
        imgName: String? = null,
        onClose: (() -> Unit)? = null
    ): View? {
        // The holder lets the launched helpers receive the same reference. The inflate branches
        // set it to the new view; a refresh call holds refreshView, which the helpers hide when done.
        val adFlowView = Ref.ObjectRef<View?>().apply { element = refreshView }
        when (type) {
            DRAMA_LOADING -> {
                if (refreshView == null) {
                    // Inflated with no parent and attachToRoot false, so the caller must add the
                    // view itself; the root's layout_ attributes from XML have no parent to apply
                    // to here.
                    adFlowView.element = LayoutInflater.from(activity)
                        .inflate(R.layout.ad_flow_view_home, null, false)
                    (adFlowView.element?.findViewById<CusProgressBar>(R.id.cusProbar))?.initValue(
                        0f,
                        100f
                    )
                    val tvTips = adFlowView.element?.findViewById<TextView>(R.id.tvTips)
                    // With no imgName the generic loading message is shown; otherwise the name is
                    // placed inside 《》 in the message.
                    if (imgName.isNull()) {
                        tvTips?.text =
                            "短剧正在加载，资源稀缺，请稍等…"
                    } else {
                        tvTips?.text =
                            "《${imgName}》正在加载，资源稀缺，请稍等…"
                    }
                } else {
                    // The helper runs in the activity's lifecycleScope, so it is cancelled if the
                    // activity is destroyed before it finishes.
                    activity.lifecycleScope.launch {
                        adFlowProgress2(refreshView, adFlowView, onClose)
                    }
                }
            }

            "shortVideo" -> {
                if (refreshView == null) {
                    adFlowView.element = LayoutInflater.from(activity)
                        .inflate(R.layout.ad_flow_view_short_video, null, false)
                    (adFlowView.element?.findViewById<CusProgressBar>(R.id.cusProbar))?.initValue(
                        0f,
                        100f
                    )
                } else {
                    activity.lifecycleScope.launch {
                        adFlowProgress3(refreshView, adFlowView, onClose)
                    }
                }
            }

            "clearTool" -> {
                if (refreshView == null) {
                    adFlowView.element = LayoutInflater.from(activity)
                        .inflate(R.layout.ad_flow_view_clear_tool, null, false)

                    // The shown number depends on clearType: "1" gives 100..300 because
                    // nextInt(201) yields 0..200, "2" gives 301..600, and anything else (including
                    // null) gives 601..980, since 379 + 601 = 980. This local shadows the object's
                    // random field.
                    val random = when (clearType) {
                        "1" -> {
                            (Random(System.currentTimeMillis()).nextInt(201) + 100)
                        }

                        "2" -> {
                            (Random(System.currentTimeMillis()).nextInt(300) + 301)
                        }

                        else -> {
                            (Random(System.currentTimeMillis()).nextInt(380) + 601)
                        }
                    }

                    adFlowView.element?.findViewById<TextView>(R.id.tvProgress)?.text =
                        random.toString()

                    val pagLoader = adFlowView.element?.findViewById<PAGView>(R.id.pagLoader)
                    // The PAG animation is loaded from assets again on every inflate of this
                    // layout.
                    val pagFile =
                        PAGFile.Load(activity.assets, "pag/ad_flow_load_view.pag")
                    pagLoader?.loadImage(pagFile, 0, 0, false, false)
                } else {
                    activity.lifecycleScope.launch {
                        adFlowRefresh(refreshView, activity, adFlowView, onClose)
                    }
                }
            }

            "NewUserLinkDramaStepTwo" -> {
                if (refreshView == null) {
                    adFlowView.element = LayoutInflater.from(activity)
                        .inflate(R.layout.ad_flow_view_drama, null, false)
                    (adFlowView.element?.findViewById<CusProgressBar>(R.id.cusProbar))?.initValue(
                        0f,
                        100f
                    )
                    (adFlowView.element?.findViewById<TextView>(R.id.tvPriceView))?.text =
                        price
                    (adFlowView.element?.findViewById<TextView>(R.id.tvDramaNum))?.text =
                        dramaNum
                } else {
                    activity.lifecycleScope.launch {
                        adFlowProgress4(refreshView, adFlowView, onClose)
                    }
                }
            }

            else -> {
            }
        }

        return adFlowView.element
    }

    // isFullScreen 为 false 且未指定 adIdKey 时使用半屏插屏广告
    @Synchronized
    fun showInsertAd(
        activity: FragmentActivity,
        adName: String? = null,
        isFullScreen: Boolean = true,
        view: View? = null,
        adIdKey: String? = null,
        adNum: Int = 1,
        showCallback: ((Boolean) -> Unit)? = null,
        resultCallback: ((Boolean) -> Unit)? = null
    ) {
        // Both holders start empty and are shared through InsertAdListenerParam, so the listener
        // and this call site use the same mutable slots.
        val adId = Ref.ObjectRef<String?>()

        val ecpmInfo = Ref.ObjectRef<MediationAdEcpmInfo?>()

        val params: InsertAdListenerParam = InsertAdListenerParam(
            adId,
            ecpmInfo,
            showCallback,
            activity,
            adName,
            isFullScreen,
            resultCallback
        )


        val insertAd = InsertAd(activity)
        InsertAdShowUtils.reset()
        val config = AdLoadConfig()
        config.adName = adName
        config.floatView = view
        config.floatViewGravity = 2
        config.adIdKey = adIdKey
        config.showAdNum = adNum
        // Converts the configured skip time from seconds to milliseconds; for example, 5 gives
        // 5000. A missing ad config gives 0.
        config.requestTimeOut = (XConfig.ad?.adFailSkipSecond ?: 0L) * 1_000L
        config.delayShowNextAdTime = 3000L
        if (adIdKey.isNull() && !isFullScreen) {
            config.adIdKey = "insertHalfScreenAd"
        }
        insertAd.requestAd(
            config,
            insertAdListener(params),
            InsertTrackListener(adName)
        )
    }

    // 播放奖励广告
    fun playRewardAdV2(bean: RewardAdBean) {

        InsertAdShowUtils.reset()

        // The holder goes to the listener before the delayed job exists. The job is stored in it
        // only after requestAd returns, so the listener reaches the job through the holder.
        val adLoadRequestDelayJob = Ref.ObjectRef<Job?>()

        val adResult = AdResult()
        adResult.msg = "没赋值"
        // These flags are shared by reference with RewardAdLoadListener, which can read and change
        // them across its callbacks.
        val isClose = Ref.BooleanRef()
        val isArrive = Ref.BooleanRef()

        val rewardAd = RewardAd(bean.activity, UserManager.getUserID())
        rewardAd.requestAd(
            AdLoadConfig().apply {
                adName = bean.trackAdName
                bizParams = assembleBizParams(
                    bean.bizParams, bean.bizAdType,
                    bean.trackAdName
                )
            },
            RewardAdLoadListener(
                bean,
                adResult,
                adLoadRequestDelayJob,
                isClose,
                isArrive
            ),
            PlayRewardAdTrackListener(bean)
        )

        // The delayed job runs in the activity's lifecycleScope in parallel with the ad request
        // that was just issued.
        adLoadRequestDelayJob.element = bean.activity.lifecycleScope.launch {
            playRewardAdAfterDelay(bean)
        }

        // The holder lets the lambda remove itself; the observer's only action is to unregister on
        // ON_DESTROY.
        val observer = Ref.ObjectRef<LifecycleEventObserver?>()
        observer.element = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                observer.element?.let { bean.activity.lifecycle.removeObserver(it) }
            }
        }
        bean.activity.lifecycle.addObserver(observer.element!!)
    }

    fun quitDramaDetailInsertAd(startTime: Long) {
        val endTime = System.currentTimeMillis()
        val intervalTime = endTime - startTime
        // Stays up to 31000 ms only log and return; longer stays roll for the back-press insert
        // ad.
        if (intervalTime > 31000) {
            val showPercent =
                DataStoreManager.getGlobalConfig()?.video_detail_page_back_ad_percent
            if (showPercent != null) {
                // nextInt(99) yields 0..98, and the event fires when the roll is at most the
                // percent. With a percent of 30, 31 of the 99 outcomes fire. A null percent posts
                // nothing.
                val randomInt = random.nextInt(99)
                if (randomInt <= showPercent) {
                    // The ad is not requested here; the string "adId" is posted on the
                    // "show_insert_ad" channel after 300 ms for a subscriber to act on.
                    LiveEventBus.get("show_insert_ad", String::class.java).postDelay("adId", 300L)
                }
                debugLog("showPercent = $showPercent , randomInt = $randomInt", "adLoad")
            }
        } else {
            debugLog("停留时间(${intervalTime / 1000})s 没超过30s, 不显示ad", "adLoad")
        }
    }

    /**
     * Requests with usePreLoadAd set and starts no refresh job, unlike insertFeedAd.
     */
    fun showFeedAdByCache(
        activity: FragmentActivity,
        adContainer: FrameLayout,
        adName: String,
        widthDp: Int,
        heightDp: Int = 0,
        callback: FeedCallback? = null
    ) {
        val feedAd = FeedAd(activity)
        feedAd.requestAd(
            AdLoadConfig().apply {
                this.heightDp = heightDp
                this.widthDp = widthDp
                this.adName = adName
                container = adContainer
                usePreLoadAd = true
            },
            FeedCacheAdLoadListener(adName, adContainer, callback),
            FeedCacheTrackListener(callback, adName)
        )
    }

    /**
     * The banner instance is returned to the caller after loading starts; this object does not
     * keep it.
     */
    fun showBannerAd(
        activity: FragmentActivity,
        adContainer: FrameLayout,
        adName: String,
        widthDp: Int,
        heightDp: Int,
        onShow: ((Boolean) -> Unit)? = null
    ): XBanner {
        val xBanner = XBanner(activity)
        val config = AdLoadConfig()
        config.adName = adName
        config.widthDp = widthDp
        config.heightDp = heightDp
        config.container = adContainer
        xBanner.loadAd(
            config,
            BannerAdLoadListener(adContainer, adName, onShow),
            BannerTrackListener(adName)
        )

        return xBanner
    }

    fun insertFeedAd(
        activity: FragmentActivity,
        adContainer: FrameLayout,
        adName: String,
        widthDp: Int,
        heightDp: Int = 0,
        refreshAd: Boolean = true,
        adIdKey: String? = null,
        callback: FeedCallback? = null
    ): FeedAd? {

        // An ignored ad name hides the container and returns null without any request or refresh
        // job.
        if (AdIgnoreUtils.checkFeedAd(adName)) {
            adContainer.visibility = View.GONE
            return null
        }
        // Cancels the refresh job from an earlier call on the same container, so at most one job
        // per container remains in the map.
        val lastJob = feedAdContainerJobs.remove(adContainer)
        lastJob?.cancel()
        val lifecycleOwner = adContainer.findViewTreeLifecycleOwner()
        if (lifecycleOwner == null) {
            debugLog("findViewTreeLifecycleOwner=null adName=$adName", "@feedad")
        }
        // A refresh job is scheduled only when the container has a view-tree lifecycle owner and
        // refreshAd is true; otherwise only the single request below is made.
        if (null != lifecycleOwner && refreshAd) {
            val job = lifecycleOwner.lifecycleScope.launch {
                insertFeedAdAfterDelay(adContainer, adName, activity, widthDp, heightDp, adIdKey, callback)
            }
            feedAdContainerJobs[adContainer] = job
            // The view tag marks that a destroy observer is already registered for this container,
            // so repeated calls add no further observers.
            val adContainerListener = adContainer.getTag(R.id.adContainer)
            if (adContainerListener == null) {
                val listener = LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // On destroy, the container's current job is removed and cancelled.
                        // Because the map holds its keys weakly, a collected container also loses
                        // its entry.
                        val cancelJob = feedAdContainerJobs.remove(adContainer)
                        cancelJob?.cancel()
                    }
                }
                adContainer.setTag(R.id.adContainer, listener)
                lifecycleOwner.lifecycle.addObserver(listener)
            }
        }

        // The feed request is made whether or not a refresh job was scheduled, and the FeedAd is
        // returned to the caller.
        val feedAd = FeedAd(activity)
        feedAd.requestAd(
            AdLoadConfig().apply {
                this.heightDp = heightDp
                this.widthDp = widthDp
                this.adName = adName
                this.adIdKey = adIdKey
                container = adContainer
            },
            InsertFeedAdLoadListener(adContainer, adName, callback),
            InsertFeedAdTrackListener(callback, adName)
        )
        return feedAd
    }

    @Deprecated("use playRewardAdV2")
    fun playRewardAdForWeb(
        activity: FragmentActivity,
        bizParams: String? = null,
        bizAdType: String? = null,
        loadingType: String? = null,
        adResultBlock: ((AdResult) -> Unit)? = null,
        adCloseBlock: ((Boolean) -> Unit)? = null
    ) {
        // Maps the old arguments onto RewardAdBean; fields such as trackAdName keep their
        // defaults.
        playRewardAdV2(RewardAdBean(activity).apply {
            this.bizParams = bizParams
            this.bizAdType = bizAdType
            this.loadingType = loadingType
            onAdResult = adResultBlock
            onAdClose = adCloseBlock
        })
    }

    /**
     * 穿山甲圈选验证激励视频广告
     */
    fun circleVerifyAd(
        activity: MBBaseActivity<*, *>,
        adKey: AdKey,
        bizParams: String? = null,
        onShow: ((Boolean) -> Unit)? = null,
        callback: ((GainRewardBean) -> Unit)? = null
    ) {
        InsertAdShowUtils.reset()
        val rewardAdInstance = RewardAd(activity, UserManager.getUserID())
        // This holder starts without a value and is handed to the load callback, which shares it
        // with the caller's reward callback.
        val adReward = Ref.ObjectRef<GainRewardBean>()
        rewardAdInstance.requestAd(
            AdLoadConfig().apply {
                this.adName = adKey.desc
                this.bizParams = assembleBizParams(bizParams, adKey.ID)
                // The same seconds-to-milliseconds timeout as in showInsertAd. dramaPackVerifyAd
                // sets no timeout.
                this.requestTimeOut = (XConfig.ad?.adFailSkipSecond ?: 0L) * 1000
            },
            CircleVerifyAdLoadCallback(onShow, activity, bizParams, callback, adReward),
            CircleVerifyTrackListener(adKey)
        )
    }

    /**
     * 短剧包解锁验证激励视频广告
     */
    fun dramaPackVerifyAd(
        activity: MBBaseActivity<*, *>,
        bizParams: String? = null,
        onShow: ((Boolean) -> Unit)? = null,
        callback: ((GainRewardBean) -> Unit)? = null
    ) {
        InsertAdShowUtils.reset()
        val rewardAdInstance = RewardAd(activity, UserManager.getUserID())
        val adReward = Ref.ObjectRef<GainRewardBean>()
        rewardAdInstance.requestAd(
            AdLoadConfig().apply {
                this.adName = "短剧包解锁-激励视频"
                this.bizParams = assembleBizParams(bizParams, AdKey.DRAMA_PACK_UNLOCK.ID)
            },
            DramaPackVerifyAdLoadCallback(activity, onShow, bizParams, callback, adReward),
            DramaPackVerifyAdTrackListener()
        )
    }

    fun showInsertAdForUnlockDrama(
        activity: MBBaseActivity<*, *>,
        callback: (() -> Unit)? = null
    ): Boolean {

        // Returns true only when the insert request below is issued; each earlier exit returns
        // false without requesting.
        if (AdIgnoreUtils.checkInsertAd()) {
            return false
        }

        val rate = DataStoreManager.getGlobalConfig()?.unlock_show_full_screen_ad_rate ?: 0
        // The roll is 0..99, and the ad proceeds when the roll is at most the rate. A missing rate
        // becomes 0, yet a roll of 0 still passes, which is 1 chance in 100.
        val random = Random(System.currentTimeMillis()).nextInt(100)
        debugLog("random = $random , rate = $rate", "adLoad")
        if (random > rate) {
            return false
        } else {
            val showAdMaxNum = DataStoreManager.getGlobalConfig()?.unlock_show_full_screen_ad_limit
            debugLog("InsertAdDialog 每日上限 showAdMaxNum = $showAdMaxNum ", "adLoad")
            // A missing or zero daily limit disables the ad before any counter is read.
            if (showAdMaxNum == null || showAdMaxNum == 0) {
                return false
            }
            val showInsertAdDate = DataStoreManager.showInsertAdDateForUnlock
            // The counter resets when no date is stored or the stored date is not today, so the
            // limit counts per calendar day.
            if (showInsertAdDate == 0L || !TimeUtil.isToday(showInsertAdDate)) {
                DataStoreManager.showInsertAdDateForUnlock = System.currentTimeMillis()
                DataStoreManager.showInsertAdNumForUnlock = 0
            }
            val nowNum = DataStoreManager.showInsertAdNumForUnlock
            debugLog("InsertAdDialog 今天显示第 $nowNum 次广告了", "adLoad")
            // The count is only compared with the limit here; this method never increments it.
            if (nowNum >= showAdMaxNum) {
                debugLog("InsertAdDialog 达到每日上限数量 showAdMaxNum = $showAdMaxNum ", "adLoad")
                return false
            }

            debugLog("短剧解锁弹窗点击按钮随机触发广告--插屏广告  1111", "adLoad")

            InsertAdShowUtils.reset()
            val insertAd = InsertAd(activity)
            val ecpmInfo = Ref.ObjectRef<MediationAdEcpmInfo?>()
            val adId = Ref.ObjectRef<String?>()
            insertAd.requestAd(
                AdLoadConfig().apply {
                    this.adName = "短剧解锁弹窗点击按钮随机触发广告--插屏广告"
                },
                UnlockDramaInsertAdListener(activity, callback, adId, ecpmInfo),
                UnlockDramaTrackListener()
            )
        }
        return true
    }

    private fun assembleBizParams(
        bizParams: String? = null,
        bizSceneCode: String?,
        adName: String? = null
    ): String {
        return buildString {
            if (bizParams.isNullOrEmpty()) {
                append("#")
            } else {
                append(bizParams)
            }
            if (!bizSceneCode.isNullOrEmpty()) {
                append("@bizSceneCode=${bizSceneCode}")
            }
            if (!adName.isNullOrEmpty()) {
                append("@adName=${adName}")
            }
        }.let {
            // The replace covers every "#@" in the string, including any inside a non-empty
            // bizParams.
            if (it.contains("#")) it.replace("#@", "") else it
        }
    }


    fun vestShowFeedAd(vestFeedAdParam: VestFeedAdParam): FeedAd? {
        // Both activity and container must be present, or null is returned. Only four callback
        // fields are copied, and refreshAd keeps its default of true.
        if (vestFeedAdParam.activity != null && vestFeedAdParam.adContainer != null) {
            return insertFeedAd(
                activity = vestFeedAdParam.activity!!,
                adContainer = vestFeedAdParam.adContainer!!,
                adName = vestFeedAdParam.adName,
                widthDp = vestFeedAdParam.widthDp,
                heightDp = vestFeedAdParam.heightDp,
                callback = FeedCallback().apply {
                    onShow = vestFeedAdParam.callback?.onShow
                    onAdClose = vestFeedAdParam.callback?.onAdClose
                    pageName = vestFeedAdParam.callback?.pageName
                    pageCode = vestFeedAdParam.callback?.pageCode
                }
            )
        }
        return null
    }

    fun vestShowRewardAd(rewardAdParam: VestRewardAdParam) {
        // Returns early without playing when there is no activity, which is why the later !!
        // cannot fail.
        val activity = if (rewardAdParam.activity == null) {
            return
        } else {
            rewardAdParam.activity
        }
        val rewardAdBean =
            RewardAdBean(activity = activity!!, bizAdType = rewardAdParam.bizAdType).apply {
                bizParams = rewardAdParam.bizParams
                loadingType = rewardAdParam.loadingType
                onAdClose = rewardAdParam.onAdClose
                onAdShow = rewardAdParam.onAdShow
                trackAdName = rewardAdParam.trackAdName
                showFailToast = rewardAdParam.showFailToast
            }
        playRewardAdV2(rewardAdBean)
    }
}
