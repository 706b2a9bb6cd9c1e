/*
 * Supplies wall-clock milliseconds to TimeSegmentMeasurer through TimeProvider.
 */
package io.mimi.sdk.testflow.steps.volumeadjustment

class SystemTimeProvider : TimeProvider {
    override fun nowMillis(): Long =
        System.currentTimeMillis()
}
