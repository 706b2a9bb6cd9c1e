/*
 * Pairs an error code, defaulting to 0, with a lesson list and training-info text.
 */
package com.belbemex.gomoreedgekit.data

data class GMFatBurnPlan(
    val errorCode: Int = 0,
    val lessons: List<GMFatBurnLesson> = listOf(),
    val trainingInfo: String = ""
)
