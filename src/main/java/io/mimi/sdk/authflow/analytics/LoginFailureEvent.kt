/*
 * Analytics event for a failed login; only the properties must be supplied.
 */
package io.mimi.sdk.authflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class LoginFailureEvent(
    override val eventName: String = "Login Failure",
    override val properties: Map<String, Any>
): TrackingEvent
