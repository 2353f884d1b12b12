/*
 * Adds view effects: counting text animations, HTML text whose links go through the app router,
 * and an endless breathing scale on one or several views that stops when the calling view leaves
 * its window. Each animation starts at once and is returned so the caller can cancel it.
 */
package com.zalrotia.common.ext

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import java.util.Locale

/**
 * 数字从 start 滚动到 end
 */
fun TextView.startNumberDanceAnimation(start: Int, end: Int, duration: Long = 1000L): Animator =
    ValueAnimator.ofInt(start, end).apply {
        this.duration = duration
        // Each frame writes the current integer, so 0 to 100 over the default 1000 ms steps
        // through the values in between.
        addUpdateListener { text = (it.animatedValue as Int).toString() }
        start()
    }

fun TextView.startNumberDanceAnimation(start: Float, end: Float, duration: Long = 1000L): Animator =
    ValueAnimator.ofFloat(start, end).apply {
        this.duration = duration
        // Locale.US keeps a dot as the decimal separator whatever the device locale; 1.5 shows as
        // 1.50.
        addUpdateListener { text = String.format(Locale.US, "%.2f", it.animatedValue as Float) }
        start()
    }

/**
 * 显示带链接的文字（html），点击链接走路由跳转
 */
fun TextView.setStringLink(html: String?) {
    // Null clears the text and leaves the movement method as it was.
    if (html == null) {
        text = null
        return
    }
    val spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
    val builder = SpannableStringBuilder(spanned)
    // getSpans returns an array, so removing spans inside the loop is allowed; each link is
    // swapped for a clickable span over the same range that sends its url to navigation.
    builder.getSpans(0, builder.length, URLSpan::class.java).forEach { span ->
        val start = builder.getSpanStart(span)
        val end = builder.getSpanEnd(span)
        builder.removeSpan(span)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                span.url.navigation()
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text = builder
    // Without LinkMovementMethod the clickable spans receive no clicks.
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * 呼吸缩放动画：views 为空时只对自己做，否则这些 view 一起做；view 离开窗口时停止
 */
fun View.breathScaleAnimTogether(vararg views: View): Animator {
    val targets = if (views.isEmpty()) listOf(this) else views.toList()
    // Two views give four animators, scaleX and scaleY for each, every one running from 1 to 1.1
    // and back to 1.
    val animators = targets.flatMap { view ->
        listOf("scaleX", "scaleY").map { property ->
            ObjectAnimator.ofFloat(view, property, 1f, 1.1f, 1f).apply {
                repeatCount = ValueAnimator.INFINITE
            }
        }
    }
    val set = AnimatorSet().apply {
        // The set's duration applies to every child, so each breath lasts one second and repeats
        // forever.
        duration = 1000L
        playTogether(animators)
        start()
    }
    // Only the receiver is watched: when it detaches, the whole set is cancelled, including any
    // views passed in, and the listener removes itself.
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        override fun onViewDetachedFromWindow(v: View) {
            set.cancel()
            removeOnAttachStateChangeListener(this)
        }
    })
    return set
}
