package com.renvovio.wxdoorbell.lockset

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Ring that shows how much of a key-enrolment countdown is left, coloured by the enrolment state
 * (waiting, success, failed, warning).
 */
class LockCountdownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    object status {
        fun statusWaiting() = 0
        fun statusSuccess() = 1
        fun statusFailed() = 2
        fun statusWarning() = 3
    }

    var max = 0
        set(value) { field = value; cur = value; invalidate() }
    private var cur = 0
    private var state = status.statusWaiting()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 12f }
    private val oval = RectF()

    fun setCur(value: Int) { cur = value; invalidate() }

    fun setStatus(value: Int) { state = value; invalidate() }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        oval.set(paint.strokeWidth, paint.strokeWidth, width - paint.strokeWidth, height - paint.strokeWidth)
        paint.color = Color.parseColor("#E6E8F0")
        canvas.drawArc(oval, 0f, 360f, false, paint)
        paint.color = when (state) {
            status.statusSuccess() -> Color.parseColor("#2BC48A")
            status.statusFailed() -> Color.parseColor("#FF1A1C")
            status.statusWarning() -> Color.parseColor("#FFBF00")
            else -> Color.parseColor("#3A7BFF")
        }
        val sweep = if (state == status.statusWaiting() && max > 0) 360f * cur / max else 360f
        canvas.drawArc(oval, -90f, sweep, false, paint)
    }
}
