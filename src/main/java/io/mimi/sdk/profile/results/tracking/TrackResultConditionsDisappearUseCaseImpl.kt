/*
 * Records the result conditions disappear event, whose properties are only the profile-module
 * properties added to an empty map. It uses plain track, and its event name equals the finish name
 * of the appear event.
 */
package io.mimi.sdk.profile.results.tracking

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.profile.analytics.withProfileModuleProperties

internal class TrackResultConditionsDisappearUseCaseImpl(
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121")
) : TrackResultConditionsDisappearUseCase {

    override fun invoke() {

        // The explicit type arguments are needed because an empty mapOf has no entries from which
        // to infer Map<String, Any>.
        val properties = mapOf<String, Any>().withProfileModuleProperties()

        val event = ResultConditionsDisappearTrackingEvent(
            properties = properties,
        )

        analyticsService.track(event)
    }
}
