/*
 * A tracking event that also names the event that later marks its finish.
 */
package io.mimi.sdk.core.internal.analytics

interface TrackingStartEvent : TrackingEvent {
    val finishEventName: String
}
