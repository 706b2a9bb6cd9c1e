/*
 * Analytics event for skipping a test run; the name defaults and the caller supplies the
 * properties.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class TestRunSkipTrackingEvent(
    override val eventName: String = "Test Run Skip",
    override val properties: Map<String, Any>
) : TrackingEvent
