/*
 * Holds a Float upper and lower bound pair, both defaulting to -9999f.
 */
package com.belbemex.gomoreedgekit.data

data class GMCoachBoundFloat(
    val upper: Float = -9999f,
    val lower: Float = -9999f
)
