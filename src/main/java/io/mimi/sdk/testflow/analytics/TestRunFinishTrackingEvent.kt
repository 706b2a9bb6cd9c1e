/*
 * Analytics event for a test run finishing, carrying caller-supplied properties.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class TestRunFinishTrackingEvent(
    override val eventName: String = "Test Run Finish",
    override val properties: Map<String, Any>,
) : TrackingEvent
