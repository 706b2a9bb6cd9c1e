/*
 * Tracking event ending an interruption; its default name equals the interruption start event's
 * finishEventName.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class TestInterruptionFinishTrackingEvent(
    override val eventName: String = "Test Interruption Finish",
    override val properties: Map<String, Any>
) : TrackingEvent
