/*
 * Severity levels that pick which inactivity warning WarningHelper shows or dismisses.
 */
package io.mimi.sdk.testflow.steps.hearingtest.test

internal enum class State {
    SOFT,
    HARD
}
