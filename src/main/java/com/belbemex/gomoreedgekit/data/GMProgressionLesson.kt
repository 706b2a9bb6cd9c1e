package com.belbemex.gomoreedgekit.data

/**
 * A progression run: [sets] stages of [seconds] each, stage i bounded by the i-th entry of each bound
 * list, then a cool-down. Numeric fields default to -9999.
 */
data class GMProgressionLesson(
    val sets: Int = -9999,
    val seconds: Int = -9999,
    val speedBounds: List<GMCoachBoundFloat> = emptyList(),
    val hrBounds: List<GMCoachBound> = emptyList(),
    val rpeBounds: List<GMCoachBound> = emptyList(),
    val coolDownSeconds: Int = -9999,
    val coolDownSpeedBound: GMCoachBoundFloat = GMCoachBoundFloat(),
    val coolDownHRBound: GMCoachBound = GMCoachBound(),
    val coolDownRPEBound: GMCoachBound = GMCoachBound()
)
