/*
 * Fragment tags for the results dialogs, all sharing one prefix.
 */
package io.mimi.sdk.profile.results.shared

// Dialog tags
private const val ROOT_TAG = "io.mimi.sdk.profile.personalized"
const val RESULTS_DIALOG_TAG = "$ROOT_TAG.RESULTS_DIALOG"
const val TEST_ISSUES_DIALOG_TAG = "$ROOT_TAG.TEST_ISSUES_DIALOG"
