/*
 * Paints a rounded bar filled with a multi-color linear gradient, by default a hue sweep that
 * starts and ends on red. updateShader rebuilds the gradient shader from the current size and
 * padding. It runs on every size change and whenever setColorArray replaces the colors. onDraw
 * only draws the rounded rectangle using that shader.
 */
package com.taltato.smart.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

class ColorBarPaletteView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var gradientColors: IntArray = DEFAULT_COLORS

    fun updateShader() {
        val w = width.toFloat() - paddingLeft - paddingRight
        val h = height.toFloat() - paddingTop - paddingBottom
        // With null positions the colors are spread evenly along the line from the canvas origin
        // to the point (content width, content height), and CLAMP repeats the end colors beyond
        // that line. LinearGradient needs at least two colors.
        paint.shader = LinearGradient(
            0F, 0F,
            w, h, gradientColors, null, Shader.TileMode.CLAMP
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val right = (width - paddingRight).toFloat()
        val bottom = (height - paddingBottom).toFloat()
        // Using half of the bottom edge as the corner radius gives semicircular ends when top
        // padding is zero; for example, a height of 20 gives a radius of 10.
        val radius = bottom / 2
        canvas?.drawRoundRect(
            paddingLeft.toFloat(), paddingTop.toFloat(), right, bottom, radius, radius, paint
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateShader()
    }

    fun setColorArray(colors: IntArray) {
        gradientColors = colors
        updateShader()
        postInvalidate()
    }

    companion object {
        private val DEFAULT_COLORS = intArrayOf(
            Color.RED,
            Color.YELLOW,
            Color.GREEN,
            Color.CYAN,
            Color.BLUE,
            Color.MAGENTA,
            Color.RED
        )
    }
}
