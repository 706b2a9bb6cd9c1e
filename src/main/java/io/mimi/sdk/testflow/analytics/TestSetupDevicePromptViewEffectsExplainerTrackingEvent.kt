package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

/**
 * Used to capture analytics for when the effects explainer is viewed from the device prompt.
 *
 * @property properties           Event details.
 */
data class TestSetupDevicePromptViewEffectsExplainerTrackingEvent(
    override val eventName: String = "Test Setup Device Prompt View Effects Explainer",
    override val properties: Map<String, Any>
) : TrackingEvent
