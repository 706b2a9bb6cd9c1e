package com.taltato.earbase.snowfall

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import java.util.Random

/**
 * File-level constant, visible only within RotateSnowFallView.kt.
 */
private const val NUMBER_20 = 20

/**
 * Snowflakes falling from the top of the view; each flake that reaches the bottom starts again
 * from the top. Once [NUMBER_20] flakes have landed, the callback is asked to hide the view.
 */
class RotateSnowFallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    interface SnowFlakeCallback {
        fun needGone(number: Int)
    }

    private class Flake(var x: Float, var y: Float, val speed: Float, val radius: Float)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }
    private val random = Random()
    private val flakes = ArrayList<Flake>()
    private var callback: SnowFlakeCallback? = null
    private var landed = 0

    fun setSnowFlakeCallBack(callback: SnowFlakeCallback?) {
        this.callback = callback
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        flakes.clear()
        repeat(NUMBER_20) { flakes.add(newFlake(w, random.nextFloat() * h)) }
    }

    private fun newFlake(width: Int, y: Float) =
        Flake(random.nextFloat() * width, y, 2f + random.nextFloat() * 6f, 2f + random.nextFloat() * 4f)

    /** Moves every flake one step down; returns how many have landed so far. */
    fun step(): Int {
        for (i in flakes.indices) {
            val flake = flakes[i]
            flake.y += flake.speed
            if (flake.y > height) {
                landed++
                flakes[i] = newFlake(width, 0f)
            }
        }
        if (landed >= NUMBER_20) callback?.needGone(landed)
        return landed
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        flakes.forEach { canvas.drawCircle(it.x, it.y, it.radius, paint) }
        if (visibility == VISIBLE) {
            step()
            postInvalidateOnAnimation()
        }
    }
}
