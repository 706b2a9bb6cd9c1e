/*
 * Turns a list of EQ bands into chart points. Each band becomes one filter's coefficients, and the
 * curve is their summed dB response at log-spaced frequencies and at each band centre.
 */
package com.taltato.earbase.equalizer.algorithm

import android.graphics.PointF
import com.taltato.earbase.equalizer.filter.BaseFilter
import kotlin.math.PI
import kotlin.math.log10
import kotlin.math.pow

/**
 * Frequency response of an EQ curve: the sum in dB of its bands' biquad filters, sampled on a
 * log scale from 20 Hz to 20 kHz, for the EQ chart and the share picture.
 */
object EQAlgorithm {

    const val SAMPLE_RATE = 48000
    const val MIN_FREQ = 20.0
    const val MAX_FREQ = 20000.0
    const val POINT_COUNT = 200

    /** totalPoints: (frequency Hz, gain dB) along the curve; keyPoints: the curve at each band centre. */
    class Coordinate(val totalPoints: ArrayList<PointF>, val keyPoints: ArrayList<PointF>)

    fun getCoordinate(parameter: List<EQParameter>, pointCount: Int = POINT_COUNT): Coordinate {
        /**
         * Coefficients are made once per band and reused for every sampled frequency.
         */
        val coefficients = parameter.map {
            BaseFilter.createFilter(it.type).apply {
                initPara(it.gain, it.fc, 0, it.q.toDouble(), false, SAMPLE_RATE)
            }.getMatrixCoefficient()
        }
        val totalPoints = ArrayList<PointF>(pointCount)
        val ratio = MAX_FREQ / MIN_FREQ
        for (i in 0 until pointCount) {
            // Each step multiplies the frequency by 1000^(1/(pointCount-1)); with 200 points that
            // is about 1.035, running from 20 Hz at i = 0 to 20000 Hz at i = 199.
            val freq = MIN_FREQ * ratio.pow(i.toDouble() / (pointCount - 1))
            totalPoints.add(PointF(freq.toFloat(), gainAt(coefficients, freq).toFloat()))
        }
        val keyPoints = ArrayList<PointF>(parameter.size)
        parameter.forEach {
            keyPoints.add(PointF(it.fc.toFloat(), gainAt(coefficients, it.fc.toDouble()).toFloat()))
        }
        return Coordinate(totalPoints, keyPoints)
    }

    /** Gain in dB of all sections at [freq] Hz. */
    fun gainAt(coefficients: List<MatrixCoefficient>, freq: Double): Double {
        val w = 2 * PI * freq / SAMPLE_RATE
        // Cascaded sections multiply, so their dB gains add, and an empty list gives 0 dB; at 1000
        // Hz, w = 2π·1000/48000 ≈ 0.131 rad per sample.
        return coefficients.sumOf { 20 * log10(it.response(w).abs()) }
    }
}
