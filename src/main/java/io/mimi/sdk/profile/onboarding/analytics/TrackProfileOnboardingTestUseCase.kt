/*
 * Each call sends one profile onboarding test event through the injected analytics service. Its
 * properties start empty, so they hold only what withProfileModuleProperties adds.
 */
package io.mimi.sdk.profile.onboarding.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.profile.analytics.withProfileModuleProperties

internal class TrackProfileOnboardingTestUseCase(
  private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"),
) {
  operator fun invoke() {
    val properties = mapOf<String, Any>().withProfileModuleProperties()
    analyticsService.track(event = ProfileOnboardingTestTrackingEvent(properties = properties))
  }
}
