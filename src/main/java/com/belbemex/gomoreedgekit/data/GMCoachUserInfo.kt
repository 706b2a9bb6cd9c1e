package com.belbemex.gomoreedgekit.data

/**
 * The runner's profile that the run coach plans for.
 */
data class GMCoachUserInfo(
    val age: Int,
    val gender: Int,
    val height: Float,
    val weight: Float,
    val maxHR: Int,
    val restingHR: Int,
    val vo2Max: Float,
    val staminaLevel: Float
)
