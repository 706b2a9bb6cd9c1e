/*
 * All-pass biquad whose denominator mirrors the numerator: a0 = b2, a2 = b0.
 */
package com.taltato.earbase.equalizer.filter

class AllPassFilter
    : BaseFilter(TYPE_ALL_PASS) {

    override fun calculate() {
        b0 = 1 - alpha
        b1 = -2.0 * cos_w
        b2 = 1 + alpha
        a0 = b2
        a1 = b1
        a2 = b0
    }

}
