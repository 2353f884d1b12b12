/*
 * Shows one paged list of dramas backed by HistoryViewModel, picking the watch-history or
 * favorites request from the title argument. Pull-to-refresh and load-more both go through
 * getPageDataOrRefresh, which sets page before asking the view model. The historyPage observer
 * then reads that same page to decide between replacing and appending. Every change to items,
 * selection or edit mode posts HIS_ITEM_CHECK_CHANGE so listeners can recount selections.
 */
package com.zalrotia.hlvideo.ui.his

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zalrotia.coconutslap.R
import com.zalrotia.common.base.MBBaseFragment
import com.zalrotia.common.databinding.FragmentHistoryListBinding
import com.zalrotia.common.databinding.ItemHistoryVideoBinding
import com.zalrotia.common.ext.LiveEventBusKey
import com.zalrotia.common.ext.getBoolean
import com.zalrotia.common.ext.navigation
import com.zalrotia.common.ext.withParams
import com.zalrotia.hlvideo.bean.RecentlyBrowserDramaBean
import com.xtheme.base.XThemeBaseAdapter
import com.xtheme.ext.loadImage

/**
 * 追剧助手的一个列表：参数 "title" 为 "最近观看" 时是观看历史，否则是我的追剧。
 * 编辑模式下点击条目切换选中，否则打开短剧
 */
class HistoryListFragment : MBBaseFragment<FragmentHistoryListBinding, HistoryViewModel>() {

    /**
     * Lazy so the adapter exists before initView attaches it, and checkEditMode can be called on
     * the same instance afterwards.
     */
    val mHistoryItemAdapter: HistoryItemAdapter by lazy { HistoryItemAdapter() }

    /**
     * True only when the title argument matches the recent-watch title exactly; any other title,
     * or none, means favorites.
     */
    private val isRecent: Boolean
        get() = arguments?.getString("title") == "最近观看"

    /**
     * Last requested page, 1-based. It is 0 only before the first load, and it is set before each
     * request so the observer sees the page that was asked for.
     */
    private var page = 0

    override fun getLayoutId(): Int = R.layout.fragment_history_list

    override fun getPageName(): String = arguments?.getString("title") ?: "我的追剧"

    override fun getPageCode(): String = if (isRecent) "historyRecentPage" else "historyFavoritePage"

    override fun initView() {
        super.initView()
        binding.rvHistory.layoutManager = LinearLayoutManager(requireContext())
        binding.rvHistory.adapter = mHistoryItemAdapter
        // Selection lives on the item object itself, so it survives rebinding but is lost when
        // setList replaces the data.
        mHistoryItemAdapter.setOnItemClickListener { _, _, position ->
            val item = mHistoryItemAdapter.getItem(position)
            if (mHistoryItemAdapter.editMode) {
                item.isSelect = !item.isSelect
                mHistoryItemAdapter.notifyItemChanged(position)
                getBoolean(LiveEventBusKey.HIS_ITEM_CHECK_CHANGE).post(true)
            } else {
                "/app/DramaDetailActivity".withParams("dramaId", item.videoId)
                    .withParams("sourceType", item.videoSourceCode)
                    .withParams("exposedTypeFrom", "4")
                    .navigation()
            }
        }
        // Refresh restarts at page 1; load-more moves to the next page.
        binding.srfRefresh.setOnRefreshListener { getPageDataOrRefresh(true) }
        binding.srfRefresh.setOnLoadMoreListener { getPageDataOrRefresh(false) }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.historyPage.observe(this) { result ->
            binding.srfRefresh.finishRefresh()
            binding.srfRefresh.finishLoadMore()
            val list = result?.list.orEmpty()
            // A failed page (null) leaves the list, the load-more switch and the empty tip
            // unchanged.
            if (result == null) return@observe
            // Page 1 replaces the list and later pages append. For example, refresh sets page 1
            // and calls setList; the following load-more sets page 2 and calls addData.
            if (page <= 1) mHistoryItemAdapter.setList(list) else mHistoryItemAdapter.addData(list)
            // A short page means there is no more data: with PAGE_SIZE 20, a page of 20 items
            // keeps load-more on, while 19 turns it off.
            binding.srfRefresh.setEnableLoadMore(list.size >= HistoryViewModel.PAGE_SIZE)
            // The empty tip follows the adapter's whole data, not just the page just received.
            binding.xemTip.visibility = if (mHistoryItemAdapter.data.isEmpty()) View.VISIBLE else View.GONE
            // Posted after every successful page, since replaced or appended rows change what is
            // selected.
            getBoolean(LiveEventBusKey.HIS_ITEM_CHECK_CHANGE).post(true)
        }
        // First load, started once the observer is registered.
        getPageDataOrRefresh(true)
    }

    /** [refresh] 时从第 1 页重新加载，否则加载下一页 */
    fun getPageDataOrRefresh(refresh: Boolean) {
        page = if (refresh) 1 else page + 1
        viewModel.getHistoryPage(isRecent, page)
    }

    /** 进入或退出编辑模式；退出时清除选中 */
    fun checkEditMode(editMode: Boolean) {
        // convert reads this on every bind, so it has to be set before the notify below.
        mHistoryItemAdapter.editMode = editMode
        // Leaving edit mode clears every selection; entering it keeps the existing flags.
        if (!editMode) mHistoryItemAdapter.data.forEach { it.isSelect = false }
        // A full refresh, so every row shows or hides its select icon.
        mHistoryItemAdapter.notifyDataSetChanged()
        getBoolean(LiveEventBusKey.HIS_ITEM_CHECK_CHANGE).post(true)
    }

    class HistoryItemAdapter :
        XThemeBaseAdapter<RecentlyBrowserDramaBean, ItemHistoryVideoBinding>(R.layout.item_history_video) {
        /**
         * Shared by all rows; after changing it, callers must notify the adapter, as checkEditMode
         * does.
         */
        var editMode = false

        override fun convert(holder: BaseDataBindingHolder<ItemHistoryVideoBinding>, item: RecentlyBrowserDramaBean) {
            holder.dataBinding?.apply {
                ivCover.loadImage(item.videoImg)
                tvTitle.text = item.videoTitle
                // A missing current episode shows as 1, and a missing total shows as a dash.
                tvProgress.text = "观看至第${item.videoCurrentEpisode ?: 1}集 / 共${item.videoTotal ?: "-"}集"
                ivSelect.visibility = if (editMode) View.VISIBLE else View.GONE
                ivSelect.isSelected = item.isSelect
            }
        }
    }
}
