/*
 * Tracking event whose default name reports a partner headphone absolute volume failure; callers
 * must supply the properties.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class AbsoluteVolumeSupportedFailureTrackingEvent(
    override val eventName: String = "Partner Headphone Absolute Volume Supported Failure",
    override val properties: Map<String, Any>
) : TrackingEvent
