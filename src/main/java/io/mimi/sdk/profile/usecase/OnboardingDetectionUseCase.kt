package io.mimi.sdk.profile.usecase

import kotlinx.coroutines.flow.Flow

/**
 * Determines if the user has ever onboarded (that is, logged in, provided YoB or has test results).
 */
interface OnboardingDetectionUseCase {
    /**
     * Returns a flow representing the onboarding state of the user.
     */
    operator fun invoke(): Flow<OnboardedState>
}
