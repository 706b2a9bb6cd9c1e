/*
 * Describes the analytics event sent when sign-up validation fails, with caller-supplied
 * properties.
 */
package io.mimi.sdk.authflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class SignUpValidationFailureTrackingEvent(
    override val eventName: String = "Sign Up Validation Failure",
    override val properties: Map<String, Any>
) : TrackingEvent
