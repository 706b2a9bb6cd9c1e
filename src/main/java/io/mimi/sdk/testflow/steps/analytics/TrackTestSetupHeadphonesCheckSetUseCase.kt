/*
 * Reports a single analytics event for the headphones-check step of test setup, tagged with the
 * test type given at construction. Each call to invoke builds a fresh property map and sends one
 * event through the analytics service.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestSetupHeadphonesCheckSetTrackingEvent
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

class TrackTestSetupHeadphonesCheckSetUseCase(
  private val testType: TestType,
  private val analyticsService: AnalyticsService =
    MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121")
) {

  /**
   * Starts from an empty map, then adds module properties and the test-type property through
   * extension functions before tracking.
   */
  operator fun invoke() {
    analyticsService.track(
      TestSetupHeadphonesCheckSetTrackingEvent(
        properties = mapOf<String, Any>()
          .withTestModuleProperties()
          .withTestTypeProperty(testType)
      )
    )
  }
}
