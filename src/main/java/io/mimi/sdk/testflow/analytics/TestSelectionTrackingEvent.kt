/*
 * Analytics event for a test selection; the name defaults and the caller supplies the properties.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class TestSelectionTrackingEvent(
    override val eventName: String = "Test Selection",
    override val properties: Map<String, Any>
) : TrackingEvent
