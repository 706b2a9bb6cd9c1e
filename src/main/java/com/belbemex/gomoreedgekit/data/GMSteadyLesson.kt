package com.belbemex.gomoreedgekit.data

/**
 * A steady run: one pace held for [seconds], between a warm-up and a cool-down that share one set of
 * bounds. Numeric fields default to -9999, like the other lesson types.
 */
data class GMSteadyLesson(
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
