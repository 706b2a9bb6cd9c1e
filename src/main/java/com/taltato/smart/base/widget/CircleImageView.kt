/*
 * Clips the image view's drawing to a circle centred in the view, whose diameter is the view's
 * shorter side.
 */
package com.taltato.smart.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.min

/** An image view that shows its image clipped to the largest circle that fits its bounds. */
open class CircleImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val circle = Path()

    override fun onDraw(canvas: Canvas) {
        // The path is rebuilt on every draw so it follows size changes. For example, a 200 by 100
        // view gets a circle of radius 50 at (100, 50).
        circle.reset()
        circle.addCircle(width / 2f, height / 2f, min(width, height) / 2f, Path.Direction.CW)
        // save and restore limit the clip to this view's own drawing, so the canvas is not left
        // clipped for whatever draws after it.
        canvas.save()
        canvas.clipPath(circle)
        super.onDraw(canvas)
        canvas.restore()
    }
}
