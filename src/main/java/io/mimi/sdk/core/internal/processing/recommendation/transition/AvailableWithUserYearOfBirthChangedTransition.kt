/*
 * Handles a year-of-birth change while Available. The new capability takes its year-of-birth flag
 * from the trigger. When the trigger reports NoUser, it also clears the test-results and
 * active-group flags; otherwise those two carry over. As in the other Available transitions, a
 * failing canPersonalize() disables processing and yields Unavailable, and a passing one requests
 * a preset and stays Available.
 */
package io.mimi.sdk.core.internal.processing.recommendation.transition

import io.mimi.sdk.core.internal.processing.recommendation.ProcessingRecommendationState
import io.mimi.sdk.core.internal.processing.recommendation.ProcessingRecommendationState.Available
import io.mimi.sdk.core.internal.processing.recommendation.Recommendation
import io.mimi.sdk.core.internal.processing.recommendation.RecommendationProcessor
import io.mimi.sdk.core.internal.processing.recommendation.RecommendationTrigger
import io.mimi.sdk.core.internal.processing.recommendation.detection.UserYearOfBirthStatus

internal class AvailableWithUserYearOfBirthChangedTransition(
    private val recommendationProcessor: RecommendationProcessor
) : Transition<Available, RecommendationTrigger.UserYearOfBirthChanged> {

    override suspend fun run(
        currentState: Available,
        trigger: RecommendationTrigger.UserYearOfBirthChanged
    ): ProcessingRecommendationState {
        // Example: starting from a capability whose test-results and active-group flags are both
        // true, a NoUser status sets both to false, while any other status leaves them true.
        val capability = currentState.capability.copy(
            hasYearOfBirth = trigger.status is UserYearOfBirthStatus.UserWithYoB,
            hasTestResults = userExistsAndHasTestResults(trigger, currentState),
            hasActiveGroup = userExistsAndHasActiveGroup(trigger, currentState)
        )
        if (!capability.canPersonalize()) {
            recommendationProcessor.process(Recommendation.DisableProcessing)
            return ProcessingRecommendationState.Unavailable
        }
        recommendationProcessor.process(Recommendation.FetchAndApplyPreset)
        return Available(capability)
    }

    /**
     * Compares against NoUser with ==, so any other status, including one that has no year of
     * birth, keeps the previous flag.
     */
    private fun userExistsAndHasTestResults(
        trigger: RecommendationTrigger.UserYearOfBirthChanged,
        currentState: Available
    ) = if (trigger.status == UserYearOfBirthStatus.NoUser) {
        false
    } else {
        currentState.capability.hasTestResults
    }

    private fun userExistsAndHasActiveGroup(
        trigger: RecommendationTrigger.UserYearOfBirthChanged,
        currentState: Available
    ) = if (trigger.status == UserYearOfBirthStatus.NoUser) {
        false
    } else {
        currentState.capability.hasActiveGroup
    }
}
