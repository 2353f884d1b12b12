/*
 * Builds a home screen of drama category tabs: the view model's tab list becomes one
 * DramaHomeListFragment per category, attached to binding.u and binding.t, and each tab or page
 * selection updates the offscreen limit, the tracked tab name and the visibility of binding.k and
 * binding.a. initView starts the tab, recent-browse and new-user requests, initViewObservable
 * reacts to their LiveData and to LiveEventBus events, and onResume fetches side dialogs once and
 * replays queued dynamic data as coin and cash scale animations. fragmentList and mTabTitleList
 * are rebuilt together so the same index names the same category in both. goToTab must run after
 * the adapter is set, because it checks the requested index against the adapter's item count.
 */
package com.zalrotia.hlvideo.ui.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import common.util.toast.ToastUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalrotia.common.ad.AdManager
import com.zalrotia.common.ad.RewardAdBean
import com.zalrotia.common.ad.SecondSplashAdDialog
import com.zalrotia.common.base.BasePagerAdapter
import com.zalrotia.common.databinding.HaoluDramaHomeFragmentBinding
import com.zalrotia.common.ext.LiveEventBusKey
import com.zalrotia.common.ext.coinFormat
import com.zalrotia.common.ext.ellipsizeCut
import com.zalrotia.common.ext.getBoolean
import com.zalrotia.common.ext.getString
import com.zalrotia.common.ext.isNull
import com.zalrotia.common.ext.navigation
import com.zalrotia.common.ext.request
import com.zalrotia.common.ext.withParams
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.common.manager.UserManager
import com.zalrotia.common.network.Request
import com.zalrotia.common.ui.main.tab.TabFragment
import com.zalrotia.common.ui.widget.WidgetManager
import com.zalrotia.common.util.AdIgnoreUtils
import com.zalrotia.common.util.DynamicDataListUtils
import com.zalrotia.common.util.InsertAdShowUtils
import com.zalrotia.common.util.TimeUtil
import com.zalrotia.common.util.TrackUtil
import com.zalrotia.hlvideo.bean.AdDialogConfigBeanV2
import com.zalrotia.hlvideo.bean.DramaListScrollBean
import com.zalrotia.hlvideo.ui.dialog.HomeAdBannerDialog
import com.xtheme.base.XThemeBaseFragment
import com.xtheme.component.view.SlidingTabLayout
import com.xtheme.dialog.web.XThemeWebDialog
import com.xtheme.ext.isWebDialog
import com.xtheme.ext.launchCatch
import com.xtheme.manager.XThemeAgreementManager
import com.xy.common.ext.debugLog
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.format2F
import com.xy.xframework.extensions.loadImageRound
import com.xy.xframework.extensions.setSingleClick
import kotlinx.coroutines.delay

class DramaHomeFragment : TabFragment<HaoluDramaHomeFragmentBinding, DramaHomeViewModel>() {



    override var baseSwitchForceUpdateConfig: Boolean = true
    override var baseSwitchShowOpDialog: Boolean = true
    override var baseSwitchShowFloatView: Boolean = true
    /**
     * Starts at 1 and becomes the category count, at least 2, when the tab list arrives; it is
     * applied to binding.u only on tab select, page select, the traffic event or goToTab, never at
     * adapter setup.
     */
    private var offPageLimitSize: Int = 1

    /**
     * Set by the first showHomeBannerDialog call, so the several ad callbacks that may all end in
     * that method add the banner dialog at most once.
     */
    private var addedBannerDialog = false

    /**
     * Parallel to fragmentList: index i in both refers to the same category, which lets tab and
     * page callbacks index either list with one position.
     */
    private val mTabTitleList = ArrayList<SlidingTabLayout.SlidingTabBean>()

    /**
     * 是否获取弹窗信息
     */
    var fetchFunDialogs = true

    /**
     * fragment数据
     */
    private val fragmentList = ArrayList<Fragment>()

    /**
     * Cleared by the first goToTab call, so later tab list updates do not register a second sticky
     * observer.
     */
    var isInit = true

    /**
     * Makes only the first setBottomFloatViewShowOrHide call wait one second before applying
     * visibility.
     */
    private var firstSetBottomView = true

    /**
     * Returns at once when no config is stored or the link is already finished. homePageAdShowed
     * is stored as true before any ad is shown, so a later call goes straight to the banner even
     * if this ad fails or never closes.
     */
    private fun checkNewUserLinkDialogEvent() {
        val newUserDialogConfigBean = DataStoreManager.newUserDialogConfigBean
        if (newUserDialogConfigBean == null
            || newUserDialogConfigBean.newUserLinkFinishFlag
        ) return

        if (newUserDialogConfigBean.homePageAdShowed) {
            // 开屏或者插屏已经展示，直接展示广告弹窗
            showHomeBannerDialog(newUserDialogConfigBean)
        } else {
            // 开屏或者插屏还没有展示，先展示开屏或者插屏
            DataStoreManager.newUserDialogConfigBean =
                DataStoreManager.newUserDialogConfigBean?.apply { homePageAdShowed = true }
            // A null type counts as "0", which matches no branch and shows the banner directly; in
            // each ad branch both a failed show and a close lead to showHomeBannerDialog, and its
            // flag keeps that to one dialog.
            when (newUserDialogConfigBean.homePageAdType ?: "0") {
                "1" -> { //插全屏
                    // Besides the track name, this call differs from the "4" branch only by
                    // passing true instead of false as the third argument.
                    AdManager.showInsertAd(
                        requireActivity(),
                        "新用户链路-到达首页-插全屏",
                        true,
                        showCallback = {
                            if (!it) {
                                showHomeBannerDialog(newUserDialogConfigBean)
                            }
                        },
                        resultCallback = {
                            showHomeBannerDialog(newUserDialogConfigBean)
                        }
                    )
                }

                "2" -> { //激励视频
                    // 加载激励视频
                    val rewardAdBean = RewardAdBean(requireActivity()).apply {
                        //关联广告类型
                        bizAdType = "199"
                        trackAdName = "新用户链路-到达首页-激励视频"
                        showFailToast = false
                        // The callback receives false when the reward ad could not be shown; in
                        // that case the banner is shown without waiting for onAdClose.
                        onAdShow = {
                            if (!it) {
                                //广告失败时，再次展示弹窗
                                showHomeBannerDialog(newUserDialogConfigBean)
                            }
                        }
                        onAdClose = {
                            showHomeBannerDialog(newUserDialogConfigBean)
                        }
                    }
                    AdManager.playRewardAdV2(rewardAdBean)
                }

                "3" -> { //开屏
                    // The splash dialog reads its name and time from arguments; its button
                    // callback is the only path to the banner in this branch.
                    val dialog = SecondSplashAdDialog()
                    val args = Bundle()
                    args.putString("adName", "新用户链路-到达首页-开屏")
                    args.putString("adTime", "1")
                    dialog.arguments = args
                    dialog.setBtnCallBack {
                        showHomeBannerDialog(newUserDialogConfigBean)
                    }.show()
                }

                "4" -> { //半插屏
                    AdManager.showInsertAd(
                        requireActivity(),
                        "新用户链路-到达首页-半插屏",
                        false,
                        showCallback = {
                            if (!it) {
                                showHomeBannerDialog(newUserDialogConfigBean)
                            }
                        },
                        resultCallback = {
                            showHomeBannerDialog(newUserDialogConfigBean)
                        }
                    )
                }

                else -> {
                    showHomeBannerDialog(newUserDialogConfigBean)
                }
            }
        }
    }


    // banner广告展示弹窗，只能展示1次
    @Synchronized
    private fun showHomeBannerDialog(bean: AdDialogConfigBeanV2) {
        // The flag is set even when dialogStepShow is not null, so in that case no banner is added
        // now and none can be added later either.
        if(addedBannerDialog){
            return
        }
        // 阶段展示为空时添加banner弹窗
        addedBannerDialog = true
        if (bean.dialogStepShow.isNull()) {
            addPriorityDialog(
                HomeAdBannerDialog(),
                2147482147
            )
        }
    }


    /**
     * Reads the platform status_bar_height dimen (0 when the resource id is missing) and adds an
     * empty View to binding.k with that top padding; launchWhenCreated defers this until the
     * lifecycle reaches CREATED.
     */
    private fun setHomeTopBg(){
        lifecycleScope.launchWhenCreated {
            val statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android")
            val paddingTopValue = if (statusBarId > 0) {
                resources.getDimensionPixelSize(statusBarId)
            } else {
                0
            }

            val layoutView = View(requireContext())
            layoutView.setPadding(0, paddingTopValue, 0, 0)
            binding.k.addView(layoutView)
        }
    }


    /**
     * observeSticky delivers the last posted value as soon as it registers. A value such as
     * "home@2" splits into ["home","2"] and selects item 2 without animation on u and t. Values
     * without "@", with another prefix or an empty index are ignored, and a non-numeric index
     * throws inside the try and is only printed.
     */
    @Synchronized
    private fun goToTab() {
        if (!isInit) return
        isInit = false
        LiveEventBus.get(
            "secondTabChange", String::class.java
        )
            .observeSticky(this) { result ->
                if (result.contains("@")) {
                    try {
                        val list = result.split("@")
                        if (list.size == 2 && list[0] == "home" && list[1].isNotEmpty()) {
                            val index = list[1].toInt()
                            // A null adapter counts as 0 items, so any index is then rejected.
                            if (index >= (binding.u.adapter?.itemCount
                                    ?: 0)) return@observeSticky
                            binding.u.setCurrentItem(index, false)
                            binding.t.setCurrentTab(index, false)
                            binding.t.scrollToCurrentTab()
                            if (binding.u.offscreenPageLimit != offPageLimitSize) {
                                binding.u.offscreenPageLimit = offPageLimitSize
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
    }

    override fun initListener() {
        super.initListener()

        // Both d and c open the same agreement target; when getAgreement returns null the clicks
        // do nothing.
        val jumpWithdrawalDetail = XThemeAgreementManager.getAgreement("withdrawal_detail_page")
        binding.d.setSingleClick {
            jumpWithdrawalDetail?.navigation()
        }
        binding.c.setSingleClick {
            jumpWithdrawalDetail?.navigation()
        }
        // Clicks within 1500 ms of the last one are ignored. A missing or zero videoId shows a
        // toast and hides a; otherwise it opens the detail page with exposedTypeFrom "3" and hides
        // a after navigating.
        binding.a.setSingleClick(1500){
            // 跳转最近观看的短剧详情
            val browData = viewModel.mRecentlyBrowserData.value
            if (browData?.videoId?.toInt() == null || browData.videoId == 0) {
                ToastUtil.show("短剧id为空,去看看其他分类短剧吧~")
                binding.a.isVisible =false
                return@setSingleClick
            }
            "/app/DramaDetailActivity"
                .withParams("dramaId", browData?.videoId)
                .withParams("sourceType", browData?.videoSourceCode)
                .withParams("exposedTypeFrom", "3")
                .navigation()
            binding.a.isVisible =false
        }
    }

    /**
     * Starts the tab and recent-browse requests before the new-user link check, then applies the
     * coin module switch, which shows o only when it equals 1, and refreshes widgets only when one
     * exists.
     */
    override fun initView() {
        super.initView()

        viewModel.getHomeTabCategoryList()
        viewModel.getRecentlyBrowserDrama()
        checkNewUserLinkDialogEvent()
        //背景图
        setHomeTopBg()
        // onChildResume repeats this check so a changed switch is applied again each time the tab
        // is resumed.
        binding.o.isVisible = DataStoreManager.functionSwitchBean.coin_module_examine_switch == 1

        AdIgnoreUtils.checkUserAdFree(1)
        if (DataStoreManager.existWidget) {
            WidgetManager.updateWidget(requireContext())
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        AdIgnoreUtils.observeFloatView(this, binding.f, binding.e, binding.g)

        viewModel.mAdDialogConfigData.observe(this){ }


        //副弹窗
        viewModel.funDialogList.observe(this) {
            // The return@forEach skips only the current "sign" entry when its switch is not 1 and
            // continues with the next. Web dialogs get the unique id "code:pageCode"; "sign" goes
            // through DynamicDataListUtils, others through addPriorityDialog, and non-web content
            // is navigated to directly, with a null content doing nothing.
            if (!it.isNullOrEmpty()) {
                it.forEach { dialog ->
                    val navigation = dialog.content
                    when (dialog.code) {
                        "sign" -> {
                            if (DataStoreManager.functionSwitchBean.sign_dialog_show_switch != 1) {
                                return@forEach
                            }
                        }
                    }
                    if (navigation.isWebDialog()) {
                        XThemeWebDialog(navigation).also {
                            it.setDialogUniqueId(dialog.code + ":" + it.pageCode)
                            it.setShowCurrentPageCode(it.pageCode)
                            if (dialog.code == "sign") {
                                DynamicDataListUtils.addLikeSignDialog(
                                    requireActivity() as AppCompatActivity,
                                    this,
                                    it
                                )
                            } else {
                                addPriorityDialog(
                                    it,
                                    2147479647
                                )
                            }
                        }
                    } else {
                        navigation?.navigation()
                    }
                }
            }
        }


        // Both lists are cleared and refilled in one loop so their indices stay aligned, and each
        // child fragment receives its category settings only through its arguments bundle.
        viewModel.tabListData.observe(this) {
            it?.let { item ->
                fragmentList.clear()
                mTabTitleList.clear()
                item.categoryList?.forEach { tabBean->
                    mTabTitleList.add(tabBean.toSlidingTabBean())
                    // 通过arguments传递分类参数
                    fragmentList.add(DramaHomeListFragment().apply {
                        val bundle = Bundle().apply {
                            putString("dramaListType", tabBean.styleCode)
                        }
                        //如果为第三方short
                        if (DataStoreManager.getGlobalConfig().video_data_request_mode == "10") {
                            // In request mode "10" the category comes from thirdKeywords and the
                            // source from the tab's own videoSourceCode; in any other mode the id
                            // is used with source "API".
                            bundle.putString("dramaCategory", tabBean.thirdKeywords.toString())
                            bundle.putString("dramaListSourceFrom", tabBean.videoSourceCode)
                        } else {
                            bundle.putString("dramaCategory", tabBean.id.toString())
                            bundle.putString("dramaListSourceFrom", "API")
                        }
                        bundle.putString("dramaListShowAd", tabBean.drawAdFlag)
                        bundle.putString("trackSortName", tabBean.title)
                        arguments = bundle
                    })
                }
                // A new adapter is built on every emission from the freshly filled fragmentList.
                val myPagerAdapter = BasePagerAdapter(this,fragmentList)
                // 默认预加载数大小根据列表大小动态调整，最小为2
                item.categoryList?.run {
                    if (size > 0) {
                        // For example 5 categories give 5 and 1 category gives 2; an empty list
                        // leaves the previous value.
                        offPageLimitSize = size.coerceAtLeast(2)
                    }
                }
                binding.u.adapter = myPagerAdapter
                //使用适配器
                binding.t.setViewPager2(binding.u,mTabTitleList)
                binding.t.setOnTabSelectListener(object : SlidingTabLayout.OnTabSelectListener{
                    override fun onTabSelect(position: Int) {
                        // Tab selection tracks the click, applies the offscreen limit, records the
                        // tab name for scroll filtering and notifies InsertAdShowUtils.
                        TrackUtil.mainTabClick(
                            mTabTitleList[position].trackName,
                            mTabTitleList[position].id
                        )
                        if (binding.u.offscreenPageLimit != offPageLimitSize) {
                            binding.u.offscreenPageLimit = offPageLimitSize
                        }
                        mCurrentFragName = mTabTitleList[position].trackName
                        InsertAdShowUtils.clickTab()
                    }

                    override fun onTabReselect(position: Int) {

                    }
                })
                // Unregistering the previous callback before registering a new one keeps repeated
                // tab list emissions from stacking page callbacks.
                onPageChangeCallback?.let {
                    binding.u.unregisterOnPageChangeCallback(it)
                }
                onPageChangeCallback = object: ViewPager2.OnPageChangeCallback(){
                    override fun onPageSelected(position: Int) {
                        if (binding.u.offscreenPageLimit != offPageLimitSize) {
                            binding.u.offscreenPageLimit = offPageLimitSize
                        }
                        DataStoreManager.currentDramaListTab = mTabTitleList[position].businessCode.toString()
                        setBottomFloatViewShowOrHide(mTabTitleList[position].businessCode)
                        mCurrentFragName = mTabTitleList[position].trackName
                        InsertAdShowUtils.clickTab()

                        // Restores the top background from the selected child's scroll state:
                        // moveDyCount 40 with canShowBannerBg shows k over a transparent u, while
                        // 150 gives a white u and hides k. A failed cast is caught and printed.
                        try {
                            val fragment = fragmentList[position] as DramaHomeListFragment
                            if (fragment.moveDyCount < 100 && fragment.canShowBannerBg) {
                                binding.k.visibility = View.VISIBLE
                                binding.u.setBackgroundColor(Color.TRANSPARENT)
                            } else {
                                binding.u.setBackgroundColor(Color.WHITE)
                                binding.k.visibility = View.INVISIBLE
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                binding.u.registerOnPageChangeCallback(onPageChangeCallback!!)
                // Called after the adapter is set so the index check in goToTab sees the real item
                // count.
                goToTab()
            }
        }
        // Any value of this event, true or false, only reapplies the offscreen limit.
        getBoolean(LiveEventBusKey.TRAFFIC_NORMAL).observe(this) {
            if (binding.u.offscreenPageLimit != offPageLimitSize) {
                binding.u.offscreenPageLimit = offPageLimitSize
            }
        }

        // Every title whose id equals the posted id selects its index without animation, then the
        // adapter is notified and t is moved to the same index.
        getString(LiveEventBusKey.SCROLL_TO_DRAMA_LIST_TAB).observe(this) { tabId ->
            mTabTitleList.forEachIndexed{ index, it ->
                if (it.id == tabId){
                    binding.u.setCurrentItem(index,false)
                    binding.u.adapter?.notifyDataSetChanged()
                    binding.t.currentTab = index
                }
            }
        }

        // Cash and coin totals are formatted, falling back to "0" when the value is null.
        UserManager.userInfoLiveData.observe(this){
            binding.A.text = it.cashTotal?.let { cash ->
                cash.coinFormat()
            } ?: "0"
            binding.v.text = it.coinTotal?.let{ it.coinFormat()?:"0" }?: "0"
        }


        // A null value hides a. The title is cut to 8 characters and the episode defaults to 1. A
        // bonus of "1.5" parses to 1.5 and, with the money switch at 1, shows n with a formatted
        // amount; an unparsable bonus becomes 0 and shows y with the video type instead.
        viewModel.mRecentlyBrowserData.observe(this) {data->
            if(data == null) binding.a.isVisible = false
            else{
                binding.a.isVisible = true
                binding.i.loadImageRound(data.videoImg, 4.dpToPx())
                binding.x.text = data.videoTitle?.ellipsizeCut(8)
                binding.w.text = "上次观看至第${data.videoCurrentEpisode?:1}集"
                val bonus = data.videoBonus?.toDoubleOrNull()?:0.0
                val moneyLabelShowSwitch = DataStoreManager.functionSwitchBean.money_label_show_switch
                if (bonus>0&&moneyLabelShowSwitch==1){
                    binding.n.visibility = View.VISIBLE
                    binding.y.visibility = View.GONE
                    binding.z.text = "最多赚${data.videoBonus?.format2F()}元"
                }else{
                    binding.n.visibility = View.GONE
                    binding.y.visibility = View.VISIBLE
                    binding.y.text = data.videoType
                }
                // A countDown of "30" starts a timer tied to lifecycleScope that hides a when it
                // ends; 0, 1 or an unparsable value start none.
                val countDown = data.countDown?.toLongOrNull()?:0L
                if (countDown>1){
                    TimeUtil.countDown(
                        total = countDown,
                        lifecycle = lifecycleScope,
                        end = { binding.a.isVisible = false }
                    )
                }
            }
        }
        // Scrolling fades a out over 500 ms; when scrolling stops it waits one second and fades a
        // back in over 500 ms.
        LiveEventBus.get<Boolean>("DramaHomeScroll").observe(this) {isScroll->
            if (isScroll) {
                binding.a.animate().alpha(0F).setDuration(500).start()
            } else {
                lifecycleScope.launchCatch {
                    delay(1000L)
                    binding.a.animate().alpha(1F).setDuration(500).start()
                }
            }
        }

        // Only events whose fragmentName equals the current tab's name are applied, with the same
        // 100 threshold as page selection; a null scrollDyCount counts as 0.
        LiveEventBus.get<DramaListScrollBean>("DramaListScroll").observe(this) { bean ->
            if (bean.fragmentName == mCurrentFragName) {
                val moveDyCount = bean.scrollDyCount ?: 0
                if (moveDyCount < 100 && bean.showBannerBg) {
                    binding.k.visibility = View.VISIBLE
                    binding.u.setBackgroundColor(Color.TRANSPARENT)
                } else {
                    binding.u.setBackgroundColor(Color.WHITE)
                    binding.k.visibility = View.INVISIBLE
                }
            }
        }
        // Any value of this event plays the cash scale animation with an empty completion block.
        getBoolean(LiveEventBusKey.DRAMA_SCALE_ANIM).observe(this) {
            rmbScaleAnim { }
        }

    }

    /**
     * Scales the parent of C up to 1.1 and back to 1, calling block only after the second step
     * ends; coinScaleAnim does the same on the parent of B.
     */
    private fun rmbScaleAnim(block: () -> Unit) {
        val view = binding.C.parent as View
        view.scaleView(1.1f) {
            view.scaleView(1f) { block() }
        }
    }

    private fun coinScaleAnim(block: () -> Unit) {
        val view = binding.B.parent as View
        view.scaleView(1.1f) {
            view.scaleView(1f) { block() }
        }
    }

    /**
     * Each step lasts 180 ms and calls block from onAnimationEnd, so a chained grow and shrink
     * finishes after about 360 ms.
     */
    fun View.scaleView(scale: Float, block: (Animator) -> Unit) {
        val animator = animate().scaleY(scale).scaleX(scale).setDuration(180)
        animator.setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                block(animation)
            }
        })
        animator.start()
    }

    /**
     * Shows a only when the tab has a non-empty businessCode and recent-browse data is already
     * loaded; the first call waits one second before checking.
     */
    private fun setBottomFloatViewShowOrHide(businessCode:String?) {
        lifecycleScope.launchCatch {
            if (firstSetBottomView) {
                firstSetBottomView = false
                delay(1000L)
            }
            binding.a.isVisible = !businessCode.isNullOrEmpty() && viewModel.mRecentlyBrowserData.value != null
        }
    }

    override fun getLayoutId(): Int =
        com.zalrotia.coconutslap.R.layout.haolu_drama_home_fragment

    override fun onChildResume() {
        super.onChildResume()
        binding.o.isVisible = DataStoreManager.functionSwitchBean.coin_module_examine_switch == 1
    }

    override fun onDestroyView() {
        super.onDestroyView()


    }


    /**
     * Removes the page callback registered in the tab list observer.
     */
    override fun onDestroy() {
        super.onDestroy()
        onPageChangeCallback?.let {
            binding.u.unregisterOnPageChangeCallback(it)
        }
    }

    private var onPageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Forwards the pause to the current child only when it is a DramaHomeListFragment.
     */
    override fun onPause() {
        super.onPause()
        (getCurrentFragment() as? DramaHomeListFragment)?.onPause()
        DynamicDataListUtils.onPause(this)
    }

    /**
     * The side dialog list is requested only on the first resume of this instance, before
     * super.onResume runs; later resumes skip it because the flag stays false.
     */
    override fun onResume() {
        if (fetchFunDialogs) {
            fetchFunDialogs = false
            viewModel.getFunDialogList(pageCode)
        }
        super.onResume()
        getBoolean(LiveEventBusKey.CLOSE_PAUSED_RAMA_PLAY_DIALOG).post(true)
        lifecycleScope.launchWhenResumed {
            refreshFloatWindow()
        }

        // Each dynamic item is handled once through its consumed flag. Codes 1, 4, 8 animate
        // coins, 2, 5, 7 animate cash, and 3, 6 animate both, so refresh and dismiss then run
        // twice, once per animation. Other codes and flush types only dismiss, while
        // "updateUserInfo" refreshes without dismissing.
        DynamicDataListUtils.onResume(this) { dynamicData ->
            if (dynamicData.consumed) return@onResume
            dynamicData.consumed = true
            debugLog("bean.flushType=${dynamicData.flushType} ${this::class.java.simpleName}", "@dynamicDataList")
            when (dynamicData.flushType) {
                "updateUserInfo" -> refreshFloatWindow()
                "coinsAddAnim" -> {
                    when (dynamicData.dynamicCode) {
                        1, 4, 8 -> coinScaleAnim {
                            refreshFloatWindow()
                            dynamicData.virtualDialog?.dismissDialog()
                        }
                        2, 5, 7 -> rmbScaleAnim {
                            refreshFloatWindow()
                            dynamicData.virtualDialog?.dismissDialog()
                        }
                        3, 6 -> {
                            rmbScaleAnim {
                                refreshFloatWindow()
                                dynamicData.virtualDialog?.dismissDialog()
                            }
                            coinScaleAnim {
                                refreshFloatWindow()
                                dynamicData.virtualDialog?.dismissDialog()
                            }
                        }
                        else -> {
                            debugLog("flushType=${dynamicData.flushType}(${dynamicData.dynamicCode})忽略", "@@")
                            dynamicData.virtualDialog?.dismissDialog()
                        }
                    }
                }
                else -> {
                    dynamicData.virtualDialog?.dismissDialog()
                }
            }
        }
        getWithdrawalGuideInfo()
    }

    /**
     * 请求提现指引
     */
    private fun getWithdrawalGuideInfo() {
        // Sends the request with an empty result callback, so nothing on this screen uses the
        // response.
        Request.getWithdrawalGuideInfo().request(viewModel) { }
    }
    override fun getPageCode(): String =
        "dramaHomePage"
    override fun getPageName(): String =
        "首页"


    /**
     * Returns null while currentItem is not below the list size, for example before tabs load when
     * the size is 0, or when the item is not an XThemeBaseFragment.
     */
    override fun getCurrentFragment(): XThemeBaseFragment<*, *>? {
        return if (binding.u.currentItem < fragmentList.size) (fragmentList[binding.u.currentItem] as? XThemeBaseFragment<*, *>) else null
    }

    /**
     * Updated on tab and page selection and compared with each DramaListScrollBean's fragmentName
     * to filter scroll events.
     */
    private var mCurrentFragName: String? = null

}
