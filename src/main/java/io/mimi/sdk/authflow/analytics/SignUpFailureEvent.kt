/*
 * Reports a sign-up failure as a tracking event, with a defaulted name and required properties.
 */
package io.mimi.sdk.authflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class SignUpFailureEvent(
    override val eventName: String = "Sign Up Failure",
    override val properties: Map<String, Any>
) : TrackingEvent
