/*
 * Tracking event recording that test interruption was disabled, with a default name and required
 * properties.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class TestInterruptionDisableTrackingEvent(
    override val eventName: String = "Test Interruption Disable",
    override val properties: Map<String, Any>
) : TrackingEvent
