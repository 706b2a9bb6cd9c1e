/*
 * Low-shelf biquad from sA, sqrt_sA, cos_w and alpha left by initPara, so initPara must run first;
 * b1 and b2 carry a factor of sA, and b0 combines sA through Complex.mul.
 */
package com.taltato.earbase.equalizer.filter

import com.taltato.earbase.equalizer.algorithm.Complex

class LowShelfFilter
    : BaseFilter(TYPE_LOW_SHELF) {

    override fun calculate() {
        b0 = Complex.mul(sA, sA + 1 - ((sA - 1) * cos_w) + TWO * sqrt_sA * alpha)
        b1 = sA * TWO * (sA - 1 - (sA + 1) * cos_w)
        b2 = sA * (sA + 1 - (sA - 1) * cos_w - TWO * sqrt_sA * alpha)

        a0 = sA + 1 + (sA - 1) * cos_w + TWO * sqrt_sA * alpha
        a1 = -TWO * ((sA - 1) + ((sA + 1) * cos_w))
        a2 = sA + 1 + (sA - 1) * cos_w - TWO * sqrt_sA * alpha
    }

}
