/*
 * Hosts the app's main screen: a pager of tab fragments driven by a bottom tab bar, plus the
 * startup, update, permission, account-deletion and exit dialogs. The tab list comes from the
 * cached mainTabList, or from the theme data store if that is null. Each entry is turned into a
 * fragment by its tab name, and fragmentTabList shares its positions with both the pager and the
 * bottom bar. tabName holds the selected tab's name; tab clicks, intents and the mainTabChange
 * event write it, and switchTab, goToSecondTab and the isShowMainTab handler read it. onCreate
 * reads the launch intent, initView checks the network before initData starts the update check and
 * builds the tabs, and initViewObservable wires the event-bus and update observers.
 */
package com.zalrotia.common.ui.main

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalrotia.common.base.MBBaseActivity
import com.zalrotia.common.databinding.ActivityMainBinding
import com.zalrotia.common.ad.AdManager
import com.zalrotia.common.ext.getBoolean
import com.zalrotia.common.ext.LiveEventBusKey
import com.zalrotia.common.ext.addWebCommonParameter
import com.zalrotia.common.ext.navigation
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.common.manager.NotificationManager
import com.zalrotia.common.manager.PermissionManager
import com.zalrotia.common.manager.PushManager
import com.zalrotia.common.manager.UserManager
import com.zalrotia.common.ui.dialog.DeleteConfirmDialog
import com.zalrotia.common.ui.dialog.QuiteAppDialog
import com.zalrotia.common.ui.dialog.StartAppInsertAdtDialog
import com.zalrotia.common.ui.main.tab.TaskFragment
import com.zalrotia.common.ui.main.tab.TestTabFragment
import com.zalrotia.common.ui.main.tab.WebSimpleBaseFragment
import com.zalrotia.common.ui.permission.PermissionDialog
import com.zalrotia.common.util.AdIgnoreUtils
import com.zalrotia.common.util.AppTrafficStatsUtils
import com.zalrotia.common.util.AppUpdateUtil
import com.zalrotia.common.util.InsertAdShowUtils
import com.zalrotia.common.util.TimeUtil
import com.zalrotia.common.util.TrackUtil
import com.zalrotia.hlvideo.ui.chat.ChatFragment
import com.zalrotia.hlvideo.ui.dialog.RewardWelfareDoubleDialog
import com.zalrotia.hlvideo.ui.dialog.RewardWelfareExitTipsDialog
import com.zalrotia.hlvideo.ui.dialog.RewardWelfareTipsDialog
import com.zalrotia.hlvideo.ui.drama.DramaListFragment
import com.zalrotia.hlvideo.ui.home.DramaHomeFragment
import com.zalrotia.hlvideo.ui.quiz.QuizFragment
import com.zalrotia.hlvideo.ui.shortvideo.ShortVideoFragment
import com.zalrotia.hlvideo.ui.vip.SuperVipDramaFragment
import com.zalrotia.xadv4.manage.XAdDataStoreManager
import com.xtheme.base.XThemeBaseFragment
import com.xtheme.base.XThemeFragmentAdapter
import com.xtheme.bean.XThemeTabBean
import com.xtheme.ext.isNull
import com.xtheme.ext.launchMainCatch
import com.xtheme.log.XthemeFetchLogUtils
import com.xtheme.manager.XThemePreloadWeb
import com.xtheme.store.XThemeDataStoreManager
import com.xy.common.base.XBaseConfig
import com.xy.common.ext.debugLog
import com.xy.vest.ui.tab.VestArticleFragment
import com.xy.vest.ui.tab.VestAtlasInfoFragment
import com.xy.vest.ui.tab.VestContentHintFragment
import com.xy.vest.ui.tab.VestCountdownTabFragment
import com.xy.vest.ui.tab.VestDayWordFragment
import com.xy.vest.ui.tab.VestDiaryTabFragment
import com.xy.vest.ui.tab.VestFocusFragment
import com.xy.vest.ui.tab.VestJumpAppFragment
import com.xy.vest.ui.tab.VestMemoFragment
import com.xy.vest.ui.tab.VestMineFragment
import com.xy.vest.ui.tab.VestReviewDramaHomeFragment
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.launchCatch
import com.xy.xframework.extensions.networkAvailable
import com.xy.xframework.lifecycle.ActivityManager
import com.xy.xframework.statusBar.StatusBarUtil
import com.xy.xframework.utils.SoftHideKeyBoardUtil

import java.net.URLDecoder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Registered with ARouter under this path, so other screens and the navigation() extension can
 * open it by path.
 */
@Route(path = "/app/MainActivity")
class MainActivity : MBBaseActivity<ActivityMainBinding, MainViewModel>() {
    /**
     * Link from the launch intent's "url" extra. It is navigated once, after the update check
     * reports false in initData, and then cleared so it cannot fire twice.
     */
    var holderUrl: String? = null

    /**
     * Starts as "home" but is overwritten from the intent in initTab and onNewIntent, so it can
     * become null when the intent has no "tabName" extra.
     */
    var tabName: String? = "home"
    /**
     * Reset to true in each onResume and cleared by the first show_insert_ad event, so at most one
     * insert-ad attempt runs per resume.
     */
    var showInsertAd = true //是否显示插屏广告
    /**
     * Set in initTab to the tab count with a floor of 2 (1 tab gives 2, 5 tabs give 5). It is only
     * applied to the pager when a TRAFFIC_NORMAL event arrives.
     */
    private var offPageLimitSize = 1 //预加载的页面个数
    /**
     * Index i here is the same page as pager position i and bottom-bar position i. Each lookup
     * checks the index against this list's bounds before reading.
     */
    private val fragmentTabList = mutableListOf<Fragment>()

    companion object {
        // Shared across instances. Filled by init(); when it is still null, initTab reads the
        // store directly.
        var mainTabList: List<XThemeTabBean>? = null

        fun init() {
            mainTabList = XThemeDataStoreManager.getMainTabList()
        }
    }

    /**
     * Both calendar permissions and the signCalendarRemind setting must be on; otherwise
     * autoSignReminderTask is never started.
     */
    private fun autoSignReminder() {
        if (PermissionManager.isGranted(Manifest.permission.READ_CALENDAR) && PermissionManager.isGranted(
                Manifest.permission.WRITE_CALENDAR
            ) && DataStoreManager.signCalendarRemind
        ) {
            CoroutineScope(Dispatchers.Main).launchCatch {
                autoSignReminderTask()
            }
        }
    }

    /**
     * Builds a web tab from a link whose query carries the page URL and its start parameters.
     * getQueryParameter already decodes once, so URLDecoder.decode removes a second level of
     * encoding, e.g. "%253A" becomes "%3A" and then ":". If decoding throws, the once-decoded
     * value is kept.
     */
    private fun createWebFragment(linkUrl: String): Fragment {
        val webCallback = webFragmentCallback()
        val webFragment = WebSimpleBaseFragment()
        webFragment.setWebCallback(webCallback)
        val url = Uri.parse(linkUrl)
        var webUrl = url.getQueryParameter("webUrl")
        if (!webUrl.isNullOrBlank()) {
            try {
                webUrl = URLDecoder.decode(webUrl)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        var initJsonParams = url.getQueryParameter("initJsonParams")
        if (!initJsonParams.isNullOrBlank()) {
            try {
                initJsonParams = URLDecoder.decode(initJsonParams)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val params = Bundle()
        params.putString("initJsonParams", initJsonParams)
        // Common web parameters are only appended when webUrl is non-null; a link without webUrl
        // leaves "url" null in the arguments.
        params.putString("url", webUrl?.addWebCommonParameter())
        webFragment.arguments = params
        return webFragment
    }

    /**
     * Finishes every activity and clears the red packet progress before exitAppTask is launched in
     * this activity's lifecycle scope.
     */
    private fun exitApp() {
        ActivityManager.finishAllActivity()
        viewModel.cleanRedPacketProgress()
        lifecycleScope.launch {
            exitAppTask()
        }
    }

    /**
     * Returns a new fragment on each call, so each tab in initTab gets its own instance. Unknown
     * names fall back to TestTabFragment, and so does "web" when linkUrl is null. "task" receives
     * an empty link instead of null.
     */
    private fun getFragment(tabBean: XThemeTabBean): Fragment {
        return when (tabBean.tabName) {
            "mine" -> VestMineFragment()
            "vestCountdown" -> VestCountdownTabFragment() // 倒数日
            "home" -> DramaHomeFragment()
            "dramaList" -> DramaListFragment()
            "dramaInfo" -> VestArticleFragment() // 资讯
            "vestDiary" -> VestDiaryTabFragment() // 日记
            "vestDayWord" -> VestDayWordFragment() // 每日一言
            "contentHint" -> VestContentHintFragment()
            "vestAtlas" -> VestAtlasInfoFragment()
            "vestMemo" -> VestMemoFragment() // 备忘录
            "jumpApp" -> VestJumpAppFragment() // 跳转应用
            "reviewHome" -> VestReviewDramaHomeFragment()
            "vestFocus" -> VestFocusFragment() //专注自习室
            "dramaVip" -> SuperVipDramaFragment()
            "quiz" -> QuizFragment()
            "task" -> TaskFragment(tabBean.linkUrl ?: "")
            "shortVideo" -> ShortVideoFragment()
            "web" -> tabBean.linkUrl?.let { createWebFragment(it) }
               ?: TestTabFragment(tabBean.tabName)
            "collageGroupChat" -> ChatFragment()
            else -> TestTabFragment(tabBean.tabName)
        }
    }

    /**
     * Posts "tabName@position", e.g. "home@2", on secondTabChange. Nothing is posted when either
     * part is missing or empty.
     */
    private fun goToSecondTab(secondTabPosition :String? = null){
        if(!tabName.isNull() && !secondTabPosition.isNullOrEmpty()){
            LiveEventBus.get("secondTabChange", String::class.java).post("$tabName@${secondTabPosition}")
        }
    }

    /**
     * The update callback navigates holderUrl only when it receives false. initTab runs straight
     * away and does not wait for that callback.
     */
    private fun initData() {
        viewModel.getAppUpdate {
            if(!it){
               holderUrl?.navigation()
                holderUrl = null
            }
        }
        //Tab
        initTab()
    }

    /**
     * With an empty tab list no adapter is set and no tab callback is installed, so the pager
     * stays empty.
     */
    private fun initTab() {
        val mTabList = mainTabList ?: XThemeDataStoreManager.getMainTabList()
        if (mTabList.isNotEmpty()) {
            val fragments = mTabList.map { getFragment(it) }
            tabName = intent?.getStringExtra("tabName")
            // tabName may be null here; it is passed on as read from the intent.
            binding.bottomView.initTabList(mTabList, tabName)
            fragmentTabList.clear()
            fragmentTabList.addAll(fragments)
            val mainFragmentAdapter = XThemeFragmentAdapter(this, fragmentTabList)
            binding.viewPager.adapter = mainFragmentAdapter
            if (fragmentTabList.size > 0) {
                offPageLimitSize = fragmentTabList.size.coerceAtLeast(2)
            }
            // Swiping is disabled, so pages change only through the tab callback, onResume's
            // resync or the ad helpers.
            binding.viewPager.isUserInputEnabled = false
            // `again` is true when the already-selected tab is tapped again. jumpInvoke runs at
            // most once, on the first switch from a known tab to a different one.
            binding.bottomView.setTabSelectCallback { tab, position, again ->
                    if (!tabName.isNull() && (tabName != tab.tabName)) {
                        if (!PushManager.isInvoked()) {
                            PushManager.jumpInvoke()
                        }
                    }
                InsertAdShowUtils.clickTab()
                binding.viewPager.setCurrentItem(position, false)
                tabName = tab.tabName
                // fragmentResume is skipped on reselection and for positions outside
                // fragmentTabList.
                if (!again && position in fragmentTabList.indices) {
                    InsertAdShowUtils.fragmentResume(fragmentTabList[position])
                }
            }
            switchTab()
            //跳转二级tab
            goToSecondTab(intent?.getStringExtra("secondTabPosition"))
        }
    }

    /**
     * 底部tab切换
     */
    private fun switchTab() {
        try {
            // For "web" and "task" the bar's visibility is left as it is, so the isShowMainTab
            // events keep control of it on those tabs.
            if (tabName != "web" && tabName != "task") {
                binding.bottomView.visibility = View.VISIBLE
            }
            // A null tabName keeps whatever tab the bar already has selected.
            if (!tabName.isNull()) {
                binding.bottomView.selectTab(tabName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //当前显示的tab页面
    override fun getCurrentFragment(): XThemeBaseFragment<*, *>? {
        try {
            // Returns null when the pager position is outside fragmentTabList or the fragment
            // there is not an XThemeBaseFragment. getPageCode and getPageName then fall back to
            // their defaults.
            val position = binding.viewPager.currentItem
            debugLog(
                "getCurrentFragment position = $position, fragmentTabList.size = ${
                    fragmentTabList.size
                }", TAG
            )
            if (position in fragmentTabList.indices) {
                val fragment = fragmentTabList[position]
                if (fragment is XThemeBaseFragment<*, *>) {
                    return fragment
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun getPageCode(): String {
        val pageCode = getCurrentFragment()?.getPageCode()
        debugLog("pageCode = $pageCode", TAG)
        // Falls back to TAG when no current XThemeBaseFragment reports a code.
        return pageCode ?: TAG
    }

    override fun getPageName(): String = getCurrentFragment()?.getPageName() ?: "主页面"

    override fun initView() {
        super.initView()
        SoftHideKeyBoardUtil.assistActivity(this, 50.dpToPx())
        // Offline start shows only the error layout and skips initData, so no tabs or update check
        // exist until the retry succeeds.
        if (networkAvailable()) {
            binding.networkErrorLayout.root.visibility = View.GONE
            binding.mainContent.visibility = View.VISIBLE
            initData()
        } else {
            binding.mainContent.visibility = View.GONE
            binding.networkErrorLayout.root.visibility = View.VISIBLE
        }
        // Retry reruns initData only if the network is up at the moment of the click; otherwise
        // the click does nothing.
        binding.networkErrorLayout.titleBar.setLeftClickListener {
            //点击重试
            if (networkAvailable()) {
                binding.networkErrorLayout.root.visibility = View.GONE
                binding.mainContent.visibility = View.VISIBLE
                initData()
            }
        }
        // Traffic stats text is shown only in dev builds.
        if (XBaseConfig.isDev) {
            binding.tvTrafficStatsTips.visibility = View.VISIBLE
            AppTrafficStatsUtils.watchTextShow(lifecycleScope, binding.tvTrafficStatsTips)
        }

        autoSignReminder()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        LiveEventBus.get("show_insert_ad", String::class.java).observe(this) {
            // Blank payloads are ignored. showInsertAd then blocks further events until the next
            // onResume.
            if (!it.isNullOrBlank() && showInsertAd) {
                showInsertAd = false
                AdIgnoreUtils.checkInsertAd("退出短剧详情--插屏广告") {
                    debugLog("退出短剧详情 1111", "adLoad")
                    AdManager.showInsertAd(this, "退出短剧详情--插屏广告")
                }
            }
        }
        // Selects the tab and records its name, but does not call switchTab, so the bar's
        // visibility is not touched here.
        LiveEventBus.get<String>("mainTabChange").observe(this) {
            binding.bottomView.selectTab(it)
            tabName = it
        }

        LiveEventBusKey.TRAFFIC_NORMAL.getBoolean().observe(this) {
            // The event's boolean value is ignored; any emission applies the offscreen limit
            // computed in initTab.
            if (binding.viewPager.offscreenPageLimit != offPageLimitSize) {
                binding.viewPager.offscreenPageLimit = offPageLimitSize
            }
        }

        // "0" hides the bar and vFont, "1" shows the bar without vFont, and "2" shows both only on
        // the task or web tab. Any other value changes nothing.
        LiveEventBus.get<String>("isShowMainTab").observe(this) {
            when (it) {
                "0" -> {
                    //完全隐藏
                    binding.bottomViewParent.visibility = View.GONE
                    binding.vFont.visibility = View.GONE
                }
                "1" -> {
                    binding.bottomViewParent.visibility = View.VISIBLE
                    binding.vFont.visibility = View.GONE
                }
                "2" -> {
                    if (tabName == "task" || tabName == "web") {
                        binding.bottomViewParent.visibility = View.VISIBLE
                        binding.vFont.visibility = View.VISIBLE
                    }
                }
            }
        }

        // Sticky observation delivers the last posted value to a newly created activity. The
        // static showed flag stops a second dialog from opening while one is up.
        LiveEventBusKey.USER_ACCOUNT_DELETED.getBoolean()
            .observeSticky(this) { accountDeleted ->
                GlobalScope.launchMainCatch {
                    delay(500)
                    if (accountDeleted) {//账户已注销
                        if (!DeleteConfirmDialog.showed) {
                            DeleteConfirmDialog.showed = true
                            DeleteConfirmDialog.newInstance(
                                title = "设备已注销",
                                subTitle = "",
                                contentStr = "",
                                exitStr = "退出APP"
                            ).putString("mode", "2").setBtnCallBack {
                                // Finishes all activities and exits 500 ms later. It then resets
                                // the flag and posts false so the sticky value does not reopen the
                                // dialog; returning true is passed back to the dialog.
                                ActivityManager.finishAllActivity()
                                GlobalScope.launchMainCatch {
                                    delay(500)
                                    ActivityManager.exitApp()
                                }
                                DeleteConfirmDialog.showed = false
                                LiveEventBusKey.USER_ACCOUNT_DELETED.getBoolean().post(false)
                                true
                            }.show(this@MainActivity)
                        }
                    }
                }
            }
        //升级弹框
        viewModel.appUpdateData.observe(this) {
            // The shown count is read per update id and is not incremented here.
            var shownCount = DataStoreManager.updateDialogShowMap[it.id] ?: 0
            // A null totalPopupNums gives a cap of 0, so this is false, and the null also fails
            // the "== 0" test. Such an update shows only when forced (upgradeMode 2). Example: a
            // cap of 3 with 2 shows passes; with 3 shows it does not.
            var belowTotalCap = (shownCount < (it.totalPopupNums ?: 0))
            if ((it.totalPopupNums == 0) || belowTotalCap || it.upgradeMode == 2) {//弹框次数为0 or 弹框次数未达上限 or 强制升级
                // popupFrequency 0 or a forced upgrade shows the dialog on every emission, with no
                // daily limit.
                if (it.popupFrequency == 0 || it.upgradeMode == 2) {//弹框类型为每次弹框 or 强制弹框
                    addPriorityDialog(
                        AppUpdateUtil.getUpdateDialog(it),
                        dialogPriority = 2147481647,
                        isHighPriority = true
                    )
                } else {
                    // On the same day, the count is raised before showing. Example: popupFrequency
                    // 2 with a count of 1 becomes 2 and shows; a count of 2 shows nothing. A
                    // different day sets the count to 1 for this show.
                    if (TimeUtil.isToday(DataStoreManager.updateDialogLastShowTime)) {//判断是不是今天弹的
                        // A null popupFrequency counts as 0, so nothing more shows that day.
                        if (DataStoreManager.updateDialogDayShowNum < (it.popupFrequency ?: 0)) {
                            DataStoreManager.updateDialogDayShowNum += 1
                            addPriorityDialog(
                                AppUpdateUtil.getUpdateDialog(it),
                                dialogPriority = 2147481647,
                                isHighPriority = true
                            )
                        }
                    } else {//非今天则重置次数
                        // The first show on a new day counts as one toward that day's limit.
                        DataStoreManager.updateDialogDayShowNum = 1
                        addPriorityDialog(
                            AppUpdateUtil.getUpdateDialog(it),
                            dialogPriority = 2147481647,
                            isHighPriority = true
                        )
                    }
                }
            }
        }
    }

    /**
     * onBackPressed 不再调用finish
     */
    override fun onBackPressed() {
        // Back never calls super, so the screen is never closed here directly. The user-ad-free
        // state picks which dialog appears, and every reward dialog's button ends in exitApp.
        val bean = AdIgnoreUtils.mCheckUserAdFreeBean.value
        if (bean != null && bean.moduleFloatShowFlag == 1) {
            if (bean.firstRewardFlag != 0) {
                // With first reward done and delays remaining, the type 4 tips dialog is used;
                // with no delays left, the type 3 exit-tips dialog.
                if ((bean.stillDelayCount ?: 0) > 0) {
                    bean.tipsDialogList?.firstOrNull { it.dialogType == 4 }
                        ?.let {
                            RewardWelfareTipsDialog.newInstance(it, true).setBtnCallBack {
                                exitApp()
                            }.show(this@MainActivity)
                        }
                } else {
                    bean.tipsDialogList?.firstOrNull { it.dialogType == 3 }
                        ?.let {
                            RewardWelfareExitTipsDialog.newInstance(it).setBtnCallBack {
                                exitApp()
                            }.show(this@MainActivity)
                        }
                }
            } else {
                // Without the first reward, the type 6 double dialog is used. In all three reward
                // branches, a list without the matching type makes back do nothing.
                bean.tipsDialogList?.firstOrNull { it.dialogType == 6 }
                    ?.let {
                        RewardWelfareDoubleDialog.newInstance(it).setBtnCallBack {
                            exitApp()
                        }.show(this@MainActivity)
                    }
            }
        } else {
            // Shown when there is no ad-free state or its float flag is not 1.
            QuiteAppDialog.newInstance().show()
        }
    }

    override fun getLayoutId(): Int {
        // The layout comes from another module's R class, not this package's.
        return com.zalrotia.coconutslap.R.layout.activity_main
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reward progress is cleared on each creation, just as exitApp clears it.
        viewModel.cleanRedPacketProgress()
        holderUrl = intent?.getStringExtra("url")
        //白色状态栏
        StatusBarUtil.setStatusBarDarkTheme(this, false)

        //预加载Web
        XThemePreloadWeb().preLoadWebView(this)

        //首次进入APP时不弹插屏广告
        if (DataStoreManager.isFirstToMain) {
            // The first-entry flag is cleared only after 2 s, so checks of it during the first
            // seconds still see a first entry.
            binding.root.postDelayed({
                DataStoreManager.isFirstToMain = false
            }, 2000)
        } else {
            // The startup insert-ad dialog needs a non-first entry, examinePackageFlag other than
            // "1" and a finished new-user link.
            if (XAdDataStoreManager.workAdConfig.examinePackageFlag != "1") {
                //新用户--链接完成则弹出开屏插屏广告
                val newUserDialogConfig = DataStoreManager.newUserDialogConfigBean
                if (newUserDialogConfig?.newUserLinkFinishFlag == true) {
                    addPriorityDialog(StartAppInsertAdtDialog(this), 2147482647)
                }
            }
        }

        //请求用户信息
        UserManager.requestUserInfo()

        //前台保活
        NotificationManager.notifyBackgroundRunning()

        //请求通知权限
        if (XAdDataStoreManager.workAdConfig.examinePackageFlag != "1") {
            //开关为1 且通知权限未开时弹框
            val isShowGuide = DataStoreManager.functionSwitchBean.notice_push_switch
            // The guide needs the switch at 1, notifications off and isFirstNotification false. It
            // is queued 1 s later through the priority dialog queue.
            if (isShowGuide == 1 && !NotificationManager.notificationEnabled(false) && !DataStoreManager.isFirstNotification) {
                val dialog = PermissionDialog.newInstance(
                    title = "开启通知权限",
                    content = "及时收到奖励提现，避免过期无法领取~"
                ).apply {
                    addShowCallback(onCreateDialogShowCallback)
                    setBlock(onCreateDialogBlock)
                }
                CoroutineScope(Dispatchers.Main).launch {
                    delay(1000)
                    addPriorityDialog(dialog)
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val extendParam = intent?.getStringExtra("extend_param")
        // Each new intent writes its extend_param, even when null.
        XThemeDataStoreManager.writeExtendParam(TAG, extendParam)
        val showStartWay = intent?.getStringExtra("showStartWay")
        if (!showStartWay.isNullOrBlank()) {
            // A blank showStartWay keeps the previous tracking value.
            TrackUtil.showStartWay = showStartWay
        }
        // Replaces the tab from the new intent; a missing extra makes tabName null, which
        // switchTab then skips.
        tabName = intent?.getStringExtra("tabName")
        binding.bottomView.selectTab(tabName)
        switchTab() //重置tab页面
        //跳转二级tab
        goToSecondTab(intent?.getStringExtra("secondTabPosition"))
        // Unlike onCreate's holderUrl, this link is navigated at once, without waiting for an
        // update check.
        intent?.getStringExtra("url")?.navigation()
    }

    override fun onPauseResume() {
        super.onPauseResume()
        // Calls checkUserAdFree with 1 whenever the base class signals onPauseResume;
        // onBackPressed reads AdIgnoreUtils.mCheckUserAdFreeBean.
        AdIgnoreUtils.checkUserAdFree(1)
    }

    override fun onResume() {
        super.onResume()
        showInsertAd = true
        XthemeFetchLogUtils.checkIfMatchUser()
        // Brings the pager back in line with the bar if they drifted apart while paused, counting
        // it as a tab click for the insert-ad helper.
        if (binding.viewPager.currentItem != binding.bottomView.getCurrentPosition()) {
            InsertAdShowUtils.clickTab()
            binding.viewPager.setCurrentItem(
                binding.bottomView.getCurrentPosition(),
                false
            )
        }
        // Runs 100 ms after resuming and is cancelled after 5 s. launchWhenResumed suspends the
        // block while the activity is not resumed.
        lifecycleScope.launchWhenResumed {
            delay(100)
            withTimeoutOrNull(5000){
                onResumeTimeoutTask()
            }
        }
        // The init task is only started while InsertAdShowUtils reports it is not yet initialized.
        if (!InsertAdShowUtils.inited) {
            lifecycleScope.launchWhenResumed {
                onResumeInitTask()
            }
        }
    }

    override fun showGrayTheme(): Boolean {
        // Gray theme is on only when the global config value is exactly 1.
        return DataStoreManager.getGlobalConfig().show_gray_theme == 1
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }

}
