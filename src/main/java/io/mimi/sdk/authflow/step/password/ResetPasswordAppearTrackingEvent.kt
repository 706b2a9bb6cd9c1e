package io.mimi.sdk.authflow.step.password

import io.mimi.sdk.core.internal.analytics.TrackingEvent

/**
 * A class that represents reset password appear tracking event
 * @property eventName The name of the tracking event
 * @property properties The properties of the tracking event
 */
data class ResetPasswordAppearTrackingEvent(
    override val eventName: String = "Reset Password Appear",
    override val properties: Map<String, Any>
) : TrackingEvent
