/*
 * Declares millisecond delay constants; the longer one paces the practice feedback.
 */
@file:JvmName("PracticeContentSectionKt")

package io.mimi.sdk.testflow.steps.hearingtest.practice

const val FOR_FASTER_TRANSITION = 250L
const val FOR_NICER_TRANSITION = 1500L
