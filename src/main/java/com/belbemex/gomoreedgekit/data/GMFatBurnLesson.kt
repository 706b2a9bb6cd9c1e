/*
 * Groups a lesson's interval, training type and kcal target with four sub-lesson fields that are
 * nullable but default to new default-built instances, not null.
 */
package com.belbemex.gomoreedgekit.data

data class GMFatBurnLesson(
    val interval: Int = -9999,
    val trainingType: Int = -9999,
    val lessonTargetKcal: Int = -9999,
    val steadyLesson: GMSteadyLesson? = GMSteadyLesson(),
    val progressionLesson: GMProgressionLesson? = GMProgressionLesson(),
    val intervalLesson: GMIntervalLesson? = GMIntervalLesson(),
    val tempoLesson: GMTempoLesson? = GMTempoLesson()
)
