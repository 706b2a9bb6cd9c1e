package com.belbemex.gomoreedgekit.data

/**
 * An interval run: [sets] repeats of an intense part and a rest part, between a warm-up and a
 * cool-down that share one set of bounds. Numeric fields default to -9999.
 */
data class GMIntervalLesson(
    val sets: Int = -9999,
    val intenseSeconds: Int = -9999,
    val intenseSpeedBound: GMCoachBoundFloat = GMCoachBoundFloat(),
    val intenseHRBound: GMCoachBound = GMCoachBound(),
    val intenseRPEBound: GMCoachBound = GMCoachBound(),
    val restSeconds: Int = -9999,
    val restSpeedBound: GMCoachBoundFloat = GMCoachBoundFloat(),
    val restHRBound: GMCoachBound = GMCoachBound(),
    val restRPEBound: GMCoachBound = GMCoachBound(),
    val warmUpSeconds: Int = -9999,
    val coolDownSeconds: Int = -9999,
    val warmUpCoolDownSpeedBound: GMCoachBoundFloat = GMCoachBoundFloat(),
    val warmUpCoolDownHRBound: GMCoachBound = GMCoachBound(),
    val warmUpCoolDownRPEBound: GMCoachBound = GMCoachBound()
)
