/*
 * Shows progress as a ring of dots, with an optional percentage label or result icon centered
 * inside a LinearLayout. The constructor reads the styled attributes and computes the initial
 * filled fraction. It then creates the two paints and both child views and turns on drawing for
 * this layout. setProgress clamps the value, updates the fraction and the label, and returns the
 * view to the dot ring. setComplete switches to a solid colored disc and swaps the label for a
 * success or failure icon. onDraw reads state and progressFraction on every pass, so both setters
 * end with invalidate().
 */
package com.taltato.smart.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.taltato.smart.base.R

import java.text.DecimalFormat

import kotlin.math.cos
import kotlin.math.min
import kotlin.math.round
import kotlin.math.sin
import common.app.base.util.CommonUtils

class CircleProgressBar : LinearLayout {

    constructor(context: Context) : this(
        context, null, 0
    )

    constructor(
        context: Context, attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar)

        currentProgress = typedArray.getInt(
            R.styleable.CircleProgressBar_current_progress,
            0
        )
        progressMax = typedArray.getInt(
            R.styleable.CircleProgressBar_progress_max,
            100
        )
        backgroundColor = typedArray.getColor(
            R.styleable.CircleProgressBar_progress_background,
            ContextCompat.getColor(context, R.color.nt_surface_38)
        )
        progressColor = typedArray.getColor(
            R.styleable.CircleProgressBar_progress_color,
            ContextCompat.getColor(context, R.color.nt_surface_87)
        )
        completeColor = typedArray.getColor(
            R.styleable.CircleProgressBar_complete_color,
            ContextCompat.getColor(context, R.color.nt_green_500)
        )
        failureColor = typedArray.getColor(
            R.styleable.CircleProgressBar_failure_color,
            ContextCompat.getColor(context, R.color.nt_red_700)
        )
        completeIcon = typedArray.getResourceId(
            R.styleable.CircleProgressBar_complete_icon,
            R.drawable.ic_update_success
        )
        failureIcon = typedArray.getResourceId(
            R.styleable.CircleProgressBar_failure_icon, R.drawable.ic_update_failure
        )
        pointSize = typedArray.getDimension(
            R.styleable.CircleProgressBar_point_size, CommonUtils.dpToPx(context, 6F)
        )
        pointNum = typedArray.getInteger(R.styleable.CircleProgressBar_point_num, 42)
        showProgress = typedArray.getBoolean(R.styleable.CircleProgressBar_showProgress, true)
        typedArray.recycle()
        // For example, current_progress 30 with progress_max 100 gives 0.3, shown as "30%".
        progressFraction = currentProgress.toFloat() / progressMax
        progressPaint = Paint().apply {
            isAntiAlias = true
            color = progressColor
        }
        backgroundPaint = Paint().apply {
            isAntiAlias = true
            color = backgroundColor
        }
        percentText = TextView(context).apply {
            // The "0%" pattern multiplies by 100 and shows no decimals, so 0.456 is shown as
            // "46%".
            text = DecimalFormat("0%").format(progressFraction)
            visibility = if (showProgress) View.VISIBLE else View.GONE
        }
        statusIcon = ImageView(context).apply {
            visibility = View.GONE
        }
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        addView(percentText, layoutParams)
        addView(statusIcon, layoutParams)
        gravity = Gravity.CENTER
        // A LinearLayout normally skips onDraw, and without this call neither the dots nor the
        // disc would ever be painted.
        setWillNotDraw(false)
    }

    /**
     * Assigning state directly only changes what onDraw paints on the next invalidate. Label and
     * icon visibility are changed only by setProgress and setComplete.
     */
    var state: Int = STATE_PROGRESS
    var currentProgress: Int
    var progressMax: Int
    val backgroundColor: Int
    val progressColor: Int
    val completeColor: Int
    val failureColor: Int
    val completeIcon: Int
    val failureIcon: Int
    val pointSize: Float
    val pointNum: Int
    val showProgress: Boolean
    private var progressFraction = 0F
    private val progressPaint: Paint
    private val backgroundPaint: Paint

    private val percentText: TextView

    private val statusIcon: ImageView

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width.toFloat() / 2
        val cy = height.toFloat() / 2
        val ps = pointSize / 2
        // Insetting the radius by half a dot keeps every dot inside the view. For example, a
        // 100x80 view with 6 px dots has its center at (50, 40) and a radius of 37.
        val radius = min(cx, cy) - ps
        when (state) {
            STATE_COMPLETE -> {
                // progressPaint is shared by all three states, so each branch sets its color
                // before drawing with it.
                progressPaint.setColor(completeColor)
                canvas?.drawCircle(cx, cy, min(cx, cy), progressPaint)
            }
            STATE_FAILURE -> {
                progressPaint.setColor(failureColor)
                canvas?.drawCircle(cx, cy, min(cx, cy), progressPaint)
            }
            STATE_PROGRESS -> {
                progressPaint.setColor(progressColor)
                // With a fraction of 0.5 and 42 points this is 21.0, so dots 0 through 21 are
                // filled. A fraction of 0 fills none, and 1.0 fills all 42.
                val pointIndex = progressFraction * pointNum
                // Points are placed on a circle, starting at the top
                for (i in 0 until pointNum) {
                    val startOffset = 270F
                    // Angles start at 270 degrees, and since y points down on the canvas the dots
                    // advance clockwise; 42 points sit about 8.57 degrees apart.
                    val offset: Float = startOffset + (360F / pointNum) * i
                    val angle: Double = (offset % 360F) * 2 * Math.PI / 360
                    // Dot centers are rounded to whole pixels before drawing.
                    val pointX = round((radius * cos(angle) + cx))
                    val pointY = round((radius * sin(angle) + cy))
                    val pointArray = floatArrayOf(pointX.toFloat(), pointY.toFloat())
                    if (i <= pointIndex && pointIndex != 0F) {
                        canvas?.drawCircle(pointArray[0], pointArray[1], ps, progressPaint)
                    } else {
                        canvas?.drawCircle(pointArray[0], pointArray[1], ps, backgroundPaint)
                    }
                }
            }
        }
    }

    fun setComplete(status: Boolean) {
        state = if (status) {
            STATE_COMPLETE
        } else {
            STATE_FAILURE
        }
        // The percentage label is always hidden here. The icon appears only when showProgress is
        // true, so when it is false only the colored disc is visible.
        percentText.visibility = View.GONE
        if (showProgress) {
            statusIcon.visibility = View.VISIBLE
            statusIcon.setImageResource(if (status) completeIcon else failureIcon)
        }
        invalidate()
    }

    fun setProgress(progress: Int) {
        // Leaving the complete or failure state brings back the label and hides the icon, but only
        // when showProgress allows the label at all.
        if (state != STATE_PROGRESS && showProgress) {
            percentText.visibility = View.VISIBLE
            statusIcon.visibility = View.GONE
        }
        state = STATE_PROGRESS
        // Clamped to the range 0..progressMax. With max 100, a call with 150 stores 100 and shows
        // "100%", and a call with -5 stores 0.
        currentProgress = when {
            progress < 0 -> 0
            progress > progressMax -> progressMax
            else -> progress
        }
        progressFraction = currentProgress.toFloat() / progressMax
        percentText.text = DecimalFormat("0%").format(progressFraction)
        invalidate()
    }

    companion object {
        const val STATE_PROGRESS = 0
        private const val STATE_COMPLETE = 1
        private const val STATE_FAILURE = 2
    }
}
