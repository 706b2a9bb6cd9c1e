package io.mimi.sdk.authflow.step.password

import io.mimi.sdk.core.internal.analytics.TrackingEvent

/**
 * A class that represents reset password tracking event
 * @property eventName The name of the tracking event
 * @property properties The properties of the tracking event
 */
data class ResetPasswordTrackingEvent(
    override val eventName: String = "Reset Password",
    override val properties: Map<String, Any>
) : TrackingEvent
