package io.mimi.sdk.core.internal.analytics

/**
 * An analytics event: a name plus the properties sent with it.
 */
interface TrackingEvent {
    val eventName: String

    /**
     * Not optional. Even if no properties to send, be explicit on this.
     */
    val properties: Map<String, Any>
}
