/*
 * Declares the analytics contract shared by the SDK's modules, and a no-op object that meets it.
 * Callers given a service that sends nothing can still call track and trackWithDuration without
 * checks.
 */
package io.mimi.sdk.core.internal.analytics

/**
 * Tracks the SDK's analytics events. Obtained from MimiCore.analytics(secret).
 */
interface AnalyticsService {

    /**
     * Sends [event] with its properties.
     */
    fun track(event: TrackingEvent)

    /**
     * Sends the start [event] and starts timing its finish event, which is then sent with the time
     * that has passed since.
     */
    fun trackWithDuration(event: TrackingStartEvent)
}

/**
 * The service handed out for a secret that does not open analytics: it sends nothing.
 */
internal object NoOpAnalyticsService : AnalyticsService {
    override fun track(event: TrackingEvent) = Unit
    override fun trackWithDuration(event: TrackingStartEvent) = Unit
}
