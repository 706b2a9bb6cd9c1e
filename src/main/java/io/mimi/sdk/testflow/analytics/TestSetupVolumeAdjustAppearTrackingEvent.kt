/*
 * Declares the tracking event named "Test Setup Volume Adjust Appear", with properties supplied by
 * the caller.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class TestSetupVolumeAdjustAppearTrackingEvent(
    override val eventName: String = "Test Setup Volume Adjust Appear",
    override val properties: Map<String, Any>,
) : TrackingEvent
