/*
 * Tracking event marking the end of the auth flow; its default name is the shared finish constant.
 */
package io.mimi.sdk.authflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class AuthFlowFinishTrackingEvent(
    override val eventName: String = AUTH_FLOW_FINISH,
    override val properties: Map<String, Any>,
) : TrackingEvent
