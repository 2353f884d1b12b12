/*
 * Shows a refreshable, pageable list of drama items for one category, where the adapter picks each
 * row's binder by the row object's class. initView reads the arguments, registers the binders and
 * requests page one. initViewObservable renders every result: it replaces the list on the first
 * page, appends on later pages, and sets the empty tip, the load-more switch, the end footer and
 * the first row's padding. A scroll listener adds up vertical movement and posts it over
 * LiveEventBus; in the "newTriple" style, an idle list also autoplays an inline player. playDrama,
 * onPause and changeAudioVoice share playContainer and mDramaWidget so that only one child player
 * fragment is attached at a time.
 */
package com.zalrotia.hlvideo.ui.home

import android.content.Context
import android.graphics.Rect
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalrotia.coconutslap.R
import com.zalrotia.common.base.BinderAdapter
import com.zalrotia.common.base.MBBaseFragment
import com.zalrotia.common.bean.FeedAdBean
import com.zalrotia.common.databinding.HaoluDramaVideoListFragmentBinding
import com.zalrotia.common.ext.LiveEventBusKey
import com.zalrotia.common.ext.appContext
import com.zalrotia.common.ext.getBoolean
import com.zalrotia.common.manager.BusinessManager
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.common.util.AdIgnoreUtils
import com.zalrotia.hlvideo.bean.DramaBean
import com.zalrotia.hlvideo.bean.DramaHomeModuleBannerBean
import com.zalrotia.hlvideo.bean.DramaListDoubleBean
import com.zalrotia.hlvideo.bean.DramaListMultipleFirstBean
import com.zalrotia.hlvideo.bean.DramaListScrollBean
import com.zalrotia.hlvideo.bean.DramaListTripleBean
import com.zalrotia.hlvideo.drama.widget.DramaFrameLayout
import com.zalrotia.hlvideo.drama.widget.IDramaWidget
import com.zalrotia.hlvideo.ui.home.adapter.DramaHomeBannerBinder
import com.zalrotia.hlvideo.ui.home.adapter.DramaListDoubleBinder
import com.zalrotia.hlvideo.ui.home.adapter.DramaListFeedAdItemBinder
import com.zalrotia.hlvideo.ui.home.adapter.DramaListMultipleBinderFirst
import com.zalrotia.hlvideo.ui.home.adapter.DramaListTripleBinder
import com.zalrotia.hlvideo.ui.home.adapter.DramaListTripleBinderSingle
import com.xtheme.base.DefaultBannerBinder
import com.xtheme.base.DefaultShowcaseBinder
import com.xtheme.bean.XThemeBannerModuleBean
import com.xtheme.bean.XThemeShowcaseBean
import com.xtheme.ext.launchCatch
import com.xtheme.ext.launchMainCatch
import com.xy.common.ext.debugLog
import com.xy.xframework.extensions.dpToPx
import kotlinx.coroutines.delay
import kotlin.math.abs

class DramaHomeListFragment() : MBBaseFragment<HaoluDramaVideoListFragmentBinding, DramaHomeViewModel>() {
    /**
     * True until the first onResume, which then does a one-off scroll nudge and skips the history
     * and empty-list reload done on later resumes.
     */
    private var isFirstLoad: Boolean = true
    private var mDramaListBinder: BinderAdapter? = null
    private var mUIStyleCode: String? = null
    private var mCategory: String? = null
    private var mVideoSourceFrom: String? = null  // 短剧来源
    /**
     * Starts at 0, so an ad-free status of 0 from the observer causes no reload; only a change in
     * the status triggers loadFirstPageDramaData.
     */
    private var adFreeFlag: Int? = 0  // 广告免费标记
    private var mTypeShowAd: String? = null // 页面是否显示广告
    private var trackSortName: String? = null // 统计数据
    /**
     * Reset to 0 on every onResume and used only to decide whether scrolling counts as started,
     * while moveDyCount is never reset here and is posted as the running offset.
     */
    private var moveDyTotal: Int = 0
    var moveDyCount: Int = 0
    /**
     * Set from the view model's banner flags on each data result and posted with every scroll
     * event.
     */
    var canShowBannerBg: Boolean = false
    /**
     * The row container that currently hosts the player; playDrama compares against it so the same
     * row is not restarted.
     */
    var playContainer: DramaFrameLayout? = null
    var mDramaWidget: IDramaWidget? = null

    /**
     * The value of MULTIPLE is "triple" and the value of TRIPLE is "newTriple", and they are
     * matched against the "dramaListType" argument, so keep the names and the strings apart when
     * editing.
     */
    companion object {
        const val DRAMA_LIST_STYLE_DOUBLE = "double"
        const val DRAMA_LIST_STYLE_SINGLE = "single"
        const val DRAMA_LIST_STYLE_MULTIPLE = "triple"
        const val DRAMA_LIST_STYLE_TRIPLE = "newTriple"
    }

    /**
     * Stores the bundle as arguments so initView can read them; the no-arg constructor stays
     * available for recreation by the system.
     */
    constructor(bundle: Bundle) : this() {
        arguments = bundle
    }

    override fun getLayoutId(): Int {
        return R.layout.haolu_drama_video_list_fragment
    }

    override fun initListener() {
        super.initListener()
        AdIgnoreUtils.mCheckUserAdFreeBean.observe(this) {
            if (adFreeFlag != it.adFreeStatus) {
                adFreeFlag = it.adFreeStatus
                loadFirstPageDramaData()
            }
        }
        // Pull-to-refresh always asks for page one, through the same path as the first load.
        binding.srfRefresh.setOnRefreshListener {
            loadFirstPageDramaData()
        }

        binding.srfRefresh.setOnLoadMoreListener {
            // Passing false asks the view model for the next page rather than page one.
            viewModel.getDramaResource(mUIStyleCode, mCategory, mVideoSourceFrom, mTypeShowAd, false, trackSortName = trackSortName)
            try {
                // 加载更多期间暂时禁止外层 ViewPager2 滑动
                val outerPager = binding.clRoot.parent?.parent?.parent
                if (outerPager is ViewPager2) {
                    outerPager.isUserInputEnabled = false
                    // Input is re-enabled after a fixed 1000 ms whether or not the load has
                    // finished.
                    lifecycleScope.launchCatch {
                        delay(1000)
                        outerPager.isUserInputEnabled = true
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        binding.rvDramaList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LiveEventBus.get<Boolean>("DramaHomeScroll").post(false)
                    DataStoreManager.getGlobalConfig().video_list_play_switch?.toInt()
                    // Autoplay on idle runs only for the "newTriple" style, the only style whose
                    // rows are played here.
                    if (mUIStyleCode == DRAMA_LIST_STYLE_TRIPLE) {
                        playRecyclerViewItem()
                    }
                    // Posts the settled offset once more after a fling ends, because listeners may
                    // act on the final position.
                    LiveEventBus.get<DramaListScrollBean>("DramaListScroll").post(DramaListScrollBean().apply {
                        fragmentName = trackSortName
                        scrollDyCount = moveDyCount
                        showBannerBg = canShowBannerBg
                    })
                } else {
                    // The moving state is announced only after more than 20 px since the last
                    // resume, for example 15 px of movement posts nothing.
                    if (abs(moveDyTotal) > 20) {
                        LiveEventBus.get<Boolean>("DramaHomeScroll").post(true)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Both counters take signed dy, so scrolling back up lowers them; the event is
                // posted on every scroll callback.
                moveDyTotal += dy
                moveDyCount += dy
                LiveEventBus.get<DramaListScrollBean>("DramaListScroll").post(DramaListScrollBean().apply {
                    fragmentName = trackSortName
                    scrollDyCount = moveDyCount
                    showBannerBg = canShowBannerBg
                })
            }
        })
    }

    override fun initView() {
        super.initView()
        arguments?.apply {
            // Without arguments the style falls back to "double" and the source to "API"; the
            // category and the ad flag stay null.
            mUIStyleCode = getString("dramaListType", DRAMA_LIST_STYLE_DOUBLE)
            mCategory = getString("dramaCategory", null)
            mVideoSourceFrom = getString("dramaListSourceFrom", "API")
            mTypeShowAd = getString("dramaListShowAd", null)
            trackSortName = getString("trackSortName")
        }

        // Each row class maps to exactly one binder; plain DramaBean rows use the single binder
        // whose layout holds the dramaItemSingle container that playRecyclerViewItem searches for.
        mDramaListBinder = BinderAdapter().apply {
            addItemBinder(XThemeShowcaseBean::class.java, DefaultShowcaseBinder(this@DramaHomeListFragment))
            addItemBinder(DramaHomeModuleBannerBean::class.java, DramaHomeBannerBinder(this@DramaHomeListFragment))
            addItemBinder(XThemeBannerModuleBean::class.java, DefaultBannerBinder(this@DramaHomeListFragment))
            addItemBinder(DramaListMultipleFirstBean::class.java, DramaListMultipleBinderFirst(viewModel, this@DramaHomeListFragment, trackSortName, mUIStyleCode))
            addItemBinder(DramaListDoubleBean::class.java, DramaListDoubleBinder(trackSortName))
            addItemBinder(DramaBean::class.java, DramaListTripleBinderSingle(trackSortName))
            addItemBinder(DramaListTripleBean::class.java, DramaListTripleBinder(trackSortName))
            addItemBinder(FeedAdBean::class.java, DramaListFeedAdItemBinder("首页-内容布局-信息流", this@DramaHomeListFragment))
        }
        binding.rvDramaList.adapter = mDramaListBinder
        // With no item animator, rows are not animated when data is replaced or appended.
        binding.rvDramaList.itemAnimator = null
        BusinessManager.listPlayShow("1", binding.rvDramaList, trackSortName)

        binding.srfRefresh.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
        }
        // The first request runs here; later reloads come from refresh, a change in ad-free
        // status, or an empty list on resume.
        loadFirstPageDramaData()
        this.scrollFloatView(binding.rvDramaList)
    }

    override fun initViewObservable() {
        super.initViewObservable()

        // The same LiveData answers both refresh and load-more, so both indicators are stopped on
        // every emission.
        viewModel.mDramaMultipleListData.observe(this) {
            binding.srfRefresh.finishRefresh()
            binding.srfRefresh.finishLoadMore()
            canShowBannerBg = !viewModel.multipleBannerEmpty || !viewModel.tripleBannerEmpty
            // Page one or lower replaces the content, and an empty page one shows the tip instead
            // of the list; later pages append, so an empty later page adds nothing.
            if (viewModel.listPage <= 1) {
                if (it.isNullOrEmpty()) {
                    binding.xemTip.visibility = View.VISIBLE
                    binding.rvDramaList.visibility = View.GONE
                } else {
                    binding.xemTip.visibility = View.GONE
                    binding.rvDramaList.visibility = View.VISIBLE
                    mDramaListBinder?.setList(it)
                }
            } else {
                mDramaListBinder?.addData(it)
            }
            // Load-more is switched off once the view model reports no more data, and a fresh page
            // one turns it back on.
            if (viewModel.noMoreData) {
                binding.srfRefresh.setEnableLoadMore(false)
            } else {
                binding.srfRefresh.setEnableLoadMore(true)
            }
            try {
                // Only the first page sets the padding: 12 dp on top when the banner data is null,
                // otherwise 0.
                if (viewModel.listPage == 1) {
                    addHeadViewPadding(mDramaListBinder, if (viewModel.bannerDataIsNull) 12.dpToPx() else 0)
                }

                // The footer is removed on every result and added back only when the list has at
                // least three items and no more data, so a two-item final list shows no end
                // footer.
                mDramaListBinder?.removeAllFooterView()
                val size = mDramaListBinder?.data?.size ?: 0
                if (size >= 3 && viewModel.noMoreData) {
                    mDramaListBinder?.apply {
                        val footerView = layoutInflater.inflate(R.layout.xtheme_footer_view, null, false)
                        if (footerView is ViewGroup) {
                            //设置Padding
                            var margin = 2.dpToPx()
                            // The double style gets a -2 dp top padding instead of 2 dp; the
                            // bottom padding is 20 dp in both cases.
                            if (DRAMA_LIST_STYLE_DOUBLE == mUIStyleCode) {
                                margin = -(2.dpToPx())
                            }
                            footerView.getChildAt(0).setPadding(0, margin, 0, 20.dpToPx())
                        }
                        addFooterView(footerView)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        // Signals the history list to update only when the returned history list has entries.
        viewModel.mHistoryBean.observe(this) {
            var list = it?.list
            if (list == null || list.isEmpty()) {
                return@observe
            }
            getBoolean(LiveEventBusKey.UPDATE_HISTORY_LIST).post(true)
        }
    }

    private fun loadFirstPageDramaData() {
        viewModel.getDramaResource(mUIStyleCode, mCategory, mVideoSourceFrom, mTypeShowAd, true, trackSortName = trackSortName)
    }

    /**
     * Tears down the current player and its child fragment; the music volume is restored only if a
     * widget fragment was actually present.
     */
    override fun onPause() {
        super.onPause()
        playContainer?.removeAllViews()
        mDramaWidget?.getFragment()?.let {
            mDramaWidget?.onDestroy()
            childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
            mDramaWidget = null
            changeAudioVoice(false)
        }
        playContainer = null
    }

    override fun onResume() {
        super.onResume()

        // Restarts the 20 px threshold so that each visit needs fresh movement before the
        // scrolling event is posted.
        moveDyTotal = 0
        if (isFirstLoad) {
            isFirstLoad = false
            // 延迟轻微滚动列表
            binding.rvDramaList.let { recyclerView ->
                recyclerView.postDelayed({
                    // After 10 ms a small programmatic scroll is made; any actual movement goes
                    // through the scroll listener like a user scroll.
                    recyclerView.scrollBy(-1, -100)
                }, 10)
            }
        } else {
            // Both triple styles reload history from page 0 on each return to the page.
            if (mUIStyleCode == DRAMA_LIST_STYLE_MULTIPLE || mUIStyleCode == DRAMA_LIST_STYLE_TRIPLE) {
                viewModel.mPageNum = 0
                viewModel.getDramaHistoryList()
            }
            // Reloads only when the current data is null or empty, so a filled list keeps its
            // position and content.
            if (viewModel.mDramaMultipleListData.value.isNullOrEmpty()) {
                loadFirstPageDramaData()
            }
            // 延迟轻微滚动列表
            binding.rvDramaList.let { recyclerView ->
                recyclerView.postDelayed({
                    // A one-pixel smooth scroll after 100 ms; when it settles, the idle state
                    // arrives again and can restart autoplay in the "newTriple" style.
                    recyclerView.smoothScrollBy(-1, -1)
                }, 100)
            }
        }
    }

    override fun getPageCode(): String {
        return "dramaListPageV2"
    }

    override fun getPageName(): String {
        return "短剧列表"
    }

    /**
     * Returns early while paused or when the container is already playing, otherwise removes any
     * previous widget fragment first. It then starts the new player in this fragment's child
     * manager, mutes music through changeAudioVoice, sets the sound icon on the row and calls that
     * icon view's click handler.
     */
    private fun playDrama(bean: DramaBean?, dramaContainer: DramaFrameLayout, rootMultiple: ConstraintLayout) {
        debugLog("mDramaBean.title = ${bean?.title}   ***** 短剧来源 = ${bean?.sourceType}", "CQM")
        if (baseFragmentPause) {
            return
        }
        if (playContainer == dramaContainer) {
            return
        }
        playContainer?.removeAllViews()
        mDramaWidget?.getFragment()?.let {
            mDramaWidget?.onDestroy()
            childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
            mDramaWidget = null
        }
        playContainer = dramaContainer
        val activity = requireActivity() as? AppCompatActivity
        activity?.let {
            mDramaWidget = dramaContainer.playDrama(it, childFragmentManager, bean)
            changeAudioVoice(true, rootMultiple)
            DataStoreManager.playDramaSilent = false
            val imgJy = rootMultiple.findViewById<ImageView>(R.id.imgJy)
            imgJy?.setImageResource(R.drawable.icon_play_jy)
            imgJy?.performClick()
        }
    }

    /**
     * 播放当前item
     */
    private fun playRecyclerViewItem() {
        // Walks the visible positions in order and plays the first one whose view is at least
        // partly on screen, holds a dramaItemSingle layout and resolves to an item, then returns;
        // any exception ends the pass quietly.
        try {
            if (baseFragmentPause) {
                return
            }
            val layoutManager = binding.rvDramaList.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val firstIndex: Int = layoutManager.findFirstVisibleItemPosition()
                val lastIndex: Int = layoutManager.findLastVisibleItemPosition()
                for (i in firstIndex..lastIndex) {
                    val itemView = layoutManager.findViewByPosition(i)
                    val rect = Rect()
                    val isItemVisible = itemView?.getLocalVisibleRect(rect) ?: false
                    val rootMultiple = itemView?.findViewById<ConstraintLayout>(R.id.dramaItemSingle)
                    //兼容多种情况没加头部的情况
                    var item: Any? = mDramaListBinder?.getItemOrNull(i)
                    // If the row at i is not a DramaBean, the previous index is tried, so a list
                    // shifted by one leading row still finds its bean.
                    if (item !is DramaBean) {
                        item = mDramaListBinder?.getItemOrNull(i - 1)
                    }
                    if (isItemVisible && rootMultiple != null && item != null) {
                        val dramaContainer = rootMultiple.findViewById<DramaFrameLayout>(R.id.playContainer)
                        dramaContainer?.let {
                            playDrama(item as DramaBean, it, rootMultiple)
                            return
                        }
                    }
                    if (i == lastIndex) {
                        break
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The current music volume is saved only when it is above 0, so muting never overwrites the
     * saved value. For example, at volume 7 it saves 7 and sets 0, and the unmute call later
     * restores 7. If the volume is still above 0 after muting, the silent flag is cleared and the
     * row's icon is switched.
     */
    private fun changeAudioVoice(silent: Boolean, rootMultiple: ConstraintLayout? = null) {
        val audioManager = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        if (volume > 0) {
            DataStoreManager.playDramaVoice = volume
        }
        lifecycleScope.launchMainCatch {
            if (silent) {
                audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND
                )
                val newVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                if (newVolume > 0) {
                    DataStoreManager.playDramaSilent = false
                    val imgJy = rootMultiple?.findViewById<ImageView>(R.id.imgJy)
                    imgJy?.setImageResource(R.drawable.icon_play_sy)
                }
            } else {
                audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC, DataStoreManager.playDramaVoice, AudioManager.FLAG_PLAY_SOUND
                )
            }
        }
    }

    /**
     * Waits 300 ms so the first row has time to be laid out, then sets its top padding; the left,
     * right and bottom padding become 0. If no view is at position 0 by then, nothing changes.
     */
    private fun addHeadViewPadding(adapter: BaseQuickAdapter<*, *>?, defaultPadding: Int) {
        lifecycleScope.launchCatch {
            delay(300)
            val itemView = adapter?.recyclerView?.layoutManager?.findViewByPosition(0) ?: return@launchCatch
            itemView.setPadding(0, defaultPadding, 0, 0)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
