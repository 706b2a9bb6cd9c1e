/*
 * Tracks one analytics event for the headphone load step of test setup, with properties built from
 * an empty map plus the module and test-type entries.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestSetupHeadphonesLoadTrackingEvent
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

class TrackTestSetupHeadphonesLoadUseCase(
  private val testType: TestType,
  private val analyticsService: AnalyticsService =
    MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121")
) {

  /**
   * Each call builds a new map and sends a new event; nothing is cached between calls.
   */
  operator fun invoke() {
    analyticsService.track(
      TestSetupHeadphonesLoadTrackingEvent(
        properties = mapOf<String, Any>()
          .withTestModuleProperties()
          .withTestTypeProperty(testType)
      )
    )
  }
}
