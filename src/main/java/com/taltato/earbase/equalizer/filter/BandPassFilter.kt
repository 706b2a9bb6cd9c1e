/*
 * Band-pass biquad with numerator alpha, 0, -alpha over denominator 1+alpha, -2cos_w, 1-alpha.
 */
package com.taltato.earbase.equalizer.filter

class BandPassFilter
    : BaseFilter(TYPE_BAND_PASS) {

    override fun calculate() {
        b0 = alpha
        b1 = 0.0
        b2 = (-alpha)
        a0 = 1 + alpha
        a1 = -2.0 * cos_w
        a2 = 1 - alpha
    }

}
