/*
 * Analytics event for a test run failing, carrying caller-supplied properties.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class TestRunFailureTrackingEvent(
    override val eventName: String = "Test Run Failure",
    override val properties: Map<String, Any>,
) : TrackingEvent
