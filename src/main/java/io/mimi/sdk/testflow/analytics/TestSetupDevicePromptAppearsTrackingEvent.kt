package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

/**
 * Used to capture analytics for when the device prompt appears.
 *
 * @property properties           Event details.
 */
data class TestSetupDevicePromptAppearsTrackingEvent(
    override val eventName: String = "Test Setup Device Prompt Appear",
    override val properties: Map<String, Any>
) : TrackingEvent
