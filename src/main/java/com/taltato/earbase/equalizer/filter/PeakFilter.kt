/*
 * Peaking biquad: b1 and a1 are shared, and alpha is combined with sA by Complex.mul in the
 * numerator but Complex.div in the denominator.
 */
package com.taltato.earbase.equalizer.filter

import com.taltato.earbase.equalizer.algorithm.Complex

class PeakFilter
    : BaseFilter(TYPE_PEAK) {

    override fun calculate() {
        b0 = Complex.add(1.0, Complex.mul(alpha, sA))
        b1 = Complex.mul(-2.0, cos_w)
        b2 = Complex.sub(1.0, Complex.mul(alpha, sA))
        a0 = Complex.add(1.0, Complex.div(alpha, sA))
        a1 = b1
        a2 = Complex.sub(1.0, Complex.div(alpha, sA))
    }

}
