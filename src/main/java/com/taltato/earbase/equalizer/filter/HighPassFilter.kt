/*
 * High-pass biquad; b0 and b2 equal (1 + cos_w)/2 and b1 is -2 times that.
 */
package com.taltato.earbase.equalizer.filter

class HighPassFilter
    : BaseFilter(TYPE_HIGH_PASS) {

    override fun calculate() {
        b0 = (1 + cos_w) / 2
        b1 = -(1 + cos_w)
        b2 = b0
        a0 = 1 + alpha
        a1 = -2.0 * cos_w
        a2 = 1 - alpha
    }

}
