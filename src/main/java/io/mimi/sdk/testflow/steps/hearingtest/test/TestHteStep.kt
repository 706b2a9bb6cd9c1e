package io.mimi.sdk.testflow.steps.hearingtest.test

/**
 * Seconds counted down, and delay in milliseconds between phases.
 */
private const val COUNT_DOWN_SECONDS = 3
private const val TRANSITION_DELAY = 600L
