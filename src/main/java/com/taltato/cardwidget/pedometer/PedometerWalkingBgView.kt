package com.taltato.cardwidget.pedometer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The track behind the walking figure: the walked share (progress, 0..100) as a bar in the left
 * colour, the rest as dots in the right colour; mirrored for right-to-left layouts.
 */
class PedometerWalkingBgView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var humanWidth = 0
    private var leftColor = Color.WHITE
    private var rightColor = Color.WHITE
    private var rtl = false
    private var progress = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun init(humanWidth: Int, leftCircleColor: Int, rightDotColor: Int) {
        this.humanWidth = humanWidth
        leftColor = leftCircleColor
        rightColor = rightDotColor
        invalidate()
    }

    fun refreshRtl(isRtl: Boolean) {
        rtl = isRtl
        invalidate()
    }

    fun setProgress(progress: Int) {
        this.progress = progress.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = height / 2f
        val track = width - humanWidth.toFloat()
        val walked = humanWidth / 2f + track * progress / 100f
        fun x(at: Float) = if (rtl) width - at else at
        paint.color = leftColor
        paint.strokeWidth = height.toFloat()
        paint.strokeCap = Paint.Cap.ROUND
        canvas.drawLine(x(radius), radius, x(walked), radius, paint)
        paint.color = rightColor
        var at = walked + radius * 3
        while (at < width - radius) {
            canvas.drawCircle(x(at), radius, radius / 2, paint)
            at += radius * 3
        }
    }
}
