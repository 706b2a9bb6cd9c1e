/*
 * Defines the analytics event for launching a test from result details, carrying caller-built
 * properties.
 */
package io.mimi.sdk.profile.results.tracking

import io.mimi.sdk.core.internal.analytics.TrackingEvent

data class ResultDetailsLaunchTestTrackingEvent(
    override val eventName: String = "Result Details Launch Test",
    override val properties: Map<String, Any>,
) : TrackingEvent
