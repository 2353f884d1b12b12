/*
 * Feeds ViewPager2 from a fixed list of fragments, hosted either by an activity or by a parent
 * fragment.
 */
package com.zalrotia.common.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * A ViewPager2 adapter over a fixed list of pages.
 */
class BasePagerAdapter : FragmentStateAdapter {
    private val fragments: List<Fragment>

    constructor(activity: FragmentActivity, fragments: List<Fragment>) : super(activity) {
        this.fragments = fragments
    }

    constructor(fragment: Fragment, fragments: List<Fragment>) : super(fragment) {
        this.fragments = fragments
    }

    override fun getItemCount(): Int = fragments.size

    /**
     * Returns the list's own instance; a position outside 0 until size makes the lookup throw.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
