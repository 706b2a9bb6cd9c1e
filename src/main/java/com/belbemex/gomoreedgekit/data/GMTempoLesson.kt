package com.belbemex.gomoreedgekit.data

/**
 * A tempo run: a second warm-up phase (warmUp2) with its own bounds, the tempo part, then the shared
 * warm-up/cool-down bounds. Numeric fields default to -9999.
 */
data class GMTempoLesson(
    val warmUp2Seconds: Int = -9999,
    val warmUp2SpeedBound: GMCoachBoundFloat = GMCoachBoundFloat(),
    val warmUp2HRBound: GMCoachBound = GMCoachBound(),
    val warmUp2RPEBound: GMCoachBound = GMCoachBound(),
    val seconds: Int = -9999,
    val speedBound: GMCoachBoundFloat = GMCoachBoundFloat(),
    val hrBound: GMCoachBound = GMCoachBound(),
    val rpeBound: GMCoachBound = GMCoachBound(),
    val warmUpSeconds: Int = -9999,
    val coolDownSeconds: Int = -9999,
    val warmUpCoolDownSpeedBound: GMCoachBoundFloat = GMCoachBoundFloat(),
    val warmUpCoolDownHRBound: GMCoachBound = GMCoachBound(),
    val warmUpCoolDownRPEBound: GMCoachBound = GMCoachBound()
)
