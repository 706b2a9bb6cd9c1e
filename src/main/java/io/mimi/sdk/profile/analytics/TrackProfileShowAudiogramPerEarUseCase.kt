/*
 * Tracks whether an ear's audiogram is shown, through a service resolved from a fixed secret when
 * the use case is built. A secret that does not match gives the silent service.
 */
package io.mimi.sdk.profile.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService

internal class TrackProfileShowAudiogramPerEarUseCase(
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121")
) {
    operator fun invoke(ear: String, isShown: Boolean) {
        analyticsService.track(ProfileShowAudiogramPerEarTrackingEvent(properties = withProfileModuleProperties(mapOf("ear" to ear, "is_shown" to isShown))))
    }
}
