/* Stand-in for the banner library (com.zhpan.bannerview, not served): a paged banner over
   ViewPager2 that can loop, turn by itself every interval, show its neighbours scaled down at the
   sides, and pauses with its lifecycle. */
package com.zhpan.bannerview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class BannerViewPager<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /** Page style: neighbours shown at the sides, scaled down. */
        const val MULTI_PAGE_SCALE = 8
        private const val LOOP_PAGES = 500
    }

    private val pager = ViewPager2(context)
    private val handler = Handler(Looper.getMainLooper())
    private var bannerAdapter: BaseBannerAdapter<T>? = null
    private var canLoop = true
    private var autoPlay = true
    private var interval = 3000
    private var pageStyle = 0
    private var pageScale = 1f
    private var pageMargin = 0
    private var revealWidth = 0
    private var looping = false
    private var selected = -1
    private val callbacks = mutableListOf<ViewPager2.OnPageChangeCallback>()

    private val turn = object : Runnable {
        override fun run() {
            val count = pager.adapter?.itemCount ?: 0
            if (count > 1 && looping) {
                val next = pager.currentItem + 1
                if (next < count) pager.currentItem = next else pager.setCurrentItem(0, false)
                handler.postDelayed(this, interval.toLong())
            }
        }
    }

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val size = data.size
                if (size == 0 || position % size == selected) return
                selected = position % size
                callbacks.forEach { it.onPageSelected(selected) }
            }

            override fun onPageScrollStateChanged(state: Int) {
                callbacks.forEach { it.onPageScrollStateChanged(state) }
            }
        })
    }

    /** The pages' data. */
    val data: List<T> get() = bannerAdapter?.data ?: emptyList()

    /** Off-screen page limit. */
    fun setOffScreenPageLimit(limit: Int) = apply { pager.offscreenPageLimit = limit }

    /** Whether the pages loop round. */
    fun setCanLoop(loop: Boolean) = apply { canLoop = loop }

    /** Whether the banner turns by itself. */
    fun setAutoPlay(play: Boolean) = apply { autoPlay = play }

    /** Whether the user can swipe. */
    fun setUserInputEnabled(enabled: Boolean) = apply { pager.isUserInputEnabled = enabled }

    /** Time (ms) between turns. */
    fun setInterval(millis: Int) = apply { interval = millis }

    /** Page style and the scale of side pages. */
    fun setPageStyle(style: Int, scale: Float) = apply {
        pageStyle = style
        pageScale = scale
    }

    /** Gap (px) between pages. */
    fun setPageMargin(margin: Int) = apply { pageMargin = margin }

    /** Width (px) of the neighbours shown at each side. */
    fun setRevealWidth(width: Int) = apply { revealWidth = width }

    /** Indicator visibility (the stand-in draws none). */
    fun setIndicatorVisibility(visibility: Int) = this

    /** Pauses on pause, resumes on resume, stops on destroy of [lifecycle]. */
    fun setLifecycleRegistry(lifecycle: Lifecycle) = apply {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> stopTurning()
                Lifecycle.Event.ON_RESUME -> if (autoPlay && looping) startTurning()
                Lifecycle.Event.ON_DESTROY -> stopLoop()
                else -> {}
            }
        })
    }

    fun setAdapter(adapter: BaseBannerAdapter<T>) = apply { bannerAdapter = adapter }

    /** Builds the banner with the settings above. */
    fun create() {
        val adapter = bannerAdapter ?: return
        pager.adapter = PagesAdapter(adapter)
        val inner = pager.getChildAt(0) as? RecyclerView
        if (revealWidth > 0 || pageMargin > 0) {
            val padding = revealWidth + pageMargin
            inner?.setPadding(padding, 0, padding, 0)
            inner?.clipToPadding = false
        }
        if (pageStyle == MULTI_PAGE_SCALE && pageScale < 1f) {
            pager.setPageTransformer { page, position ->
                val scale = pageScale + (1 - pageScale) * (1 - abs(position).coerceAtMost(1f))
                page.scaleY = scale
            }
        }
    }

    fun registerOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        callbacks.add(callback)
    }

    /** Replaces the pages with [list] and starts turning if the banner plays by itself. */
    fun refreshData(list: List<T>?) {
        val adapter = bannerAdapter ?: return
        adapter.items.clear()
        list?.let { adapter.items.addAll(it) }
        pager.adapter?.notifyDataSetChanged()
        val size = adapter.items.size
        if (size > 0) {
            val start = if (canLoop && size > 1) (LOOP_PAGES / 2) - (LOOP_PAGES / 2) % size else 0
            selected = -1
            pager.setCurrentItem(start, false)
            if (selected != 0) {
                selected = 0
                callbacks.forEach { it.onPageSelected(0) }
            }
        }
        if (autoPlay && size > 1) {
            looping = true
            startTurning()
        }
    }

    /** Stops turning. */
    fun stopLoop() {
        looping = false
        stopTurning()
    }

    private fun startTurning() {
        handler.removeCallbacks(turn)
        handler.postDelayed(turn, interval.toLong())
    }

    private fun stopTurning() {
        handler.removeCallbacks(turn)
    }

    override fun onDetachedFromWindow() {
        stopTurning()
        super.onDetachedFromWindow()
    }

    private inner class PagesAdapter(private val banner: BaseBannerAdapter<T>) : RecyclerView.Adapter<BaseViewHolder<T>>() {
        override fun getItemCount(): Int {
            val size = banner.items.size
            return if (canLoop && size > 1) LOOP_PAGES else size
        }

        override fun getItemViewType(position: Int): Int = banner.getViewType(position % banner.items.size.coerceAtLeast(1))

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
            val view: View = LayoutInflater.from(parent.context).inflate(banner.getLayoutId(viewType), parent, false)
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return BaseViewHolder(view)
        }

        override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
            val size = banner.items.size
            val real = position % size
            banner.bindData(holder, banner.items[real], real, size)
        }
    }
}
