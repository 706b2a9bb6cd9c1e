/*
 * Analytics event for a login validation failure; the properties are required and the name has a
 * default.
 */
package io.mimi.sdk.authflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class LoginValidationFailureEvent(
    override val eventName: String = "Login Validation Failure",
    override val properties: Map<String, Any>
): TrackingEvent
