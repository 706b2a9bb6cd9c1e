package com.taltato.cardwidget.pedometer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.View

/**
 * The month page of the pedometer card: one mark a day, seven a row, coloured and shaped by
 * whether the day reached its goal (today apart). Shapes: 1 a filled circle, 2 a dot, any other
 * value a ring.
 */
class PedometerCalendarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var ratio = 1f
    private var currentDayColor = Color.WHITE
    private var goalReachedColor = Color.WHITE
    private var goalNotReachedColor = Color.GRAY
    private var weeklyDesColor = Color.WHITE
    private var currentDayShape = 3
    private var goalReachedShape = 1
    private var goalNotReachedShape = 2
    private var days: List<PedometerStepsInfo> = emptyList()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setFixRatio(ratio: Float) { this.ratio = ratio; invalidate() }
    fun setCurrentDayColor(color: Int) { currentDayColor = color; invalidate() }
    fun setGoalReachedColor(color: Int) { goalReachedColor = color; invalidate() }
    fun setGoalNotReachedColor(color: Int) { goalNotReachedColor = color; invalidate() }
    fun setWeeklyDesColor(color: Int) { weeklyDesColor = color; invalidate() }
    fun setCurrentDayShape(shape: Int) { currentDayShape = shape; invalidate() }
    fun setGoalReachedShape(shape: Int) { goalReachedShape = shape; invalidate() }
    fun setGoalNotReachedShape(shape: Int) { goalNotReachedShape = shape; invalidate() }

    fun onDataChanged(monthSteps: List<PedometerStepsInfo>) {
        days = monthSteps
        invalidate()
    }

    /** Where and how one day is drawn. */
    private fun shapeOf(index: Int, day: PedometerStepsInfo, cell: Float): Pair<Shape, Int> {
        val x = (index % 7 + 0.5f) * cell
        val y = (index / 7 + 0.5f) * cell
        val (color, shape) = when {
            DateUtils.isToday(day.timeMillis) -> currentDayColor to currentDayShape
            day.reachPercent >= 100 -> goalReachedColor to goalReachedShape
            else -> goalNotReachedColor to goalNotReachedShape
        }
        return (if (shape == 2) Dot(x, y, color) else CircleShape(x, y, color)) to shape
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cell = width / 7f
        val radius = cell * 0.3f * ratio.coerceAtMost(1f)
        days.forEachIndexed { index, day ->
            val (mark, shape) = shapeOf(index, day, cell)
            paint.color = mark.color
            when (shape) {
                1 -> { paint.style = Paint.Style.FILL; canvas.drawCircle(mark.pivotX, mark.pivotY, radius, paint) }
                2 -> { paint.style = Paint.Style.FILL; canvas.drawCircle(mark.pivotX, mark.pivotY, radius / 3, paint) }
                else -> {
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = radius / 4
                    canvas.drawCircle(mark.pivotX, mark.pivotY, radius, paint)
                }
            }
        }
    }
}
