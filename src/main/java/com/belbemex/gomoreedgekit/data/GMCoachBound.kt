/*
 * Holds an integer upper and lower bound pair, both defaulting to -9999.
 */
package com.belbemex.gomoreedgekit.data

data class GMCoachBound(
    val upper: Int = -9999,
    val lower: Int = -9999
)
