/*
 * Sends one analytics event when microphone permission fails during test setup, tagged with the
 * test type and module properties.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestSetupMicPermissionFailureTrackingEvent
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

class TrackTestSetupMicPermissionFailureUseCase(
  private val testType: TestType,
  private val analyticsService: AnalyticsService =
    MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121")
) {

  /**
   * Test-type properties are added before module properties here, the reverse of the order used by
   * the headphone events.
   */
  operator fun invoke() {
    analyticsService.track(
      TestSetupMicPermissionFailureTrackingEvent(
        properties = mapOf<String, Any>()
          .withTestTypeProperty(testType)
          .withTestModuleProperties()
      )
    )
  }
}
