/*
 * Declares the tracking event named "Test Submission Attempt", with properties supplied by the
 * caller.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class TestSubmissionAttemptTrackingEvent(
    override val eventName: String = "Test Submission Attempt",
    override val properties: Map<String, Any>
) : TrackingEvent
