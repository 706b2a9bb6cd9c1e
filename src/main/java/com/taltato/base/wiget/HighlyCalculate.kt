/*
 * Scales layouts drawn against a fixed design height of 920. The constructor reads compat_nav and
 * compat_size, optionally gets the navigation bar height, then calls countRadio once. getDp2Px
 * then multiplies defaultScale, radio and scale. Later calls to countRadio(true) do nothing once
 * either value is non-zero.
 */
package com.taltato.base.wiget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import com.taltato.base.util.ext.checkIsSmallModel
import com.taltato.base.util.ext.getNavigationBarHeight
import com.taltato.ear.R
import com.taltato.log.FileLog
import com.taltato.log.Logger
import java.util.Date

class HighlyCalculate(
    val context: Context, val attrs: AttributeSet? = null
) {

    companion object {
        const val HALF_FLOAT = 0.5f
    }

    /**
     * 当前设备的density (dpi/160)
     */
    var scale = 0f

    /**
     * 设计图高度，尺寸写死
     */
    private var designHeight = 920f

    /**
     * 设计图的密度，当前的密度
     */
    private var defaultScale: Float = 1f
    private var compat_nav = false
    private var specifySize = 0

    var radio = 0f
    private var nav_status_height = 0

    /**
     * 正确的radio 乘以 scale 最后转化为px
     */
    fun getDp2Px(number: Int): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel. With compat_size 460, radio is
        // 460/920 = 0.5 and scale is 1, so getDp2Px(10) gives 5.5, which becomes 5. With density 3
        // and the same radio, it gives 15.5, which becomes 15.
        return (getRealScale() * number * scale + HALF_FLOAT).toInt()
    }

    /**
     * 计算正确的缩放比例：默认缩放乘以 radio
     */
    fun getRealScale(): Float {
        return defaultScale * radio
    }

    /**
     * 在onMeasure中调用时，若已计算过则不再更新radio值
     */
    fun countRadio(isOnMeasure: Boolean = false) {
        /**
         * 是否可以不用更新
         */
        if (isOnMeasure && (scale != 0f || radio != 0f)) {
            return
        }
        // A non-zero compat_size replaces the measured height and forces scale to 1, so the
        // density plays no part in getDp2Px.
        if (specifySize != 0) {
            this.scale = 1f
            this.radio = specifySize / designHeight
        } else {
            val smallModel = context.checkIsSmallModel()
            // Takes the triple's second element, subtracts nav_status_height (0 unless compat_nav
            // is set) and divides by the third element. toInt then truncates the result.
            val bodyHeight = ((smallModel.second - nav_status_height) / smallModel.third).toInt()

            this.scale = context.resources.displayMetrics.density
            logi("Highly_Size  countRadio density:" + context.resources.displayMetrics.density)
            this.radio = 1f * bodyHeight / (designHeight)
        }
        logi("highly adapter radio:$radio,scale:$scale")
    }

    /**
     * This block must stay below the property declarations because initializers run in order. If
     * it ran earlier, countRadio would divide by an unset designHeight, and later initializers
     * would reset specifySize.
     */
    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.HighlyAdaptableConstraintLayout)
        compat_nav = a.getBoolean(R.styleable.HighlyAdaptableConstraintLayout_compat_nav, false)
        specifySize = a.getInteger(R.styleable.HighlyAdaptableConstraintLayout_compat_size, 0)
        a.recycle()

        if (compat_nav) {
            nav_status_height = context.getNavigationBarHeight()
            logi("nav_status_height $nav_status_height")
        }
        countRadio()

    }

    // Inlined so that the logger's stack trace points at the caller
    private inline fun logi(msg: String) {
        val logger: Logger = com.taltato.base.util.Logger
        val tag = logger.TAG
        val depth = logger.depth
        if (logger.isCanLogger(true)) {
            if (msg.isNotEmpty()) {
                val (className, trace) = logger.getTrace(depth)
                FileLog.print(3, logger.sdf.format(Date()), tag, "$msg $trace")
                if (logger.isDebug) {
                    Log.i(tag + className, "$msg $trace")
                }
            }
        }
    }
}
