/*
 * Ties each page's lifecycle to shared helpers. Router injection runs before the framework's
 * onCreate, and every resume and finish is reported to InsertAdShowUtils. A paused flag turns the
 * next onResume into an onPauseResume call. The ad-loading overlay is built in code on first use,
 * laid over the content view and later detached rather than discarded. Two lifecycle-scoped jobs
 * time out the loading dialog and the overlay, and onDestroy cancels both.
 */
package com.zalrotia.common.base

import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.exception.InitException
import com.alibaba.android.arouter.launcher.ARouter
import com.xtheme.base.XThemeBaseFragment
import com.zalrotia.common.util.InsertAdShowUtils
import com.xy.track.ui.IActivityPoint
import com.xy.xframework.base.XBaseActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Base of the app's pages: the binding, view model, title bar, loading dialog and priority dialog
 * queue of the framework page, plus the router's extras injected before initView, the page's name
 * and code for tracking, the "ad loading" overlay, a grey look on request, and the screen
 * positions of the cash and coin icons that reward animations fly to.
 */
abstract class MBBaseActivity<B : ViewDataBinding, VM : MBBaseViewModel> : XBaseActivity<B, VM>(),
    IActivityPoint, IAdLoading {

    /** Centre of the page's cash icon on screen. */
    var rmbViewPoint: Point = Point()
        /**
         * The renamed setter keeps its JVM signature apart from setRmbViewPoint below; the same
         * holds for the two properties that follow.
         */
        @JvmName("rmbViewPointValue") set

    /** Centre of the page's coin icon on screen. */
    var coinViewPoint: Point = Point()
        @JvmName("coinViewPointValue") set

    /** Height of the page's content, as last measured by the page. */
    var viewHeight: Int = 0
        @JvmName("viewHeightValue") set

    /**
     * True between onPause and the next onResume; the first resume after creation sees false and
     * skips onPauseResume.
     */
    private var paused = false
    /**
     * Created once and then reused; removeAdLoading only detaches it.
     */
    private var adLoadingView: View? = null
    private var adLoadingText: TextView? = null
    /**
     * Pending auto-removal of the overlay; every show or update cancels it first.
     */
    private var adLoadingJob: Job? = null
    /**
     * Pending timeout of the loading dialog; a new timed showLoading replaces it.
     */
    private var loadingJob: Job? = null

    /**
     * Name and code both default to the framework's TAG until a page overrides them for tracking.
     */
    override fun getPageName(): String = TAG

    override fun getPageCode(): String = TAG

    /** The tab page shown inside this page, if it hosts tabs. */
    open fun getCurrentFragment(): XThemeBaseFragment<*, *>? = null

    /**
     * Calls the override on every read instead of caching, so it follows tab switches.
     */
    val currentFragment: XThemeBaseFragment<*, *>?
        @JvmName("currentFragmentValue") get() = getCurrentFragment()

    /** Whether the page is drawn in greys (mourning days). */
    open fun showGrayTheme(): Boolean = false

    /** Whether this page's finish() may be intercepted; the splash, which finishes itself late, says no. */
    open fun interceptFinish(): Boolean = true

    /** Called when the page comes back to the front after it was paused. */
    open fun onPauseResume() {}

    fun setRmbViewPoint(point: Point) {
        rmbViewPoint = point
    }

    fun setCoinViewPoint(point: Point) {
        coinViewPoint = point
    }

    fun setViewHeight(height: Int) {
        viewHeight = height
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // Runs before super.onCreate, so the extras are in the fields by the time the
            // framework sets up the page.
            ARouter.getInstance().inject(this)
        } catch (e: InitException) {
            // Without the router there are no extras to inject.
        }
        super.onCreate(savedInstanceState)
        if (showGrayTheme()) {
            val paint = Paint()
            // Saturation 0 turns every colour grey, and the hardware layer on the decor view
            // applies the filter to the whole window.
            paint.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
            window.decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, not only on a return from pause.
        InsertAdShowUtils.activityResume(this)
        if (paused) {
            paused = false
            onPauseResume()
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun finish() {
        // 关闭页面后回到的页面可展示切换页面插屏
        if (interceptFinish()) InsertAdShowUtils.activityFinish()
        super.finish()
    }

    override fun onDestroy() {
        adLoadingJob?.cancel()
        loadingJob?.cancel()
        super.onDestroy()
    }

    /** Shows the loading dialog with [text] for [seconds] seconds. */
    fun showLoading(seconds: Int, text: String) {
        showLoading(text)
        // The old timer is cancelled first, so the latest call decides the timeout; showLoading(3,
        // text) dismisses the dialog 3000 ms later.
        loadingJob?.cancel()
        loadingJob = lifecycleScope.launch {
            // Multiplying by 1000L keeps the product a Long, so large second counts don't overflow
            // Int.
            delay(seconds * 1000L)
            dismissLoading()
        }
    }

    override fun showAdLoading(loadingType: String?) {
        // Callers may be off the main thread, so views are touched only inside runOnUiThread.
        runOnUiThread {
            if (isFinishing || isDestroyed) return@runOnUiThread
            // A new show cancels a pending auto-removal, so an earlier timer can't take away the
            // overlay that is just appearing.
            adLoadingJob?.cancel()
            val overlay = adLoadingView ?: createAdLoadingView().also { adLoadingView = it }
            // The text is reset on every show, so an earlier update's text doesn't linger.
            adLoadingText?.text = "广告加载中..."
            // Attached only when the overlay has no parent, so repeated shows don't add it twice;
            // addView throws for a view that already has a parent.
            if (overlay.parent == null) {
                findViewById<ViewGroup>(android.R.id.content)?.addView(
                    overlay,
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                )
            }
        }
    }

    override fun updateLoading(text: String, delay: Long, dismiss: Boolean) {
        runOnUiThread {
            // Every update cancels the previous timer; an update with delay 0 and no dismiss
            // leaves the overlay up with no timeout.
            adLoadingJob?.cancel()
            if (dismiss) {
                removeAdLoading()
                return@runOnUiThread
            }
            adLoadingText?.text = text
            // For example, updateLoading(text, 1500) shows the text and removes the overlay 1.5 s
            // later, unless another call cancels the timer first.
            if (delay > 0) {
                adLoadingJob = lifecycleScope.launch {
                    delay(delay)
                    removeAdLoading()
                }
            }
        }
    }

    private fun removeAdLoading() {
        // Detaching keeps the view and its text view for the next show; an overlay that is already
        // detached is left alone.
        adLoadingView?.let { (it.parent as? ViewGroup)?.removeView(it) }
    }

    private fun createAdLoadingView(): View {
        val density = resources.displayMetrics.density
        val overlay = FrameLayout(this)
        // Alpha 0x99 is 153 of 255, about 60% black.
        overlay.setBackgroundColor(Color.argb(0x99, 0, 0, 0))
        // A clickable overlay takes every touch, so the page underneath can't be tapped while the
        // ad loads.
        overlay.isClickable = true
        val box = LinearLayout(this)
        box.orientation = LinearLayout.VERTICAL
        box.gravity = Gravity.CENTER
        // 16 dp converted to pixels; at density 3.0 that is 48 px.
        val padding = (16 * density).toInt()
        box.setPadding(padding, padding, padding, padding)
        box.addView(ProgressBar(this))
        val textView = TextView(this)
        textView.setTextColor(Color.WHITE)
        textView.gravity = Gravity.CENTER
        box.addView(textView)
        // Kept so showAdLoading and updateLoading can set the text directly.
        adLoadingText = textView
        overlay.addView(box, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        return overlay
    }
}
