/*
 * Nullable frequency and Q values for the low, peak and high bands, each null by default.
 */
package com.taltato.earbase.unknown.entity

data class CustomEQ(
    val freqLow: Double? = null,
    val qLow: Double? = null,
    val freqPeak: Double? = null,
    val qPeak: Double? = null,
    val freqHigh: Double? = null,
    val qHigh: Double? = null
)
