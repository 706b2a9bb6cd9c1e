/*
 * High-shelf biquad from sA, sqrt_sA, cos_w and alpha set by initPara; the numerator carries an
 * extra factor of sA, the denominator none.
 */
package com.taltato.earbase.equalizer.filter

class HighShelfFilter
    : BaseFilter(TYPE_HIGH_SHELF) {

    override fun calculate() {
        b0 = sA * (sA + 1 + ((sA - 1) * cos_w) + TWO * sqrt_sA * alpha)
        b1 = sA * -TWO * (sA - 1 + (sA + 1) * cos_w)
        b2 = sA * (sA + 1 + (sA - 1) * cos_w - TWO * sqrt_sA * alpha)
        a0 = sA + 1 - (sA - 1) * cos_w + TWO * sqrt_sA * alpha
        a1 = TWO * ((sA - 1) - ((sA + 1) * cos_w))
        a2 = sA + 1 - (sA - 1) * cos_w - TWO * sqrt_sA * alpha
    }

}
