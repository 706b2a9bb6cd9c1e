/*
 * Analytics event recording a login attempt, with caller-supplied properties and a fixed default
 * name.
 */
package io.mimi.sdk.authflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class LoginAttemptTrackingEvent(
    override val eventName: String = "Login Attempt",
    override val properties: Map<String, Any>
): TrackingEvent
