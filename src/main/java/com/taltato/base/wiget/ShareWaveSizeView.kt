/*
 * Configures EQWaveformView for a fixed-size share rendering: fixed colour resources, no text, no
 * coordinate system, and radii of 3.5, 4.5 and 9 used without density scaling. showSizeData loads
 * a curve and a point list in one pass and requests a redraw.
 */
package com.taltato.base.wiget

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.taltato.ear.R

class ShareWaveSizeView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : EQWaveformView(context, attrs) {

    companion object{
        //圆形区域内半径
        const val IN_RADIUS = 3.5f

        //圆形区域外半径
        const val OUT_RADIUS = 4.5f
    }

    override fun gradientEndColor(): Int {
        return ContextCompat.getColor(context,R.color.nt_40FFFFFF)
    }

    override fun gradientStartColor(): Int {
        return ContextCompat.getColor(context,R.color.nt_0AFFFFFF)
    }

    override fun lineColor(): Int {
        return ContextCompat.getColor(context,R.color.nt_3306080A)
    }

    override fun normalPointColor(): Int {
        return ContextCompat.getColor(context,R.color.nt_CCF0F2F2)
    }

    override fun highlightPointColor(): Int {
        return ContextCompat.getColor(context,R.color.nt_CCF0F2F2)
    }

    override fun roundBackgroundColor(): Int {
        return ContextCompat.getColor(context,R.color.nt_CC1B1D1F)
    }

    override fun bordBackgroundColor(): Int {
        return ContextCompat.getColor(context,R.color.nt_3306080A)
    }

    override fun getTextHeight(): Int {
        return 0
    }

    /**
     * Radii here are returned as raw numbers, unlike ShareWaveView, which scales them by density
     * and screen height.
     */
    override fun getInRadius(): Float {
        return IN_RADIUS
    }

    override fun getOutRadius(): Float {
        return OUT_RADIUS
    }

    override fun getRadius(): Float {
        return 9F
    }

    override fun isNeedText(): Boolean {
        return false
    }
    override fun isNeedSystemCoordinate(): Boolean {
        return false
    }

    /**
     * Clears both gradients and fixes the height at 176 before initCure, and turns animation off.
     * It then clears the data and point lists before filling them, so they are replaced, not
     * appended to. Selected index -1 lies outside every list position, and invalidate comes last
     * so the next draw sees all of these settings.
     */
    fun showSizeData(cureDatas: List<Pair<Float, Float>>, points: List<Pair<Float,Float>>) {
        setTopLinearGradient(null)
        setBottomLinearGradient(null)
        setViewHeight(176F)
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
