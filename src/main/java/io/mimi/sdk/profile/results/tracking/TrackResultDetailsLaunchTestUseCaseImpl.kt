/*
 * Records that a test was launched from result details. The event is tagged with the test type and
 * profile-module properties, then sent untimed through track.
 */
package io.mimi.sdk.profile.results.tracking

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.profile.analytics.withProfileModuleProperties
import io.mimi.sdk.profile.analytics.withTestTypeProperty
import io.mimi.sdk.testflow.activity.TestType

/**
 * The default service comes from MimiCore.analytics; another AnalyticsService can be passed
 * instead.
 */
internal class TrackResultDetailsLaunchTestUseCaseImpl(
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121")
) : TrackResultDetailsLaunchTestUseCase {

    override fun invoke(testType: TestType) {

        // Properties are built in two chained steps on an empty Map<String, Any>: test type first,
        // then profile-module properties.
        val properties = mapOf<String, Any>()
            .withTestTypeProperty(testType)
            .withProfileModuleProperties()

        val event = ResultDetailsLaunchTestTrackingEvent(
            properties = properties,
        )

        analyticsService.track(event)
    }
}
