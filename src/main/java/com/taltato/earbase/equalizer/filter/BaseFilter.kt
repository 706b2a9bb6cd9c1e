/*
 * Holds shared biquad state: initPara turns gain, fc, bw or q and fs into intermediates (w, sA,
 * sqrt_sA, sin_w, cos_w, alpha), then calls calculate, which each subclass overrides to fill
 * b0..a2 for getMatrixCoefficient to pack. createFilter maps a TYPE_ constant to its subclass.
 * Before initPara runs, the coefficients stay at b0 = a0 = 1 and the others 0.
 */
package com.taltato.earbase.equalizer.filter

import com.taltato.earbase.equalizer.algorithm.Complex
import com.taltato.earbase.equalizer.algorithm.MatrixCoefficient
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

open class BaseFilter(
    val type: Int
) {
    companion object {
        const val TYPE_PEAK = 0
        const val TYPE_LOW_SHELF = 1
        const val TYPE_HIGH_SHELF = 2
        const val TYPE_LOW_PASS = 3
        const val TYPE_HIGH_PASS = 4
        const val TYPE_BAND_PASS = 5
        const val TYPE_NOTCH = 6
        const val TYPE_ALL_PASS = 7

        const val TWO = 2.0
        const val TEN = 10.0
        const val FORTY = 40
        const val TEN_INT = 10

        fun createFilter(type: Int): BaseFilter =
            when (type) {
                TYPE_PEAK -> PeakFilter()
                TYPE_LOW_SHELF -> LowShelfFilter()
                TYPE_HIGH_SHELF -> HighShelfFilter()
                TYPE_LOW_PASS -> LowPassFilter()
                TYPE_HIGH_PASS -> HighPassFilter()
                TYPE_BAND_PASS -> BandPassFilter()
                TYPE_NOTCH -> NotchFilter()
                TYPE_ALL_PASS -> AllPassFilter()
                else -> {
                    // Unknown types get a plain BaseFilter, whose empty calculate keeps the
                    // default coefficients.
                    BaseFilter(-1)
                }
            }

    }

    var w: Double = 0.0
    private var q: Double = 0.0
    private var bypassStatus: Int = 0
    private var bqtype: Int = 0
    var sA: Double = 0.0
    var sqrt_sA: Double = 0.0
    var alpha: Double = 0.0
    var cos_w: Double = 0.0
    var sin_w: Double = 0.0
    var b0: Double = 1.0
    var b1: Double = 0.0
    var b2: Double = 0.0
    var a0: Double = 1.0
    var a1: Double = 0.0
    var a2: Double = 0.0

    open fun calculate() {

    }

    // Derives the biquad intermediates (w, A, alpha) and then recomputes the coefficients.
    fun initPara(
        gain: Int,
        fc: Int,
        bw: Int,
        _q: Double,
        bypass: Boolean,
        fs: Int
    ) {
        this.w = Complex.div(Complex.mul(Complex.mul(TWO, Math.PI), fc.toDouble()), fs)
        // A bw of 0 selects the caller's _q; any other bw derives q from fc and bw.
        this.q =
            if (bw == 0) {
                _q
            } else {
                Complex.div(fc.toDouble(), bw)
            }
        this.bypassStatus = if (bypass) 1 else 0
        this.bqtype = (if (bypass) 1 else 0) * TEN_INT + type
        // sA is 10 raised to Complex.div(gain, 40.0); sqrt_sA is taken from it, and every
        // intermediate is set before calculate reads them.
        this.sA = Complex.div(gain, 40.0).let { TEN.pow(it) }
        this.sqrt_sA = sqrt(sA)
        this.sin_w = sin(w)
        this.cos_w = cos(w)
        this.alpha = Complex.div(sin_w, Complex.mul(TWO, q))
        calculate()
    }

    /**
     * Packs the current coefficients, so the result reflects only the latest initPara call.
     */
    fun getMatrixCoefficient(): MatrixCoefficient =
        MatrixCoefficient(
            b0,
            b1,
            b2,
            a0,
            a1,
            a2
        )

}
