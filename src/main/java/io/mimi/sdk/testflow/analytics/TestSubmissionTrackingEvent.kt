/*
 * Declares the tracking event named "Test Submission", with properties supplied by the caller.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class TestSubmissionTrackingEvent(
    override val eventName: String = "Test Submission",
    override val properties: Map<String, Any>
) : TrackingEvent
