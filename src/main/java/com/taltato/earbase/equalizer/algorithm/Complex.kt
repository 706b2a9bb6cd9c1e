/*
 * Immutable complex values with the arithmetic needed to evaluate a biquad's transfer function,
 * plus plain Double helpers in the companion.
 */
package com.taltato.earbase.equalizer.algorithm

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * A complex number (the filters' frequency response), and the real arithmetic helpers that the
 * filter coefficient formulas are written with.
 */
data class Complex(val re: Double, val im: Double = 0.0) {

    operator fun plus(other: Complex) = Complex(re + other.re, im + other.im)

    operator fun minus(other: Complex) = Complex(re - other.re, im - other.im)

    /**
     * (a+bj)(c+dj) = (ac-bd) + (ad+bc)j; for example, (1+2j)(3+4j) = -5+10j.
     */
    operator fun times(other: Complex) = Complex(re * other.re - im * other.im, re * other.im + im * other.re)

    operator fun times(k: Double) = Complex(re * k, im * k)

    operator fun div(other: Complex): Complex {
        // Multiplies by the conjugate and divides by |other|²; a zero divisor makes d 0, and the
        // Double division then gives NaN or infinity rather than an exception.
        val d = other.re * other.re + other.im * other.im
        return Complex((re * other.re + im * other.im) / d, (im * other.re - re * other.im) / d)
    }

    fun abs(): Double = sqrt(re * re + im * im)

    /**
     * Angle in radians from atan2, in the range -π to π.
     */
    fun phase(): Double = atan2(im, re)

    companion object {
        /** e^(-j·w). */
        fun expNegJ(w: Double) = Complex(cos(w), -sin(w))

        fun add(a: Double, b: Double): Double = a + b

        fun sub(a: Double, b: Double): Double = a - b

        fun mul(a: Double, b: Double): Double = a * b

        fun div(a: Double, b: Double): Double = a / b

        fun div(a: Double, b: Int): Double = a / b

        fun div(a: Int, b: Double): Double = a / b
    }
}
