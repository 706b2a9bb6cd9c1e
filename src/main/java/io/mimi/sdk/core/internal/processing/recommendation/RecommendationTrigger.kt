/*
 * A sealed set of events fed to the state machine, which matches transitions on each subclass's
 * class; the three data classes carry the status that changed.
 */
package io.mimi.sdk.core.internal.processing.recommendation

import io.mimi.sdk.core.internal.processing.recommendation.detection.ActiveGroupStatus
import io.mimi.sdk.core.internal.processing.recommendation.detection.UserTestResultsStatus
import io.mimi.sdk.core.internal.processing.recommendation.detection.UserYearOfBirthStatus
import io.mimi.sdk.core.util.TAG

sealed class RecommendationTrigger {
    /**
     * A stateless singleton whose toString is overridden to TAG, which shows up in the trigger log
     * lines.
     */
    object UserElevatedFromAnonymousByLogin : RecommendationTrigger() {
        override fun toString() = TAG
    }

    data class ActiveGroupChanged(val status: ActiveGroupStatus) : RecommendationTrigger()
    data class UserTestResultsChanged(val status: UserTestResultsStatus) : RecommendationTrigger()
    data class UserYearOfBirthChanged(val status: UserYearOfBirthStatus) : RecommendationTrigger()
}
