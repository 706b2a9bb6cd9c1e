/*
 * Tracks the opening of the personalization visualization for a given test type, building its
 * properties from the module properties and then the test type.
 */
package io.mimi.sdk.profile.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType

internal class TrackProfileLaunchPersonalizationVisualizationUseCase(
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"),
) {
    /**
     * The map starts empty, the module properties are added first, and then a property derived
     * from testType is added.
     */
    operator fun invoke(testType: TestType) {
        val properties = emptyMap<String, Any>()
            .withProfileModuleProperties()
            .withTestTypeProperty(testType)
        analyticsService.track(ProfileLaunchPersonalizationVisualizationTrackingEvent(properties = properties))
    }
}
