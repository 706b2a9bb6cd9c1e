/*
 * Notch biquad: numerator 1, b1, 1 shares its middle term with a1, while the denominator uses
 * alpha from initPara.
 */
package com.taltato.earbase.equalizer.filter

import com.taltato.earbase.equalizer.algorithm.Complex

class NotchFilter
    : BaseFilter(TYPE_NOTCH) {

    override fun calculate() {
        b0 = 1.0
        b1 = Complex.mul(-2.0, cos_w)
        b2 = 1.0
        a0 = Complex.add(1.0, alpha)
        a1 = Complex.mul(-2.0, cos_w)
        a2 = Complex.sub(1.0, alpha)
    }

}
