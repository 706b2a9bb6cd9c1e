/*
 * Configures EQWaveformView for share rendering with fixed colour resources, no text and no
 * coordinate system, and with radii scaled to the device. The init block computes the density and
 * a height ratio once at construction, and getDp2Px combines both for every radius. showData loads
 * a curve and a point list and redraws. The class is open, so subclasses may override these hooks.
 */
package com.taltato.base.wiget

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.taltato.base.util.ext.checkIsSmallModel
import com.taltato.base.util.ext.getNavigationBarHeight
import com.taltato.ear.R

open class ShareWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    EQWaveformView(
        context, attrs
    ) {

    companion object {
        //圆形区域内半径
        const val IN_RADIUS = 1

        //圆形区域外半径
        const val OUT_RADIUS = 2

        const val HALF_FLOAT = 0.5f
    }

    /**
     * 缩放系数
     */
    var scale: Float

    /**
     * 相对于920的缩放比
     */
    var radio: Float

    init {
        val info = checkIsSmallModel(context)
        // computePxHeight is info.second minus the navigation bar height, divided by info.third
        // and truncated; scale and radio stay fixed after construction.
        val computePxHeight = ((info.second - getNavigationBarHeight(context)) / info.third).toInt()
        scale = context.resources.displayMetrics.density
        radio = computePxHeight * 1.0f / 920f
    }

    /**
     * Scales a dp value by both density and radio, rounding to nearest: radio 0.9, density 3 and
     * value 4 give 10.8+0.5, so 11 pixels.
     */
    private fun getDp2Px(value: Int): Int {
        return (radio * value * scale + HALF_FLOAT).toInt()
    }

    override fun gradientEndColor(): Int {
        return ContextCompat.getColor(context, R.color.nt_40FFFFFF)
    }

    override fun gradientStartColor(): Int {
        return ContextCompat.getColor(context, R.color.nt_0AFFFFFF)
    }

    override fun lineColor(): Int {
        return ContextCompat.getColor(context, R.color.nt_3306080A)
    }

    override fun normalPointColor(): Int {
        return ContextCompat.getColor(context, R.color.nt_CCF0F2F2)
    }

    override fun highlightPointColor(): Int {
        return ContextCompat.getColor(context, R.color.nt_CCF0F2F2)
    }

    override fun roundBackgroundColor(): Int {
        return ContextCompat.getColor(context, R.color.nt_CC1B1D1F)
    }

    override fun bordBackgroundColor(): Int {
        return ContextCompat.getColor(context, R.color.nt_3306080A)
    }

    override fun getTextHeight(): Int {
        return 0
    }

    override fun getInRadius(): Float {
        return getDp2Px(IN_RADIUS).toFloat()
    }

    override fun getOutRadius(): Float {
        return getDp2Px(OUT_RADIUS).toFloat()
    }

    /**
     * The same scaling as the two inner radii, applied to a base of 4.
     */
    override fun getRadius(): Float {
        return getDp2Px(4).toFloat()
    }

    override fun isNeedText(): Boolean {
        return false
    }
    override fun isNeedSystemCoordinate(): Boolean {
        return false
    }

    /**
     * Same sequence as ShareWaveSizeView.showSizeData without setViewHeight. The lists are cleared
     * and then refilled, index -1 selects no list position, and invalidate comes last.
     */
    fun showData(cureDatas: List<Pair<Float, Float>>, points: List<Pair<Float,Float>>) {
        setTopLinearGradient(null)
        setBottomLinearGradient(null)
        initCure()
        setNeedAnimal(false)
        getDataList().clear()
        getPointList().clear()
        getDataList().addAll(cureDatas)
        getPointList().addAll(points)
        setCurrentSelectPointIndex(-1)
        invalidate()
    }
}
