/*
 * Tracks the outcome of the microphone permission request in test setup as one event whose
 * properties start with the granted flag.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestSetupMicPermissionRequestTrackingEvent
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

class TrackTestSetupMicPermissionRequestUseCase(
  private val testType: TestType,
  private val analyticsService: AnalyticsService =
    MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121")
) {

  /**
   * The caller passes granted; it seeds the map, which is then extended with test-type and then
   * module properties before sending.
   */
  operator fun invoke(granted: Boolean) {
    analyticsService.track(
      TestSetupMicPermissionRequestTrackingEvent(
        properties = mapOf<String, Any>(
          "granted" to granted
        ).withTestTypeProperty(testType)
          .withTestModuleProperties()
      )
    )
  }
}
