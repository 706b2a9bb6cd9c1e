/*
 * Draws a horizontal row of equal dots, filling the first `progress` dots with the progress colour
 * and the rest with the background colour. Colours, dot size and dot count are read once from the
 * view's attributes in init, which then builds both paints. `progress` and `scheduler` are set
 * from outside. `stopScheduler` shuts down and clears the executor. Assigning `progress` does not
 * itself trigger a redraw.
 */
package com.taltato.smart.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.taltato.smart.base.R
import java.util.concurrent.ScheduledExecutorService
import common.app.base.util.CommonUtils

class WaitingProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val backgroundColor: Int
    private val progressColor: Int
    private val pointSize: Float
    private val pointNum: Int
    private val period: Long
    private val progressPaint: Paint
    private val backgroundPaint: Paint
    var progress: Int = DEFAULT_VALUE

    var scheduler: ScheduledExecutorService? = null

    fun stopScheduler() {
        scheduler?.shutdown()
        scheduler = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A zero or negative dot size draws nothing.
        if (pointSize <= 0f) return

        val cy = height.toFloat() / 2
        val pointR = pointSize / 2
        // Gap between neighbouring dots so the first dot touches the left edge and the last
        // touches the right. Example: width 100px, 6 dots of 4px gives (100 − 24) / 5 = 15.2px.
        val space = (width.toFloat() - pointNum * pointSize) / (pointNum - 1)

        var i = 0
        while (i < pointNum) {
            // Continuing the example, dot 0 is centred at 2 and dot 5 at 5 × 19.2 + 2 = 98, ending
            // exactly at 100.
            val cx = i * (pointSize + space) + pointR
            // Progress 3 fills indices 0 to 2. Progress 0 or less fills none, and progress at or
            // above pointNum fills all.
            if (i < progress) canvas?.drawCircle(cx, cy, pointR, progressPaint)
            else canvas?.drawCircle(cx, cy, pointR, backgroundPaint)
            i++
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.WaitingProgressBar)
        backgroundColor =
            array.getColor(R.styleable.WaitingProgressBar_progress_background, ContextCompat.getColor(context, R.color.nt_surface_38))
        progressColor = array.getColor(R.styleable.WaitingProgressBar_progress_color, ContextCompat.getColor(context, R.color.nt_surface_87))
        // Defaults apply when the attribute is absent: 4dp dots and 6 dots.
        pointSize = array.getDimension(R.styleable.WaitingProgressBar_point_size, CommonUtils.dpToPx(context, 4f))
        pointNum = array.getInteger(R.styleable.WaitingProgressBar_point_num, 6)
        period = array.getInteger(R.styleable.WaitingProgressBar_period, 300).toLong()
        array.recycle()
        progressPaint = Paint().apply { isAntiAlias = true }.apply { color = progressColor }
        backgroundPaint = Paint().apply { isAntiAlias = true }.apply { color = backgroundColor }
    }
}
