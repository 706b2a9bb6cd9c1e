package com.taltato.base.wiget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * A RelativeLayout with the rounded, stroked, pressable background that [RoundViewDelegate] builds from the
 * rv_* attributes.
 */
open class RoundRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    val delegate: RoundViewDelegate = RoundViewDelegate(this, context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (delegate.isWidthHeightEqual() && width > 0 && height > 0) {
            val max = maxOf(width, height)
            val spec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY)
            super.onMeasure(spec, spec)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (delegate.isRadiusHalfHeight()) {
            delegate.setCornerRadius(pxToDp(height / 2))
        } else {
            delegate.setBgSelector()
        }
    }

    /** The background colour, kept with the rounded shape. */
    override fun setBackgroundColor(color: Int) {
        delegate.setBackgroundColor(color)
    }

    private fun pxToDp(px: Int): Int = (px / resources.displayMetrics.density + 0.5f).toInt()
}
