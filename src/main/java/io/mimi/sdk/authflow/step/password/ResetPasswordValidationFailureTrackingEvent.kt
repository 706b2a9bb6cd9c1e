package io.mimi.sdk.authflow.step.password

import io.mimi.sdk.core.internal.analytics.TrackingEvent

/**
 * A class that represents reset password validation failure tracking event
 * @property eventName The name of the tracking event
 * @property properties The properties of the tracking event
 */
data class ResetPasswordValidationFailureTrackingEvent(
    override val eventName: String = "Reset Password Validation Failure",
    override val properties: Map<String, Any>
) : TrackingEvent
