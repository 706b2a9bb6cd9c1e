/*
 * Records a failed headphone load during test setup as one analytics event, combining module,
 * test-type and error properties in a single map.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.core.internal.analytics.withErrorProperties
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestSetupHeadphonesLoadFailureTrackingEvent
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

class TrackTestSetupHeadphonesLoadFailureUseCase(
  private val testType: TestType,
  private val analyticsService: AnalyticsService =
    MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121")
) {

  /**
   * The caller supplies the exception; withErrorProperties runs last, after the module and
   * test-type entries have been added.
   */
  operator fun invoke(exception: Exception) {
    analyticsService.track(
      TestSetupHeadphonesLoadFailureTrackingEvent(
        properties = mapOf<String, Any>()
          .withTestModuleProperties()
          .withTestTypeProperty(testType)
          .withErrorProperties(exception)
      )
    )
  }
}
