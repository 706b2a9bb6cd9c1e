/*
 * Decides what follows the Start state. invoke first checks isInitialized, and while statuses are
 * still missing it returns the given Start state unchanged. Once they are known, it builds a
 * PersonalizationCapability and asks the processor to fetch and apply a preset or to disable
 * processing. It then returns Available or Unavailable to match.
 */
package io.mimi.sdk.core.internal.processing.recommendation.transition.usecase

import io.mimi.sdk.core.internal.processing.recommendation.PersonalizationCapability
import io.mimi.sdk.core.internal.processing.recommendation.ProcessingRecommendationState
import io.mimi.sdk.core.internal.processing.recommendation.Recommendation
import io.mimi.sdk.core.internal.processing.recommendation.RecommendationProcessor
import io.mimi.sdk.core.internal.processing.recommendation.detection.ActiveGroupStatus
import io.mimi.sdk.core.internal.processing.recommendation.detection.UserTestResultsStatus
import io.mimi.sdk.core.internal.processing.recommendation.detection.UserYearOfBirthStatus

internal class StartTransitionUseCaseImpl(
    private val recommendationProcessor: RecommendationProcessor
) : StartTransitionUseCase {
    override suspend fun invoke(updatedState: ProcessingRecommendationState.Start): ProcessingRecommendationState {
        return if (isInitialized(updatedState)) {
            val newCapability = PersonalizationCapability(
                hasYearOfBirth = updatedState.hasYearOfBirthStatus is UserYearOfBirthStatus.UserWithYoB,
                hasTestResults = userExistsAndHasTestResults(updatedState),
                hasActiveGroup = userExistsAndHasActiveGroup(updatedState)
            )
            if (newCapability.canPersonalize()) {
                recommendationProcessor.process(Recommendation.FetchAndApplyPreset)
                ProcessingRecommendationState.Available(newCapability)
            } else {
                recommendationProcessor.process(Recommendation.DisableProcessing)
                ProcessingRecommendationState.Unavailable
            }
        } else {
            updatedState
        }
    }

    /**
     * Test results count only when a user exists, meaning the year-of-birth status is not NoUser.
     * With NoUser this is false even if HasTestResults is set.
     */
    private fun userExistsAndHasTestResults(updatedState: ProcessingRecommendationState.Start): Boolean =
        updatedState.hasYearOfBirthStatus !is UserYearOfBirthStatus.NoUser &&
                updatedState.hasTestResultsStatus is UserTestResultsStatus.HasTestResults

    /**
     * Applies the same user-exists guard to the active group, so NoUser always yields false here.
     */
    private fun userExistsAndHasActiveGroup(updatedState: ProcessingRecommendationState.Start) =
        updatedState.hasYearOfBirthStatus !is UserYearOfBirthStatus.NoUser &&
                updatedState.hasActiveGroupStatus is ActiveGroupStatus.HasActiveGroup

    private fun isInitialized(updatedState: ProcessingRecommendationState.Start) =
        when {
            // NoUser is enough on its own. Both helpers short-circuit to false before reading the
            // other statuses, so null test-results or active-group statuses are harmless in this
            // case.
            updatedState.hasYearOfBirthStatus == UserYearOfBirthStatus.NoUser -> true
            // Otherwise all three statuses must be non-null, and test results must not be
            // Undefined. For example, a known year of birth with test results still Undefined
            // keeps the state at Start.
            updatedState.hasYearOfBirthStatus != null &&
                    updatedState.hasTestResultsStatus != null &&
                    updatedState.hasTestResultsStatus != UserTestResultsStatus.Undefined &&
                    updatedState.hasActiveGroupStatus != null
                    -> true
            else -> false
        }
}
