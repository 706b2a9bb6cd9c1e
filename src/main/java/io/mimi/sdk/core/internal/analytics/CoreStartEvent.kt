/*
 * Carries the caller's properties under a fixed event name.
 */
package io.mimi.sdk.core.internal.analytics

/**
 * Tracked once each time the core is started.
 */
internal data class CoreStartEvent(
    override val properties: Map<String, Any>
) : TrackingEvent {
    override val eventName: String = "core_start"
}
