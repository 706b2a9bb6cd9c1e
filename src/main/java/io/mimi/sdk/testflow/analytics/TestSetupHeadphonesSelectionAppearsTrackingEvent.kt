/*
 * Defines the start event for headphone selection; its finishEventName default is the same string
 * as the eventName default of TestSetupHeadphonesSelectionTrackingEvent.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingStartEvent

data class TestSetupHeadphonesSelectionAppearsTrackingEvent(
    override val eventName: String = "Test Setup Headphones Selection Appear",
    override val properties: Map<String, Any>,
    override val finishEventName: String = "Test Setup Headphones Selection"
) : TrackingStartEvent
