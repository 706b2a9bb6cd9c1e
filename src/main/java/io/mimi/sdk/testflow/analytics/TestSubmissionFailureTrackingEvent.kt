/*
 * Declares the tracking event named "Test Submission Failure", with properties supplied by the
 * caller.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class TestSubmissionFailureTrackingEvent(
    override val eventName: String = "Test Submission Failure",
    override val properties: Map<String, Any>
) : TrackingEvent
