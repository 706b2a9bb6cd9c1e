/*
 * Row of dots that fill in one after another as a waiting indicator, with colors, dot size, dot
 * count and period read from the WaitingProgressBar styleable and falling back to built-in
 * defaults. start() runs a single-thread scheduler that advances a counter each period and asks
 * for a redraw. onDraw fills the first counter dots and paints the rest in the background color.
 * Detaching stops the scheduler and remembers whether to restart it on the next attach.
 */
package com.taltato.base.wiget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.taltato.base.util.ext.dip
import com.taltato.ear.R

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class WaitingProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        private const val POINT_NUM = 7
        private const val POINT_SIZE = 4F
        /**
         * Default interval in milliseconds between filling steps.
         */
        private const val PERIOD = 300
        private const val AUTO_CLOSE = 5L
    }

    private val progressBackground: Int
    private val progressColor: Int
    private val pointSize: Float
    private val pointNum: Int
    private val period: Long

    private var current = 0
    private var executors: ScheduledExecutorService? = null
    /**
     * Set only by onDetachedFromWindow when the bar was running, so that onAttachedToWindow
     * restarts it; stop() clears it.
     */
    private var resumeOnAttach = false

    private val progressPaint: Paint

    private val backgroundPaint: Paint

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.WaitingProgressBar)
        progressBackground = array.getColor(
            R.styleable.WaitingProgressBar_progress_background,
            ContextCompat.getColor(context, R.color.nt_4D06080A_4DF0F2F2)
        )
        progressColor = array.getColor(
            R.styleable.WaitingProgressBar_progress_color,
            ContextCompat.getColor(context, R.color.nt_CCF0F2F2_4D06080A)
        )
        pointSize = array.getDimension(
            R.styleable.WaitingProgressBar_point_size,
            dip(context, POINT_SIZE).toFloat()
        )
        pointNum = array.getInteger(R.styleable.WaitingProgressBar_point_num, POINT_NUM)
        period = array.getInteger(R.styleable.WaitingProgressBar_period, PERIOD).toLong()
        array.recycle()
        progressPaint = Paint().apply {
            isAntiAlias = true
            color = progressColor
        }
        backgroundPaint = Paint().apply {
            isAntiAlias = true
            color = progressBackground
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (pointSize > 0f) {
            val cy = (height / 2f)
            val r = pointSize / 2
            // Dots sit edge to edge across the full width: with width 100 and 7 dots of size 4,
            // spacing is (100 - 28) / 6 = 12 and step is 16, giving centers at 2, 18 ... 98.
            val spacing = (width.toFloat() - pointNum * pointSize) / (pointNum - 1)
            val step = pointSize + spacing
            for (i in 0 until pointNum) {
                val x = r + (step * i)
                if (i < current) {
                    canvas.drawCircle(x, cy, r, progressPaint)
                } else {
                    canvas.drawCircle(x, cy, r, backgroundPaint)
                }
            }
        }
    }

    fun start() {
        // Shuts down any earlier scheduler so that two schedulers never advance the same counter.
        if (executors != null) {
            stop()
        }
        current = 0
        executors = Executors.newSingleThreadScheduledExecutor()
        executors?.scheduleAtFixedRate({
            // Cycles through 0..pointNum, so 7 dots give 8 states from none filled to all filled;
            // postInvalidate is used because this runs off the UI thread.
            current = (current + 1) % (pointNum + 1)
            postInvalidate()
        }, 0, period, TimeUnit.MILLISECONDS)
    }

    fun stop() {
        executors?.shutdown()
        executors = null
        resumeOnAttach = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (resumeOnAttach) {
            start()
        }
    }

    override fun onDetachedFromWindow() {
        // Captured before stop(), which clears resumeOnAttach, so the flag is only set afterwards.
        val running = executors != null
        stop()
        resumeOnAttach = running
        super.onDetachedFromWindow()
    }
}
