/*
 * A text view whose height comes from the navigation bar, not from its text or the height spec.
 * The constructor reads extraHeight and computes barHeight. onMeasure recomputes barHeight on
 * every pass and pairs it with a width taken only from the width spec.
 */
package com.taltato.base.wiget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.taltato.base.util.Logger
import com.taltato.base.util.ext.checkIsSmallModel
import com.taltato.base.util.ext.dp2px
import com.taltato.base.util.ext.getNavigationBarHeight
import com.taltato.ear.R
import com.taltato.log.FileLog
import java.util.Date

class HighlyNavigationView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    private var extraHeight = 0
    private var barHeight = 0

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.HighlyNavigationView)
        extraHeight =
            attributes.getInt(R.styleable.HighlyNavigationView_extraHeight, 0)
        attributes.recycle()
        caculateHeight(context)
    }

    private fun caculateHeight(context: Context) {
        val (isBoolean, _, _) = context.checkIsSmallModel()
        // When the triple's first element is true, the height is a fixed 26dp and extraHeight is
        // ignored.
        if (isBoolean) {
            barHeight = context.dp2px(26f)
            return
        }
        val navHeight = context.getNavigationBarHeight()
        // extraHeight is read as an integer but converted as dp. It is added to the navigation
        // height, which falls back to 26dp when it is 0. For example, navHeight 0 and extraHeight
        // 10 give dp2px(26) + dp2px(10).
        val extra = if (extraHeight == 0) 0 else context.dp2px(
            extraHeight.toFloat()
        )
        barHeight = (if (navHeight == 0) context.dp2px(26f) else navHeight) + extra

    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        caculateHeight(context)
        val dw = barHeight
        // With a desired size of 0, the width equals the spec size only under EXACTLY and is 0
        // under AT_MOST or UNSPECIFIED. Here dh holds the width and dw holds the height, and the
        // width is passed first to setMeasuredDimension.
        val dh = View.resolveSizeAndState(0, widthMeasureSpec, 0)
        logi("HighlyNavigationView dw :$dh ,dh:$dw")
        setMeasuredDimension(dh, dw)
    }

    // Inlined so that the logger's stack trace points at the caller
    private inline fun logi(msg: String) {
        val logger: com.taltato.log.Logger = Logger
        val tag = logger.TAG
        val depth = logger.depth
        if (logger.isCanLogger(true)) {
            if (msg.isNotEmpty()) {
                val (className, trace) = logger.getTrace(depth)
                FileLog.print(4, logger.sdf.format(Date()), tag, "$msg $trace")
                if (logger.isDebug) {
                    Log.i(tag + className, "$msg $trace")
                }
            }
        }
    }
}
