/*
 * Records approval of sign-up consent as a tracking event; only the properties map must be passed
 * in.
 */
package io.mimi.sdk.authflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class SignUpConsentApprovalTrackingEvent(
    override val eventName: String = "Sign Up Consent Approval",
    override val properties: Map<String, Any>
) : TrackingEvent
