/*
 * Reports that the headphone selection step appeared during test setup, tagging the event with
 * module and test-type properties.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestSetupHeadphonesSelectionAppearsTrackingEvent
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

class TrackTestSetupHeadphonesSelectionAppearsUseCase(
  private val testType: TestType,
  private val analyticsService: AnalyticsService =
    MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121")
) {

  /**
   * Unlike the other setup events in this package, this one goes through trackWithDuration instead
   * of track.
   */
  operator fun invoke() {
    analyticsService.trackWithDuration(
      TestSetupHeadphonesSelectionAppearsTrackingEvent(
        properties = mapOf<String, Any>()
          .withTestModuleProperties()
          .withTestTypeProperty(testType)
      )
    )
  }
}
