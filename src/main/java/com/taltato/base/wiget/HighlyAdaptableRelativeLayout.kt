/*
 * Adds the adaptive child rewrite to a RelativeLayout. generateLayoutParams gives each inflated
 * child params that hold a HighlyAttribute. Before every RelativeLayout measurement, onMeasure
 * refreshes the shared HighlyCalculate, hands it to each attribute and applies the fixed height,
 * width, margins and padding. Edit-mode previews skip the rewrite entirely, and setIgnoreMeasure
 * bypasses it at runtime.
 */
package com.taltato.base.wiget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.taltato.log.FileLog
import com.taltato.log.Logger
import java.util.Date

class HighlyAdaptableRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {
    /**
     * Built from the layout's own attributes. Every child's attribute receives this same object
     * during measurement.
     */
    private var highlyCalculate = HighlyCalculate(context, attrs)

    private var isNeed = true

    /**
     * This only redraws. Child sizes are recomputed on the next onMeasure, which calls
     * countRadio(true) itself.
     */
    fun updateView() {
        highlyCalculate.countRadio()
        invalidate()
    }

    fun setNeed(first: Boolean) {
        isNeed = first
    }

    private var isIgnoreMeasure = false

    fun setIgnoreMeasure(ignore: Boolean) {
        val logger: Logger = com.taltato.base.util.Logger
        val tag = logger.TAG
        val depth = logger.depth
        if (logger.isCanLogger(true)) {
            val msg = "setIgnoreMeasure $ignore"
            if (msg.isNotEmpty()) {
                val (tagSuffix, traceInfo) = logger.getTrace(depth)
                FileLog.print(4, logger.sdf.format(Date()), tag, "$msg $traceInfo")
                if (logger.isDebug) {
                    Log.i(tag + tagSuffix, "$msg $traceInfo")
                }
            }
        }
        // Takes effect on the next measure pass. Values that earlier passes wrote into children
        // stay in place.
        isIgnoreMeasure = ignore
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!isInEditMode) {
            if(isIgnoreMeasure){
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                return
            }
            highlyCalculate.countRadio(true)
            // Example: with four children where one uses foreign params and one has ignore set,
            // two are rewritten.
            for (index in 0 until childCount) {
                val child = getChildAt(index)
                val lp: ViewGroup.LayoutParams = child.layoutParams
                if (lp is HighlyLayoutParams) {
                    lp.apply {
                        if (!attribute.ignore) {
                            attribute.apply {
                                setHighlyCalculate(highlyCalculate)
                                setFixHeight(lp)
                                setFixWidth(lp)
                                setFixMarginTop(lp)
                                setFixMarginBottom(lp)
                                // Here margin width runs before the start, end, left and right
                                // margins are applied.
                                if (marginWidth) {
                                    setMarginWidth(child, lp)
                                }
                                setFixMarginStart(lp)
                                setFixMarginEnd(lp)
                                setFixMarginLeft(lp)
                                setFixMarginRight(lp)
                                setFixPadding(child)
                            }
                            // Setting the same params object again makes the child request a
                            // layout, so the parent measures with the changed values.
                            child.layoutParams = lp
                        }
                    }
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return if (isInEditMode) {
            super.generateLayoutParams(attrs)
        } else {
            HighlyLayoutParams(context, attrs)
        }
    }

    /**
     * Stores the HighlyAttribute parsed from each child's XML attributes so that onMeasure can use
     * it later.
     */
    inner class HighlyLayoutParams(c: Context, attrs: AttributeSet?) :
        LayoutParams(c, attrs) {
        val attribute = HighlyAttribute(c, attrs)
    }
}
