/*
 * Registers a plain activity with FontSizeUtil.resetTextSize and watches a probe TextView that
 * starts at 42 px. The first test checks that the view settles at 43 px and stays there. The
 * second swaps in a TextView subclass that records each thread calling getTextSize, and checks
 * that only the main looper's thread ever does. Each test unregisters with removeTextSize, so the
 * registration does not outlive it.
 */
package com.zalrotia.common.util

import android.os.Looper
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zalrotia.AndroidHost
import com.zalrotia.coconutslap.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.ConcurrentHashMap

/** The threads that read the probe text view's size (at file level, so it is there while TextView's constructor runs). */
private val sizeReaders = ConcurrentHashMap.newKeySet<Thread>()

/** A page registered for the larger text size: its text views grow by the append size. */
@RunWith(RobolectricTestRunner::class)
class FontSizeUtilTest {

    private val host = AndroidHost()

    /** A page whose content is [text] in a frame, registered with resetTextSize. */
    private fun registeredPage(text: (AppCompatActivity) -> TextView): Pair<AppCompatActivity, TextView> {
        val activity = host.launch(AppCompatActivity::class.java)
        // A base size of exactly 42 px makes the expected grown size an exact float, 43f.
        val view = text(activity).apply { setTextSize(TypedValue.COMPLEX_UNIT_PX, 42f) }
        activity.setContentView(FrameLayout(activity).apply { addView(view) })
        FontSizeUtil.resetTextSize(activity)
        return activity to view
    }

    @Test
    fun aTextViewWithNoAppendTagGrowsByOnePixel() {
        val (activity, text) = registeredPage(::TextView)
        // requestLayout on each poll gives the utility a pass over the view. The extra 500 ms,
        // followed by the same assertion, shows the size is not grown a second time.
        host.runUntil(3_000) { text.requestLayout(); text.textSize == 43f }
        host.runFor(500)
        assertEquals(43f, text.textSize)
        FontSizeUtil.removeTextSize(activity)
    }

    @Test
    fun theViewsAreReadOnTheMainThread() {
        // The set lives at file level and is shared, so it is emptied first.
        sizeReaders.clear()
        val (activity, text) = registeredPage {
            object : TextView(it) {
                /**
                 * Every read is recorded, including those made while TextView's own constructor
                 * runs.
                 */
                override fun getTextSize(): Float = super.getTextSize().also { sizeReaders += Thread.currentThread() }
            }
        }
        // The ORIGIN_SIZE tag being set shows the utility has processed the view.
        host.runUntil(3_000) { text.getTag(R.id.TEXT_SIZE_HELPER_ORIGIN_SIZE) != null }
        host.runFor(500)
        assertEquals(setOf(Looper.getMainLooper().thread), sizeReaders.toSet())
        FontSizeUtil.removeTextSize(activity)
    }
}
