/*
 * Reports a failed test-setup activation. invoke builds a TestSetupActivationFailureTrackingEvent
 * whose properties add the constructor's test type, then the module properties, then the error
 * properties that the core analytics helper derives from the exception. The event is sent through
 * track.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.core.internal.analytics.withErrorProperties
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestSetupActivationFailureTrackingEvent
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

class TrackTestSetupActivationFailureUseCase(
    private val testType: TestType,
    private val analyticsService: AnalyticsService = MimiCore.analytics("YOUR_ANALYTICS_WRITE_KEY"),
) {
    /**
     * invoke accepts any Exception and does not rethrow it; the caller still has to handle the
     * failure itself, because this only reports it.
     */
    operator fun invoke(exception: Exception) {
        TestSetupActivationFailureTrackingEvent(
            properties =
            emptyMap<String, Any>().withTestTypeProperty(testType)
                .withTestModuleProperties()
                .withErrorProperties(exception),
        ).also(analyticsService::track)
    }
}
