/*
 * Each call builds a property map holding the test type and the profile-module properties, wraps
 * it in a results-disappear event and sends it to analytics.
 */
package io.mimi.sdk.profile.results.tracking

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.profile.analytics.withProfileModuleProperties
import io.mimi.sdk.profile.analytics.withTestTypeProperty
import io.mimi.sdk.testflow.activity.TestType

internal class TrackResultsDisappearUseCaseImpl(
    private val analyticsService: AnalyticsService = MimiCore.analytics("YOUR_ANALYTICS_KEY"),
) : TrackResultsDisappearUseCase {
    override operator fun invoke(testType: TestType) {
        val props = mapOf<String, Any?>()
            .withTestTypeProperty(testType)
            .withProfileModuleProperties()

        val trackingEvent = TestResultsDisappearTrackingEvent(properties = props)

        // Plain track here, while the appear event uses trackWithDuration.
        analyticsService.track(trackingEvent)
    }
}
