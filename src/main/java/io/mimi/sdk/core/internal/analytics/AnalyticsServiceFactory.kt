/*
 * Builds analytics services that pass every event to the runner. Each event's properties are first
 * extended with appInfo and with the user state the repository holds when the event is sent.
 */
package io.mimi.sdk.core.internal.analytics

import io.mimi.sdk.core.internal.user.UserRepository

/**
 * Creates the analytics services; every event they send carries the host app's properties and
 * those of the user current at that moment.
 */
internal class AnalyticsServiceFactory(
    private val runner: AnalyticsRunner,
    private val userRepository: UserRepository,
    private val appInfo: AppInfo,
) {
    fun create(): AnalyticsService = object : AnalyticsService {
        override fun track(event: TrackingEvent) {
            runner.track(event.eventName, event.properties.withCommonProperties())
        }

        override fun trackWithDuration(event: TrackingStartEvent) {
            // Timing is started before the start event is tracked, so the finish event's timer is
            // already running when the start event goes out.
            runner.timeEvent(event.finishEventName)
            track(event)
        }
    }

    private fun Map<String, Any>.withCommonProperties(): Map<String, Any> =
        withApplicationProperties(appInfo).withUserProperties(userRepository.mimiUser.state.value)
}
