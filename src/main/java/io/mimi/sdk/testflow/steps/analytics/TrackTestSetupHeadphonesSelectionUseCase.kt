/*
 * Records the headphone choice in test setup, with a calibrated flag and, when present, the
 * headphone's name and id, which are gathered in a mutable map and merged last.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.core.model.headphones.Headphone
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestSetupHeadphonesSelectionTrackingEvent
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

class TrackTestSetupHeadphonesSelectionUseCase(
  private val testType: TestType,
  private val analyticsService: AnalyticsService =
    MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121")
) {

  /**
   * A null headphone, or a null displayName or id, simply skips that key; for example, a headphone
   * with a name but a null id adds only "headphones".
   */
  operator fun invoke(calibrated: Boolean, headphone: Headphone? = null) {
    val optionalProperties = mutableMapOf<String, Any>()
    headphone?.displayName?.let { optionalProperties["headphones"] = it }
    headphone?.id?.let { optionalProperties["headphones_id"] = it }
    // Map.plus lets the optional entries replace any base entry with the same key.
    analyticsService.track(
      TestSetupHeadphonesSelectionTrackingEvent(
        properties = mapOf<String, Any>(
          "calibrated" to calibrated
        ).withTestModuleProperties()
          .withTestTypeProperty(testType).plus(optionalProperties)
      )
    )
  }
}
