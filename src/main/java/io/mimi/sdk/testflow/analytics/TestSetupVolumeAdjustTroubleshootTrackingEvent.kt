/*
 * Declares the tracking event named "Test Setup Volume Adjust Troubleshoot". Only the properties
 * map must be given.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class TestSetupVolumeAdjustTroubleshootTrackingEvent(
    override val eventName: String = "Test Setup Volume Adjust Troubleshoot",
    override val properties: Map<String, Any>,
) : TrackingEvent
