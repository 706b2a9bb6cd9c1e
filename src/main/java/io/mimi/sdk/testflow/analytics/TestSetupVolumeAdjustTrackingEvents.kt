/*
 * Declares a start event and a set event for volume adjustment. Both use one shared constant, so
 * the start event's default finishEventName equals the set event's default event name.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent
import io.mimi.sdk.core.internal.analytics.TrackingStartEvent

private const val VOLUME_ADJUST_SET = "Test Setup Volume Adjust Set"

internal data class TestSetupVolumeAdjustSetTrackingEvent(
    override val eventName: String = VOLUME_ADJUST_SET,
    override val properties: Map<String, Any>,
) : TrackingEvent

internal data class TestSetupVolumeAdjustStartTrackingEvent(
    override val eventName: String = "Test Setup Volume Adjust Start",
    override val properties: Map<String, Any>,
    override val finishEventName: String = VOLUME_ADJUST_SET,
) : TrackingStartEvent
