/*
 * Draws a rounded horizontal bar whose fill shows value as a share of max. initValue jumps with no
 * callbacks, while setProgressValue jumps or animates and reports each step to both callbacks. A
 * new call cancels any running animation, and detaching from the window cancels it too.
 */
package com.zalrotia.common.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 横向进度条：initValue 直接设值，setProgressValue 用动画走到目标值，
 * 每一帧把当前值交给 valueUpdateCallBack 和本次调用的回调（最后一帧即目标值）
 */
class CusProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var valueUpdateCallBack: ((Float) -> Unit)? = null

    private var value = 0f
    private var max = 100f
    private var animator: ValueAnimator? = null

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFE0CC") }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF5A2A") }
    private val rect = RectF()

    fun initValue(value: Float, max: Float) {
        // A running animation is cancelled first so its later frames don't overwrite the value set
        // here.
        animator?.cancel()
        animator = null
        this.max = max
        this.value = value
        invalidate()
    }

    /**
     * 从当前值用 duration 毫秒走到 value（不超过 max），duration 为 0 时直接到位
     */
    fun setProgressValue(
        value: Float,
        max: Float = this.max,
        duration: Long = 0L,
        callBack: ((Float) -> Unit)? = null
    ) {
        animator?.cancel()
        animator = null
        this.max = max
        // Only the top is capped: 150 with a max of 100 goes to 100, while a negative target is
        // kept and drawn as empty.
        val target = value.coerceAtMost(max)
        if (duration <= 0L) {
            update(target, callBack)
            return
        }
        // Starts from the current value, which is mid-way if a previous animation was cancelled;
        // for example, from 40 to 80 over 1000 ms.
        animator = ValueAnimator.ofFloat(this.value, target).apply {
            this.duration = duration
            addUpdateListener {
                // 最后一帧给出准确的目标值，调用方用它判断是否走完
                update(if (it.animatedFraction >= 1f) target else it.animatedValue as Float, callBack)
            }
            start()
        }
    }

    private fun update(current: Float, callBack: ((Float) -> Unit)?) {
        value = current
        invalidate()
        // The shared callback runs before the per-call one on every step.
        valueUpdateCallBack?.invoke(current)
        callBack?.invoke(current)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
        animator = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val right = (width - paddingRight).toFloat()
        val bottom = (height - paddingBottom).toFloat()
        // The radius is half the height, so both ends are fully round.
        val radius = (bottom - top) / 2
        rect.set(left, top, right, bottom)
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        // A max of 0 or less draws no fill; otherwise 30 of 120 fills a quarter of the width.
        val ratio = if (max > 0f) (value / max).coerceIn(0f, 1f) else 0f
        if (ratio > 0f) {
            rect.set(left, top, left + (right - left) * ratio, bottom)
            canvas.drawRoundRect(rect, radius, radius, progressPaint)
        }
    }
}
