/*
 * Reports an aborted test flow with its Reason, after the test-module properties and the test
 * type. The reason must be one of the enum constants, and it is added last in the chain.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestAbortTrackingEvent
import io.mimi.sdk.testflow.analytics.withReason
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

internal class TrackTestFlowAbortUseCase(
    private val testType: TestType,
    private val analyticsService: AnalyticsService = MimiCore.analytics("ANALYTICS_API_KEY_PLACEHOLDER"),
) {

    operator fun invoke(reason: Reason) {
        analyticsService.track(
            TestAbortTrackingEvent(
                properties = mapOf<String, Any>()
                    .withTestModuleProperties()
                    .withTestTypeProperty(testType)
                    .withReason(reason),
            ),
        )
    }
}
