/*
 * Sends a TestSetupPhoneBlacklistedAppearEvent through the analytics service, tagged with module
 * and test-type properties from the test type given at construction.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestSetupPhoneBlacklistedAppearEvent
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

class TrackTestSetupPhoneBlacklistedAppearUseCase(
  private val testType: TestType,
  private val analyticsService: AnalyticsService =
    MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121")
) {

  /**
   * Each call sends a separate event, so calling it twice records the event twice.
   */
  operator fun invoke() {
    analyticsService.track(
      TestSetupPhoneBlacklistedAppearEvent(
        properties = mapOf<String, Any>()
          .withTestModuleProperties()
          .withTestTypeProperty(testType)
      )
    )
  }
}
