/*
 * Wraps reading the current time in milliseconds, so the measurer's clock can be replaced.
 */
package io.mimi.sdk.testflow.steps.volumeadjustment

fun interface TimeProvider {
    fun nowMillis(): Long
}
