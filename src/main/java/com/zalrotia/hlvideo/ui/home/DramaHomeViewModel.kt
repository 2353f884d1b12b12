/*
 * Loads and shapes the short-drama home feed for a tab screen. getDramaResource pages through the
 * drama source picked by DramaManager, lays each page out by UI style into a banner, a first
 * multi-item block, paired or triple rows and feed-ad placeholders, then publishes the page on
 * mDramaMultipleListData. On the first page of the triple styles it fetches the module banner
 * first, publishes, and only then starts the watch-history request that fills mHistoryBean. Ad
 * slots are counted across pages in startADRow, intervalADRow, countADRow and totalListRow, so
 * initFirstLoad must reset them before page one and pages must be fed to addAdItem in order.
 */
package com.zalrotia.hlvideo.ui.home

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zalrotia.common.MyApplication
import com.zalrotia.common.bean.FeedAdBean
import com.zalrotia.common.ext.request
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.common.manager.XConfig
import com.zalrotia.common.network.Request
import com.zalrotia.common.ui.main.tab.TabViewModel
import com.zalrotia.common.util.AdIgnoreUtils
import com.zalrotia.hlvideo.bean.AdDialogConfigBean
import com.zalrotia.hlvideo.bean.DramaBean
import com.zalrotia.hlvideo.bean.DramaHistoryBean
import com.zalrotia.hlvideo.bean.DramaHomeBannerBean
import com.zalrotia.hlvideo.bean.DramaHomeModuleBannerBean
import com.zalrotia.hlvideo.bean.DramaListDoubleBean
import com.zalrotia.hlvideo.bean.DramaListMultipleFirstBean
import com.zalrotia.hlvideo.bean.DramaListTripleBean
import com.zalrotia.hlvideo.bean.DramaResultData
import com.zalrotia.hlvideo.bean.HaoLuHomeVideoTabBean
import com.zalrotia.hlvideo.bean.RecentlyBrowserDramaBean
import com.zalrotia.hlvideo.drama.DramaManager
import com.zalrotia.hlvideo.drama.factory.IDramaFactory
import com.xtheme.bean.XThemeBannerModuleBean
import com.xy.common.ext.debugLog
import com.xy.xframework.command.SingleLiveEvent

import common.util.toast.ToastUtil

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 视频首页对接接口
 */
class DramaHomeViewModel(application: Application) : TabViewModel(application) {
    /**
     * Last page that loaded successfully (0 before any); the next request always asks for listPage
     * + 1, so a failed request retries the same page.
     */
    var listPage: Int = 0//列表的page
    /**
     * Set from the source's hasMore flag on a non-empty page, and forced true by an empty
     * follow-up page.
     */
    var noMoreData = false
    private var listPageSize = 20

    /**
     * True until a banner with at least one image arrives; showPlace16dp is derived from it.
     */
    var bannerDataIsNull = true

    // 首次加载,开始加入和间隔
    private var startADRow = 4//起始广告所在位置
    /**
     * Number of content rows between two ads, so each slot lies intervalADRow + 1 rows after the
     * previous one.
     */
    private var intervalADRow = 3//间隔广告数量
    /**
     * Index of the next ad slot over all pages loaded so far, including ads already inserted;
     * addAdItem advances it.
     */
    var countADRow = 0//下一个广告所在位置
    /**
     * Rows handed out so far over all pages, counting inserted FeedAdBean rows too; addAdItem uses
     * it to locate each page inside the whole feed.
     */
    var totalListRow = 0//广告作为列表中一项存在

    // 当前模块页面唯一标识code
    private var mPageCode = "dramaHomePage"
    var bannerBean: XThemeBannerModuleBean? = null
    /**
     * Carries the rows of one page per emission, not a merged list; an empty list is emitted when
     * a page has no data or retries are used up.
     */
    val mDramaMultipleListData: SingleLiveEvent<List<Any>> by lazy { SingleLiveEvent<List<Any>>() }
    /**
     * Page number for the watch-history request; it is incremented before each request, so
     * resetting it to 0 makes the next call fetch page 1.
     */
    var mPageNum = 0
    var mHistoryBean = MutableLiveData<DramaHistoryBean?>()

    val tabListData: SingleLiveEvent<HaoLuHomeVideoTabBean?> by lazy { SingleLiveEvent<HaoLuHomeVideoTabBean?>() }
    /**
     * Both flags are reset to true on a first load and cleared only when the banner of that style
     * came back with images.
     */
    var multipleBannerEmpty = true
    var tripleBannerEmpty = true

    val showPlace16dp: Boolean
        get() = !bannerDataIsNull

    /**
     * 首次初始化
     */
    private fun initFirstLoad() {
        // A config of "4@3" gives startADRow 4 and intervalADRow 3. Without "@", or when parsing
        // throws, the previous values stay. If only the second number fails to parse, the first
        // one has already been applied. Extra "@" parts are ignored.
        val adAddPosition = DataStoreManager.getGlobalConfig().app_home_ad_add_position
        if (adAddPosition != null) {
            // 4@3表示从第4条数据开始往后推3条插入
            if (adAddPosition.contains("@")) {
                try {
                    val split = adAddPosition.split("@")
                    if (split.size > 1) {
                        //第4条数据插入一个广告
                        startADRow = Integer.parseInt(split[0])
                        //往后推3条插入广告
                        intervalADRow = Integer.parseInt(split[1])
                    }
                } catch (e: Exception) {
                    e.message
                }
            }
        }
        // Restarting the counters makes slot counting begin again at startADRow for a fresh list.
        totalListRow = 0
        countADRow = startADRow
        noMoreData = false
    }

    var mRecentlyBrowserData = MutableLiveData<RecentlyBrowserDramaBean?>()
    fun getRecentlyBrowserDrama() {
        // On error the value is set to null, so observers also get an update when the request
        // fails.
        Request.recentlyBrowserDrama.request(
            this, null, false, false, null,
            onError = {
                mRecentlyBrowserData.value =null
            },
            onSuccess = {
                mRecentlyBrowserData.value = it
            })
    }



    var mAdDialogConfigData = MutableLiveData<AdDialogConfigBean?>()
    fun getAdDialogConfigData() {
        // Only success is handled; on failure the LiveData and the stored dialog id keep their
        // previous values.
        Request.adDialogConfigData.request(
            this, null, false, false, null,
            onSuccess = {
                mAdDialogConfigData.value = it
                DataStoreManager.adDialogConfigId = if (mAdDialogConfigData.value?.configId == null) "" else mAdDialogConfigData.value?.configId!!
            })
    }

    /**
     * 观看历史记录
     */
    fun getDramaHistoryList() {
        // Requests five history entries per page. An empty page only sets noMoreListData and
        // leaves mHistoryBean untouched.
        mPageNum++
        Request.getDramaHistoryList(mPageNum, 5, null).request(
            this, null, false, false, null,
            onSuccess = {

                val list = it?.list
                if (list.isNullOrEmpty()) {
                    noMoreListData = true
                } else {
                    val fixedLocationAdSwitch: Int? =
                        XConfig.sys.homeFeedAdConfig?.fixedLocationAdSwitch//信息流固定位置广告 0关闭 1开关
                    //信息流广告的显示
                    val feedUnitFlag =
                        fixedLocationAdSwitch != null && fixedLocationAdSwitch == 1

                    // With the fixed-position feed ad switched on, a placeholder bean with
                    // feedAdFlag 1 is inserted at index 1. A one-item list gets it appended after
                    // that item.
                    if (feedUnitFlag && it != null && (it.list?.size ?: 0) >= 1) {
                        it.list?.apply {
                            RecentlyBrowserDramaBean().apply {
                                this.feedAdFlag = 1
                                add(1, this)
                            }
                        }
                    }
                    mHistoryBean.value = it
                }

            }
        )
    }

    var noMoreListData: Boolean = false

    /**
     * Entry point for the feed. firstLoad resets paging, banner flags and ad counters before
     * requesting. retryCount counts attempts, and trackSortName only matters to the "newTriple"
     * style.
     */
    fun getDramaResource(
        uiStyleCode: String?,
        category: String?,
        videoSourceFrom: String?,
        showFeedAd: String? = null,
        firstLoad: Boolean,
        retryCount: Int = 1,
        trackSortName: String? = null
    ) {
        if (firstLoad) {
            listPage = 0
            multipleBannerEmpty = true
            tripleBannerEmpty = true
            initFirstLoad()
        }
        val targetPage = listPage + 1
        // The "newTriple" style asks for 10 items per page; every other style asks for 20.
        listPageSize = if(uiStyleCode == "newTriple") 10 else 20
        DramaManager.factory(videoSourceFrom).requestDramaByCategory(
            category,
            targetPage,
            listPageSize,viewModelScope,
            object : IDramaFactory.IDramaCallback {
                override fun onError(code: Int, msg: String?) {
                    // Both branches retry after one second with retryCount + 1. A first call with
                    // 1 can therefore lead to at most six requests, and the call made with 6 gives
                    // up. Code -404 then shows a toast and calls initAd. Any other code shows the
                    // error and emits an empty list.
                    if (code == -404) {
                        if (retryCount > 5) {
                            ToastUtil.show("网络异常，正在重试")

                            MyApplication.instance.initAd()
                            return
                        }
                        viewModelScope.launch {
                            delay(1000)
                            getDramaResource(
                                uiStyleCode,
                                category,
                                videoSourceFrom,
                                showFeedAd,
                                firstLoad,
                                retryCount + 1,
                                trackSortName
                            )
                        }
                    } else {
                        if (retryCount > 5) {
                            ToastUtil.show("获取短剧列表失败：${msg}(${code})，请稍后重试")
                            mDramaMultipleListData.value = ArrayList()
                            return
                        }
                        viewModelScope.launch {
                            delay(1000)
                            getDramaResource(
                                uiStyleCode,
                                category,
                                videoSourceFrom,
                                showFeedAd,
                                firstLoad,
                                retryCount + 1,
                                trackSortName
                            )
                        }
                    }
                }

                override fun onSuccess(resultData: DramaResultData?, info: Map<String, Any?>?) {
                    if (resultData != null && resultData.resultList.size > 0) {
                        // listPage only moves forward on a non-empty page or an empty follow-up
                        // page, never on an error.
                        noMoreData = !resultData.hasMore
                        listPage = targetPage
                        val dataListSize = resultData.resultList.size
                        when (uiStyleCode) {
                            "triple" -> {//第一页先加载banner
                                // listPage was just set to targetPage, so this is true for page 2
                                // onward of a continuing load. The first page takes the banner
                                // path below.
                                if (listPage != 1 && !firstLoad) {
                                    val list = handleDoubleList(resultData.resultList)

                                    val targetList = addAdItem(list, showFeedAd)
                                    mDramaMultipleListData.value = targetList
                                } else {
                                    // The callback runs on both success and error of the banner
                                    // request, so the page is always published once. It is
                                    // published after the banner outcome is known, and
                                    // showPlace16dp already reflects that outcome.
                                    getResourceBannerData {
                                        val list: MutableList<Any> = ArrayList()
                                        if (it != null && !it.appResourceImageVoList.isNullOrEmpty()) {
                                            // handleBannerList turns the banner into the carousel
                                            // bean with ad slots. The banner sits ahead of the
                                            // rows given to addAdItem, so it is never counted as
                                            // an ad-slot row.
                                            list.add(handleBannerList(it))
                                            multipleBannerEmpty = false
                                        }
                                        var data: MutableList<Any> = ArrayList()
                                        if (dataListSize > 0) {//第一个是一个单独的列表
                                            val bean = DramaListMultipleFirstBean()
                                            val fixedLocationAdSwitch =
                                                XConfig.sys.homeFeedAdConfig?.fixedLocationAdSwitch//信息流固定位置广告 0关闭 1开关
                                            //信息流广告的显示
                                            val feedUnitFlag =
                                                fixedLocationAdSwitch != null && fixedLocationAdSwitch == 1

                                            if (feedUnitFlag) {
                                                // With the feed switch on, 11 items plus a leading
                                                // ad placeholder keep this block at 12 entries.
                                                // The placeholder goes into the page itself, so the
                                                // rest (from index 12 of it) starts at item 11: 20
                                                // items give the block plus 5 rows, the last alone.
                                                bean.listMultipleFirst = resultData.resultList.subList(0, Math.min(dataListSize, 11))
                                                bean.listMultipleFirst.apply {
                                                    add(0, DramaBean().apply {
                                                        this.showFeedAdFlag = 1
                                                    })
                                                }
                                            } else {
                                                bean.listMultipleFirst = resultData.resultList.subList(0, Math.min(dataListSize, 12))
                                            }
                                            bean.showPlaceHolder16dp = showPlace16dp
                                            data.add(bean)
                                            if (dataListSize > 11) {
                                                val doubleList =
                                                    resultData.resultList.subList(12, resultData.resultList.size)
                                                val doubleRows = handleDoubleList(doubleList)
                                                data.addAll(doubleRows)
                                            }

                                            //列表中增加广告
                                            data = addAdItem(data, showFeedAd)
                                        }
                                        list.addAll(data)
                                        mDramaMultipleListData.value = list
                                        mPageNum = 0
                                        // History is loaded from page 1 each time the first page
                                        // of the feed is rebuilt.
                                        getDramaHistoryList()
                                    }

                                }
                            }
                            "newTriple" -> {//第一页第1个banner
                                val data: MutableList<Any> = ArrayList()
                                if (listPage == 1 || firstLoad) {
                                    //精选模块显示banner
                                    if (trackSortName != null&&trackSortName.contains("精选")) {
                                        getResourceBannerData {
                                            if (it != null && !it.appResourceImageVoList.isNullOrEmpty()) {
                                                data.add(it)
                                                tripleBannerEmpty = false
                                            }
                                            //第一个是一个单独的列表
                                            if (dataListSize > 0) {
                                                val bean = DramaListMultipleFirstBean()
                                                // On this path the page's items fill the first block
                                                // and are then also laid out as item 0 followed by a
                                                // triple group of items 1 onward.
                                                bean.listMultipleFirst = resultData.resultList.subList(0, dataListSize)
                                                bean.showPlaceHolder16dp = showPlace16dp
                                                data.add(bean)
                                            }
                                            mPageNum = 0
                                            getDramaHistoryList()
                                            if (dataListSize > 0) {
                                                data.add(resultData.resultList[0])
                                                val bean = DramaListTripleBean()
                                                bean.listTriple = resultData.resultList.subList(1, dataListSize)
                                                data.add(bean)
                                            }
                                            mDramaMultipleListData.value = data
                                        }
                                        // Leaves onSuccess here so the banner callback is the only
                                        // place that publishes this page.
                                        return
                                    }
                                }
                                if (dataListSize > 0) {
                                    data.add(resultData.resultList[0])
                                    val bean = DramaListTripleBean()
                                    bean.listTriple = resultData.resultList.subList(1, dataListSize)
                                    data.add(bean)
                                }
                                mDramaMultipleListData.value = data
                            }
                            else -> {
                                // With this config flag set to "1", addAdItem is skipped and the
                                // cross-page slot counters are not advanced. Ads go at fixed row
                                // indexes 10 and 22 instead, unless AdIgnoreUtils.checkFeedAd
                                // returns true for this placement. Twenty items make 10 pair rows,
                                // so one ad is appended at index 10.
                                if (com.zalrotia.xadv4.manage.XAdDataStoreManager.workAdConfig.examinePackageFlag == "1") {
                                    //加审包
                                    var list = handleDoubleList(resultData.resultList)
                                    if (!AdIgnoreUtils.checkFeedAd("短剧首页--信息流广告")) {
                                        if (list.size >= 10)
                                            list.add(10, FeedAdBean())
                                        if (list.size >= 22)
                                            list.add(22, FeedAdBean())
                                    }
                                    mDramaMultipleListData.value = list
                                    return
                                }
                                    val list = handleDoubleList(resultData.resultList)
                                val targetList = addAdItem(list, showFeedAd)
                                mDramaMultipleListData.value = targetList
                            }
                        }
                    } else {
                        if (firstLoad && listPage == 1) {
                            mDramaMultipleListData.value = ArrayList()
                        } else {
                            // An empty page that is not covered by the condition above marks the
                            // end of the list. It still advances listPage and emits an empty list
                            // so observers are notified.
                            noMoreData = true
                            listPage = targetPage
                            mDramaMultipleListData.value = ArrayList()
                        }
                    }
                }
            })
    }

    fun getHomeTabCategoryList() {
        // Only success is handled; a failed request leaves tabListData without a new value.
        Request.haoLuHomeVideoTab.request(this, null, false, false, null
            , onSuccess = {
                tabListData.value = it
            })
    }

    fun getResourceBannerData(callback: ((XThemeBannerModuleBean?) -> Unit)? = null) {
        // Both outcomes update bannerBean and bannerDataIsNull before the callback runs. The
        // callback gets null on error, and the bannerItem, which may be null, on success.
        Request.getModuleList(mPageCode).request(
            this, null, false, false, null, onError = {

            bannerBean = null
            bannerDataIsNull = true
            callback?.invoke(bannerBean)
        }, onSuccess = {
            bannerBean = it?.bannerItem
            bannerDataIsNull = it?.bannerItem?.appResourceImageVoList.isNullOrEmpty()
            callback?.invoke(it?.bannerItem)
        })
    }

    /**
     * 处理banner列表，按配置插入轮播图广告
     */
    fun handleBannerList(banner: XThemeBannerModuleBean): DramaHomeModuleBannerBean {
        val homeModuleBannerBean = DramaHomeModuleBannerBean()
        var bannerList = ArrayList<DramaHomeBannerBean>()
        bannerList.clear()
        val bannerAdSwitch: Int? =
            DataStoreManager.getGlobalConfig().homeFeedAdConfig?.bannerAdSwitch//轮播图广告 0关闭 1开关
        val firstShowBannerAdSwitch: Int? =
            DataStoreManager.getGlobalConfig().homeFeedAdConfig?.firstShowBannerAdSwitch//是否要轮播图前面显示广告 0 否  1 是
        var countAdPosition = 0
        // Without the "ad first" option, each image is followed by an ad when bannerAdSwitch is 1.
        // Three images give image, ad, image, ad, image, ad. With the option, the order becomes
        // ad, image, ad, image, ad, image. With bannerAdSwitch off, both branches yield only the
        // images.
        if (firstShowBannerAdSwitch == null || firstShowBannerAdSwitch != 1){
            // 0不显示  1显示
            banner.appResourceImageVoList?.forEachIndexed { index, appResourceImageVo ->
                val bean = DramaHomeBannerBean()
                bean.imageUrl = appResourceImageVo.imageUrl
                bean.linkUrl = appResourceImageVo.linkUrl
                bean.delayTime = "" + appResourceImageVo.delayTime
                bean.changeTime = "" + appResourceImageVo.intervalTime
                bean.resourceId = appResourceImageVo.resourceId
                bean.resourceName = appResourceImageVo.name
                bean.showFeedAdFlag = 0
                //插入流量
                bannerList.add(index + countAdPosition, bean)
                //存在轮播图广告
                if (bannerAdSwitch != null && bannerAdSwitch == 1) {
                    countAdPosition++
                    //插入广告
                    val bean = DramaHomeBannerBean()
                    bean.showFeedAdFlag = 1
                    bannerList.add(index + countAdPosition, bean)
                }
            }
        }else{
            // 按需插入 0不显示  1显示
            banner.appResourceImageVoList?.forEachIndexed { index, appResourceImageVo ->
                //存在轮播图广告
                if (bannerAdSwitch != null && bannerAdSwitch == 1) {
                    //插入广告
                    val bean = DramaHomeBannerBean()
                    bean.showFeedAdFlag = 1
                    bannerList.add(index + countAdPosition, bean)
                    countAdPosition++
                }
                //插入流量
                val bean = DramaHomeBannerBean()
                bean.imageUrl = appResourceImageVo.imageUrl
                bean.linkUrl = appResourceImageVo.linkUrl
                bean.delayTime = "" + appResourceImageVo.delayTime
                bean.changeTime = "" + appResourceImageVo.intervalTime
                bean.resourceId = appResourceImageVo.resourceId
                bean.resourceName = appResourceImageVo.name
                bean.showFeedAdFlag = 0
                //插入流量
                bannerList.add(index + countAdPosition, bean)
            }
        }
        homeModuleBannerBean.bannerList = bannerList
        return homeModuleBannerBean
    }

    /**
     * 插入广告
     */
    fun addAdItem(list: MutableList<Any>, showFeedAd: String? = null): MutableList<Any> {

        // A non-positive start or interval, or showFeedAd "0", returns the list unchanged and
        // leaves the counters as they were.
        if (intervalADRow <= 0 || startADRow <= 0 || showFeedAd == "0") {
            return list
        }
        val preTotalRow = totalListRow
        totalListRow += list.size
        "preTotalRow = $preTotalRow, totalListRow=$totalListRow, countADRow= $countADRow".debugLog("addAdItem")
        // Slots are counted across pages: countADRow keeps running while preTotalRow marks where
        // this page starts. With 4@3 and two pages of 10 rows, ads go in at indexes 4 and 8 on
        // page one, and at 0, 4, 8 and 12 of page two.
        while (countADRow < totalListRow) {
            val innerIndex = countADRow - preTotalRow
            // Stops when the next slot lies past this page's last row. The slot then carries over
            // to the next page, whose start is preTotalRow.
            if (innerIndex >= list.size) {
                break
            }
            // No slot comes before row startADRow of the whole list; a later page fills its
            // slots from its first row on.
            if (countADRow >= startADRow) {
                "insertIndex = $innerIndex".debugLog("addAdItem")
                list.add(innerIndex, FeedAdBean())
                // Each inserted ad counts as a row, so later slots are measured over content plus
                // ads.
                totalListRow += 1
            }
            countADRow += intervalADRow + 1
        }
        return list
    }

    /**
     * 展平 每2个一组
     */
    fun handleDoubleList(resultList: List<DramaBean>): MutableList<Any> {
        val list: MutableList<Any> = ArrayList()
        // 2个作为一个分组
        var listBean = DramaListDoubleBean()
        // Items are grouped in order into pairs, and a trailing odd item gets its own group. Five
        // items give groups of 2, 2 and 1, and an empty input gives an empty list.
        resultList.forEachIndexed { index, bean ->
            listBean.listDouble.add(bean)
            if (listBean.listDouble.size == 2 || index == resultList.size - 1) {
                list.add(listBean)
                listBean = DramaListDoubleBean()
            }
        }
        return list
    }

}
