/*
 * Draws a faint full ring with a yellow arc over it that runs clockwise from twelve o'clock, sized
 * to the view minus its padding.
 */
package com.zalrotia.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 圆环进度（0..100）：转满一圈即 100
 */
class CircleProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var progress = 0

    /**
     * The stroke is 3 dp in pixels, for example 9 px at density 3.
     */
    private val stroke = 3 * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        color = Color.parseColor("#66FFFFFF")
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#FFD23C")
    }
    private val rect = RectF()

    fun setProgressValue(value: Int) {
        // Out-of-range values are clamped, so 150 becomes 100 and -5 becomes 0.
        progress = value.coerceIn(0, 100)
        invalidate()
    }

    fun getProgressValue(): Int = progress

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The rect is inset by half the stroke so the ring's outer edge stays inside the padding.
        val half = stroke / 2
        rect.set(paddingLeft + half, paddingTop + half, width - paddingRight - half, height - paddingBottom - half)
        canvas.drawOval(rect, trackPaint)
        // The sweep is 360 × progress / 100 degrees, so 25 gives 90°, a quarter ring.
        canvas.drawArc(rect, -90f, 360f * progress / 100, false, progressPaint)
    }
}
