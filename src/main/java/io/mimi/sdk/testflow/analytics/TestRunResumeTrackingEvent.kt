/*
 * Analytics event for resuming a test run; the name defaults and the caller supplies the
 * properties.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class TestRunResumeTrackingEvent(
    override val eventName: String = "Test Run Resume",
    override val properties: Map<String, Any>
) : TrackingEvent
