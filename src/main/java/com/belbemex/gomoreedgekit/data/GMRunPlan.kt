/*
 * Holds an error code defaulting to 0, the run's lessons, and a training info string.
 */
package com.belbemex.gomoreedgekit.data

data class GMRunPlan(
    val errorCode: Int = 0,
    val lessons: List<GMRunLesson> = emptyList(),
    val trainingInfo: String = "",
)
