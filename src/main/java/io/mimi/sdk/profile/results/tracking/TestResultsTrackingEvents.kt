/*
 * Holds the two disappear event names as private file-level constants.
 */
package io.mimi.sdk.profile.results.tracking

private const val RESULTS_DISAPPEAR = "Results Disappear"

private const val RESULT_CONDITIONS_DISAPPEAR = "Result Conditions Disappear"
