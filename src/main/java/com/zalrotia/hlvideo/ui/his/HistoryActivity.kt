/*
 * Hosts a two-tab ViewPager2 of history lists: "最近观看" (recently watched) and "我的追剧" (my follows),
 * with edit, select-all and delete controls tied only to the second tab. The second page is the
 * lazily created mHistoryListFragment, whose adapter data the activity reads and changes directly.
 * The first page is a separate HistoryListFragment instance. Select-all posts
 * HIS_ITEM_CHECK_CHANGE, and the observer registered at the end recounts selections to relabel
 * both buttons. Delete sends the selected ids to Request.deleteFavorite and reloads the second
 * list on success.
 */
package com.zalrotia.hlvideo.ui.his

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.common.base.BasePagerAdapter
import com.zalrotia.common.base.MBBaseActivity
import com.zalrotia.common.databinding.ActivityHistoryBinding
import com.zalrotia.common.ext.LiveEventBusKey
import com.zalrotia.common.ext.getBoolean
import com.zalrotia.common.ext.request
import com.zalrotia.common.network.Request
import com.zalrotia.hlvideo.bean.RecentlyBrowserDramaBean
import com.xtheme.component.view.SlidingTabLayout
import com.xy.xframework.extensions.setSingleClick
import common.util.toast.ToastUtil

@Route(path = "/app/HistoryActivity")
class HistoryActivity : MBBaseActivity<ActivityHistoryBinding, HistoryViewModel>() {
    private val mTabTitleList: MutableList<SlidingTabLayout.SlidingTabBean> = mutableListOf()

    /**
     * Kept as a field because the page-change callback and the edit, select-all and delete buttons
     * all read its adapter; it sits at index 1.
     */
    internal val mHistoryListFragment: HistoryListFragment by lazy {
        HistoryListFragment()
    }

    override fun getPageName(): String {
        return "追剧助手页"
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return com.zalrotia.coconutslap.R.layout.activity_history
    }

    override fun initView() {
        super.initView()
        binding.f.setSingleClick {
            finish()
        }
        val recentTab = SlidingTabLayout.SlidingTabBean()
        recentTab.title = "最近观看"
        mTabTitleList.add(recentTab)

        val favoriteTab = SlidingTabLayout.SlidingTabBean()
        favoriteTab.title = "我的追剧"
        mTabTitleList.add(favoriteTab)
        val fragments = mutableListOf<Fragment>()
        // Only this instance gets a "title" argument; mHistoryListFragment is added without
        // arguments.
        val recentFragment: Fragment = HistoryListFragment()
        val bundle = Bundle()
        bundle.putString("title", "最近观看")
        recentFragment.arguments = bundle
        fragments.add(recentFragment)
        fragments.add(mHistoryListFragment)
        val adapter = BasePagerAdapter(this, fragments)
        binding.j.adapter = adapter
        binding.h.setViewPager2(binding.j, mTabTitleList)
        // With a limit of 2, both pages stay created once loaded instead of being rebuilt on each
        // tab switch.
        binding.j.offscreenPageLimit = mTabTitleList.size
        (binding.j.getChildAt(0) as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER

        //监听viewpager2滑动
        binding.j.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Uses the second tab's list even on the first tab, because only the second tab
                // can be edited.
                val listEmpty = mHistoryListFragment.mHistoryItemAdapter.data.isEmpty()
                // Edit mode belongs to the second tab: leaving it ends edit mode.
                if (position != 1 && binding.g.isSelected) binding.g.performClick()
                binding.g.visibility = if (!listEmpty && position == 1) View.VISIBLE else View.GONE
            }
        })
        // Selected state means edit mode. It is passed to the fragment, hides binding.e, swaps
        // binding.i between "取消" (cancel) and "编辑" (edit), and shows binding.c only while editing.
        binding.g.setOnClickListener {
            binding.g.isSelected = !(binding.g.isSelected)

            mHistoryListFragment.checkEditMode(binding.g.isSelected)

            if (binding.g.isSelected) {
                binding.e.visibility = View.GONE
                binding.i.text = "取消"
            } else {
                binding.e.visibility = View.VISIBLE
                binding.i.text = "编辑"
            }
            binding.c.visibility = if (binding.g.isSelected) View.VISIBLE else View.GONE
        }
        binding.a.setSingleClick {
            // The label doubles as state: "全选" selects every item, and any other label, normally
            // "取消全选", clears them all.
            val selectAll = binding.a.text == "全选"
            mHistoryListFragment.mHistoryItemAdapter.data.filterIsInstance<RecentlyBrowserDramaBean>().forEach { //更新适配器数据项的选中状态
                it.isSelect = selectAll
            }
            //刷新适配器
            mHistoryListFragment.mHistoryItemAdapter.notifyDataSetChanged()
            // Makes the observer below recount, so both button labels follow the new selection.
            getBoolean(LiveEventBusKey.HIS_ITEM_CHECK_CHANGE).post(true)
        }

        binding.b.setSingleClick {
            val historyItems =
                mHistoryListFragment.mHistoryItemAdapter.data.filterIsInstance<RecentlyBrowserDramaBean>()
            val selectedList = historyItems.filter { it.isSelect }
            if (selectedList.isEmpty()) {
                ToastUtil.show("请先选择需要删除的项")
                return@setSingleClick
            }
            // Joins ids with commas and drops the trailing one, e.g. ids 5 and 9 give "5,9". The
            // list is non-empty here, so the deleted index is valid. The fold is built twice, the
            // second time only for its length.
            val selectedIds =
                selectedList.fold(StringBuilder()) { acc, bean -> acc.append(bean.id).append(",") }
                    .deleteCharAt(selectedList.fold(StringBuilder()) { acc, bean ->
                        acc.append(
                            bean.id
                        ).append(",")
                    }.length - 1).toString()

            // The list reloads only on success; on failure the current selection stays as it is.
            Request.deleteFavorite(selectedIds).request(onSuccess = {
                mHistoryListFragment.getPageDataOrRefresh(true)
            })
        }

        getBoolean(LiveEventBusKey.HIS_ITEM_CHECK_CHANGE).observe(this) {
            val historyItems =
                mHistoryListFragment.mHistoryItemAdapter.data.filterIsInstance<RecentlyBrowserDramaBean>()
            val totalSelected = historyItems.count { it.isSelect }
            // With every item selected the button offers "取消全选" (deselect all). An empty list
            // gives 0 == 0 and reads the same. For example, 3 of 5 selected gives "全选" and
            // "删除(3)".
            if (totalSelected == historyItems.size) {
                binding.a.text = "取消全选"
            } else {
                binding.a.text = "全选"
            }
            binding.b.text = "删除(${totalSelected})"
        }
    }

}
