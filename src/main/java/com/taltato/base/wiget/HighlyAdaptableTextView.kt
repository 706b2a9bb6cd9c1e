package com.taltato.base.wiget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatTextView
import com.taltato.base.util.Logger
import com.taltato.log.FileLog
import java.util.Date

/**
 * TextView whose measured size comes from HighlyAttribute rather than from its text; the text is
 * never measured here.
 */
class HighlyAdaptableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var highlyCalculate = HighlyCalculate(context, attrs)
    private var highlyAttribute = HighlyAttribute(context, attrs)

    fun updateView() {
        highlyCalculate.countRadio()
        invalidate()
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        highlyCalculate.countRadio(true)
        highlyAttribute.setHighlyCalculate(highlyCalculate)

        // Null is passed because there are no layout params to write into; the return values are
        // used as sizes instead.
        var dh: Int = highlyAttribute.setFixHeight(null)
        var dw: Int = highlyAttribute.setFixWidth(null)

        // Zero means no fixed width, so the size falls back to the spec. For example, EXACTLY 300
        // gives 300, and AT_MOST gives the horizontal padding, capped at the limit.
        if (dw == 0) {
            dw = AppCompatTextView.resolveSizeAndState(paddingLeft + paddingRight, widthMeasureSpec, 0)
        } else {
            dw += paddingLeft + paddingRight
        }
        if (dh == 0) {
            dh = AppCompatTextView.resolveSizeAndState(paddingTop + paddingBottom, heightMeasureSpec, 0)
        } else {
            dh += paddingTop + paddingBottom
        }
        // Padding is added only to a fixed size. For example, a fixed width of 100 with 8 px of
        // padding on each side measures as 116.
        val logger: com.taltato.log.Logger = Logger
        val tag = logger.TAG
        val depth = logger.depth
        if (logger.isCanLogger(true)) {
            val msg = "HighlyAdaptableTextView dw :$dw ,dh:$dh"
            if (msg.isNotEmpty()) {
                val (tagSuffix, traceInfo) = logger.getTrace(depth)
                FileLog.print(4, logger.sdf.format(Date()), tag, "$msg $traceInfo")
                if (logger.isDebug) {
                    Log.i(tag + tagSuffix, "$msg $traceInfo")
                }
            }
        }
        // super.onMeasure is never called, so the text layout gets no measure pass from this
        // method.
        setMeasuredDimension(dw, dh)
    }


}
