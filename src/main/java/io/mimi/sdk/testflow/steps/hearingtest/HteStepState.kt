/*
 * Lists the states a hearing-test step can be in, grouped into running, pause and exit, and
 * failure.
 */
package io.mimi.sdk.testflow.steps.hearingtest

enum class HteStepState {
    UNINITIALIZED,

    START_PROMPT,
    BUTTON_RELEASED,
    BUTTON_PRESSED,
    TOO_SHORT,
    INACTIVE_SOFT,
    INACTIVE_HARD,
    REVERSAL_DONE,
    ALL_REVERSALS_DONE,
    INTERRUPTION,
    INTERRUPTION_PAUSED,

    USER_PAUSED,
    EXIT_CONFIRMATION,

    HTE_FAILURE,
}
