/*
 * Clips a RelativeLayout and its contents to a rounded rectangle covering the whole view. The
 * radius is set once from the layoutCornerRadius attribute and can be changed through
 * setCornersRadius. Both draw and onDraw save their canvas into roundCanvas and then call
 * clipRoundPath, which clips only that saved canvas, so the assignment has to come before the
 * call.
 */
package com.taltato.cardwidget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.RelativeLayout

import com.taltato.cardui.utils.ResourcesHelper

class RoundCornersRelativeLayout @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * While null, no clip is applied and the layout draws with ordinary corners.
     */
    private var roundRadius: Float? = null

    init {
        // Without this, a ViewGroup would not call onDraw, and the clip there would be skipped.
        setWillNotDraw(false)

        ResourcesHelper
            .mapAttrs(
                attrs,
                mapOf(
                    ResourcesHelper.getAttrId(context, "layoutCornerRadius") to R.attr.layoutCornerRadius,
                )
            )
            .forEach {
                when (it.key) {
                    // A missing value falls back to the -1f passed to getFloat.
                    R.attr.layoutCornerRadius ->
                        roundRadius =
                            ResourcesHelper.getFloat(context, this.attrs, it.value, -1f)
                }
            }
    }

    private var roundCanvas: Canvas? = null

    // The background is drawn inside draw before onDraw runs, so the clip is also applied here.
    override fun draw(canvas: Canvas) {
        roundCanvas = canvas
        clipRoundPath(roundRadius)
        super.draw(canvas)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        roundCanvas = canvas
        // A repeated clip with the same path intersects with the earlier one and leaves the
        // visible area as it was.
        clipRoundPath(roundRadius)
    }

    fun setCornersRadius(radius: Float) {
        // A negative radius returns early without a redraw; 0f passes and yields sharp corners.
        if (radius < 0f) {
            return
        }
        roundRadius = radius
        // Triggers a redraw that picks up the new radius.
        invalidate()
    }

    /**
     * True only if both radius and roundCanvas are set; the result is not used by the callers
     * shown.
     */
    private fun clipRoundPath(radius: Float?): Boolean {
        radius?.let { r ->
            roundCanvas?.let {
                // Uses the width and height at draw time, so a 300x120 view with r = 24 is clipped
                // to 0,0,300,120 with 24-unit rounded corners.
                it.clipPath(Path().apply {
                    this.addRoundRect(
                        RectF(
                            0f, 0f,
                            width.toFloat(), height.toFloat()
                        ), r, r, Path.Direction.CW
                    )
                })
                return true
            }
        }
        return false
    }
}
