/*
 * Records an analytics start event when result conditions appear, with warning and error counts
 * plus profile-module properties. Unlike the other use cases here, it sends the event through
 * trackWithDuration rather than track. The event carries the disappear event's name as its finish
 * name.
 */
package io.mimi.sdk.profile.results.tracking

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.profile.analytics.withProfileModuleProperties

/**
 * The default service comes from MimiCore.analytics; callers can pass another AnalyticsService
 * instead.
 */
internal class TrackResultConditionsAppearUseCaseImpl(
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121")
) : TrackResultConditionsAppearUseCase {

    override fun invoke(warningCount: Int, errorCount: Int) {

        // For example, 2 warnings and 0 errors give {warnings=2, errors=0} before the
        // profile-module properties are added.
        val properties = mapOf(
            "warnings" to warningCount,
            "errors" to errorCount
        ).withProfileModuleProperties()

        val event = ResultConditionsAppearTrackingEvent(
            properties = properties,
        )

        analyticsService.trackWithDuration(event)
    }
}
