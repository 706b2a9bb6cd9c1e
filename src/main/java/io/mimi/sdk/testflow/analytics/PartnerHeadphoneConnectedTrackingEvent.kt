/*
 * Tracking event for a partner headphone connection, with a default name and caller-supplied
 * properties.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class PartnerHeadphoneConnectedTrackingEvent(
    override val eventName: String = "Partner Headphone Connected",
    override val properties: Map<String, Any>
) : TrackingEvent
