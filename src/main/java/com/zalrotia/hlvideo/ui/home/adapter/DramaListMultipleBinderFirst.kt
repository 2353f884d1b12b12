/*
 * Binds the first row of a multiple-style drama list: it toggles a 16dp spacer, fills a horizontal
 * list with DramaStyleMultipleAdapter unless uiStyle is "newTriple", and remembers the most
 * recently bound row. A LiveEventBus boolean under UPDATE_HISTORY_LIST is subscribed on the first
 * bind and calls updateHistoryList on that remembered row. updateHistoryList reads the current
 * history page from the view model, hides or shows the history block, and either replaces or
 * appends items in the history adapter. While the user touches the history list, swiping of an
 * enclosing ViewPager2 is switched off, and it is switched back on once scrolling goes idle.
 */
package com.zalrotia.hlvideo.ui.home.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zalrotia.coconutslap.R
import com.zalrotia.common.base.BaseBindingItemBinder
import com.zalrotia.common.databinding.HaoluDramaListBinderMultipleFirstBinding
import com.zalrotia.common.ext.LiveEventBusKey
import com.zalrotia.common.ext.getBoolean
import com.zalrotia.hlvideo.bean.DramaListMultipleFirstBean
import com.zalrotia.hlvideo.ui.home.DramaHomeViewModel
import com.xy.xframework.extensions.launchCatch
import com.xy.xframework.extensions.setSingleClick

class DramaListMultipleBinderFirst(
    var mDramaVm: DramaHomeViewModel? = null,
    var mLifecycleOwner: LifecycleOwner,
    var trackSortName: String?,
    var uiStyle: String?,
) : BaseBindingItemBinder<DramaListMultipleFirstBean, HaoluDramaListBinderMultipleFirstBinding>() {
    override fun getLayoutId(): Int =
        R.layout.haolu_drama_list_binder_multiple_first

    /** The holder bound last, which the history refresh goes to. */
    private var historyBinding: HaoluDramaListBinderMultipleFirstBinding? = null

    override fun convert(
        holder: BaseDataBindingHolder<HaoluDramaListBinderMultipleFirstBinding>,
        data: DramaListMultipleFirstBean
    ) {
        holder.dataBinding?.apply {
            //历史记录点击
            tvHistoryAll.setSingleClick { }
            // GONE also frees the spacer's space, so rows without the flag sit flush.
            Placeholder16dp.visibility =
                if (data.showPlaceHolder16dp) View.VISIBLE else View.GONE
            //历史记录-刷新
            // One observer for the binder, as long as its owner lives.
            if (historyBinding == null) getBoolean(LiveEventBusKey.UPDATE_HISTORY_LIST)
                .observe(mLifecycleOwner) {
                    // Only an explicit true refreshes; a false or null event is ignored.
                    if (it == true) {
                        updateHistoryList(historyBinding!!)
                    }
                }
            // Assigned after the null check, so later binds skip subscribing while the refresh
            // still targets the newest holder.
            historyBinding = this
            // In this style the multiple list is hidden and gets no adapter, but the history
            // observer above is already registered.
            if (uiStyle == "newTriple") {
                lrvMultipleFirst.visibility = View.GONE
                return@apply
            }

            // With no item animator, replacing the list does not play change animations.
            lrvMultipleFirst.itemAnimator = null
            // A new adapter is built on every bind and filled from listMultipleFirst, so a
            // recycled holder shows only this bean's items.
            lrvMultipleFirst.adapter=DramaStyleMultipleAdapter(trackSortName,mLifecycleOwner).apply {
                mLifecycleOwner.lifecycleScope.launchWhenResumed { }
                setList(data.listMultipleFirst)
            }
        }
    }

    //历史记录附加刷新
    @SuppressLint("ClickableViewAccessibility")
    private fun updateHistoryList(holderBinding: HaoluDramaListBinderMultipleFirstBinding) {
        mLifecycleOwner.lifecycleScope.launchCatch {
            // Six parents up from rvHistory; the paging toggles below only act when that ancestor
            // is a ViewPager2.
            val grandParentView = holderBinding.rvHistory.parent?.parent?.parent?.parent?.parent?.parent
            // Clearing first keeps repeated refreshes from stacking scroll listeners on the same
            // RecyclerView.
            holderBinding.rvHistoryAddition.clearOnScrollListeners()
            holderBinding.rvHistoryAddition.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Paging swipes come back only when the history list has stopped scrolling.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        grandParentView?.let {
                            (it as? ViewPager2)?.isUserInputEnabled = true
                        }
                    }
                }
            })
            // Returning false leaves the touch unconsumed, so the RecyclerView still scrolls while
            // paging stays off.
            holderBinding.rvHistoryAddition.setOnTouchListener { _, _ ->
                grandParentView?.let {
                    (it as ViewPager2).isUserInputEnabled = false
                }
                //事件再次分发，不响应触摸事件
                false
            }
            val historyList = mDramaVm?.mHistoryBean?.value?.list
            // A null or empty page hides the block only on page 1; on later pages the items
            // already shown are left as they are.
            if (historyList.isNullOrEmpty()) {
                if (mDramaVm?.mPageNum == 1) {
                    holderBinding.clHistory.visibility = View.GONE
                }
                return@launchCatch
            }

            mLifecycleOwner.lifecycleScope.launchWhenResumed { }

            holderBinding.clHistory.visibility = View.VISIBLE
            holderBinding.rvHistoryAddition.itemAnimator = null
            // The attached adapter is reused when present, so later pages append to it: a page
            // with isFirstPage true replaces the list, the next page adds to it.
            holderBinding.rvHistoryAddition.adapter =
                (holderBinding.rvHistoryAddition.adapter as? DramaHistoryAdapter ?: DramaHistoryAdapter(mLifecycleOwner))
                .apply {
                    val isFirstPage = mDramaVm?.mHistoryBean?.value?.isFirstPage
                    if (isFirstPage == true) {
                        setList(historyList)
                    } else {
                        addData(historyList)
                    }
                }
        }
    }
}
