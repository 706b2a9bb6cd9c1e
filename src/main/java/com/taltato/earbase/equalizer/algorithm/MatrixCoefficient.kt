/*
 * Evaluates one biquad section's transfer function on the unit circle to give the EQ response.
 */
package com.taltato.earbase.equalizer.algorithm

/** Coefficients of one biquad section: b0..b2 (numerator), a0..a2 (denominator). */
data class MatrixCoefficient(
    val b0: Double,
    val b1: Double,
    val b2: Double,
    val a0: Double,
    val a1: Double,
    val a2: Double
) {
    /** Response of the section at normalised angular frequency [w] (radians per sample). */
    fun response(w: Double): Complex {
        val z1 = Complex.expNegJ(w)
        val z2 = Complex.expNegJ(2 * w)
        val num = Complex(b0) + z1 * b1 + z2 * b2
        val den = Complex(a0) + z1 * a1 + z2 * a2
        // a0 is divided through rather than assumed to be 1; for example, b0 = a0 = 1 with the
        // rest 0 gives 1, which is 0 dB.
        return num / den
    }
}
