/*
 * Auth flow start event whose default finishEventName equals the finish event's default name,
 * which pairs the two.
 */
package io.mimi.sdk.authflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingStartEvent

internal data class AuthFlowStartTrackingEvent(
    override val eventName: String = AUTH_FLOW_START,
    override val finishEventName: String = AUTH_FLOW_FINISH,
    override val properties: Map<String, Any>,
) : TrackingStartEvent
