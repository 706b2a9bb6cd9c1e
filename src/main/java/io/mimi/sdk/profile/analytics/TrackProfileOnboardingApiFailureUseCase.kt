/*
 * Tracks a failed onboarding API call by turning the exception into error properties added on top
 * of the profile module's properties.
 */
package io.mimi.sdk.profile.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.core.internal.analytics.withErrorProperties

internal class TrackProfileOnboardingApiFailureUseCase(
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"),
) {
    /**
     * It accepts any Exception: the module properties are added first, and then
     * withErrorProperties from core analytics adds details of this exception.
     */
    operator fun invoke(exception: Exception) {
        val properties = emptyMap<String, Any?>().withProfileModuleProperties().withErrorProperties(exception)

        analyticsService.track(ProfileOnboardingFailureTrackingEvent(properties = properties))
    }
}
