/*
 * Start event for the headphones check screen; its default finishEventName is the same string as
 * the default eventName of TestSetupHeadphonesCheckSetTrackingEvent.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingStartEvent

data class TestSetupHeadphonesCheckAppearsTrackingEvent(
    override val eventName: String = "Test Setup Headphones Check Appear",
    override val properties: Map<String, Any>,
    override val finishEventName: String = "Test Setup Headphones Check Set"
) : TrackingStartEvent
