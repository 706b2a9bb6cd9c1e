/*
 * Bundles an interval number, defaulting to -9999, with steady, progression, interval and tempo
 * lessons, each nullable but non-null by default.
 */
package com.belbemex.gomoreedgekit.data

data class GMRunLesson(
    val interval: Int = -9999,
    val steadyLesson: GMSteadyLesson? = GMSteadyLesson(),
    val progressionLesson: GMProgressionLesson? = GMProgressionLesson(),
    val intervalLesson: GMIntervalLesson? = GMIntervalLesson(),
    val tempoLesson: GMTempoLesson? = GMTempoLesson()
)
