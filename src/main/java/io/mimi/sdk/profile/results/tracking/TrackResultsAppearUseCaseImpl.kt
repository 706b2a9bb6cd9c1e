/*
 * Each call builds a property map holding the test type and the profile-module properties, wraps
 * it in a results-appear event and sends it through the analytics service.
 */
package io.mimi.sdk.profile.results.tracking

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.profile.analytics.withProfileModuleProperties
import io.mimi.sdk.profile.analytics.withTestTypeProperty
import io.mimi.sdk.testflow.activity.TestType

internal class TrackResultsAppearUseCaseImpl(
    private val analyticsService: AnalyticsService = MimiCore.analytics("YOUR_ANALYTICS_KEY"),
) : TrackResultsAppearUseCase {
    override operator fun invoke(testType: TestType) {
        val props = emptyMap<String, Any?>()
            .withTestTypeProperty(testType)
            .withProfileModuleProperties()

        val trackingEvent = TestResultsAppearTrackingEvent(properties = props)

        // Uses trackWithDuration, unlike the disappear and disclaimer events, which use track.
        analyticsService.trackWithDuration(trackingEvent)
    }
}
