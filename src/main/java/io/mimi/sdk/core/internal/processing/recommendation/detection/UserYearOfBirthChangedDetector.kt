package io.mimi.sdk.core.internal.processing.recommendation.detection

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.internal.processing.recommendation.RecommendationTrigger
import io.mimi.sdk.core.model.MimiUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * Emits [RecommendationTrigger.UserYearOfBirthChanged] once the user's year of birth has been modified.
 * It reacts on the user appearing or disappearing, on the year of birth being set or removed,
 * and on a change in the year of birth's exact value.
 *
 * The logic is as follows (the first state seen always triggers):
 *     +--------------------+--------+------------+-----------------+
 *     | current \ previous | NoUser | WithoutYoB | WithYoB         |
 *     +--------------------+--------+------------+-----------------+
 *     | NoUser             |   NO   |    YES     |       YES       |
 *     +--------------------+--------+------------+-----------------+
 *     | WithoutYoB         |  YES   |     NO     |       YES       |
 *     +--------------------+--------+------------+-----------------+
 *     | WithYoB            |  YES   |    YES     | is year changed? |
 *     +--------------------+--------+------------+-----------------+
 * */
internal class UserYearOfBirthChangedDetector(
    private val mimiUserFlow: Flow<AsyncState<MimiUser?>>
) : RecommendationTriggerDetector {
    /**
     * Holds the last state seen by any collector, so it is shared across collections of detect()
     * and survives resubscription; a second collector would not see the first state as new.
     */
    private var previousYearOfBirth: UserYearOfBirthState? = null

    override fun detect(): Flow<RecommendationTrigger> = mimiUserFlow.filterAtRest()
        .map(::toUserYearOfBirthState)
        .filter { user ->
            filterIsYearOfBirthChange(user)
                .also {
                    // Updated for every state, whether or not it triggers, so each comparison is
                    // against the immediately preceding state.
                    previousYearOfBirth = user
                }
        }
        .map { RecommendationTrigger.UserYearOfBirthChanged(it.toStatus()) }

    /**
     * Dispatches on the concrete type so each overload of isYearOfBirthChange can implement one
     * row of the table in the class comment.
     */
    private fun filterIsYearOfBirthChange(user: UserYearOfBirthState) = when (user) {
        is UserYearOfBirthState.UserWithoutYoB -> isYearOfBirthChange(previousYearOfBirth, user)
        is UserYearOfBirthState.UserWithYoB -> isYearOfBirthChange(previousYearOfBirth, user)
        is UserYearOfBirthState.NoUser -> previousYearOfBirth != UserYearOfBirthState.NoUser
    }

    private fun isYearOfBirthChange(
        previous: UserYearOfBirthState?, @Suppress("UNUSED_PARAMETER") current: UserYearOfBirthState.UserWithoutYoB
    ): Boolean = when (previous) {
        // No previous state means this is the first one seen, which always triggers.
        null -> true
        is UserYearOfBirthState.UserWithoutYoB -> false
        is UserYearOfBirthState.UserWithYoB -> true
        is UserYearOfBirthState.NoUser -> true
    }

    private fun isYearOfBirthChange(
        previous: UserYearOfBirthState?, current: UserYearOfBirthState.UserWithYoB
    ): Boolean = when (previous) {
        null -> true
        is UserYearOfBirthState.UserWithoutYoB -> true
        is UserYearOfBirthState.UserWithYoB -> previous.year != current.year
        is UserYearOfBirthState.NoUser -> true
    }

    /**
     * Takes a nullable user because filterAtRest can yield null when no user exists.
     */
    private fun toUserYearOfBirthState(user: MimiUser?) = when {
        user == null -> UserYearOfBirthState.NoUser
        user.yearOfBirth == null -> UserYearOfBirthState.UserWithoutYoB
        else -> UserYearOfBirthState.UserWithYoB(user.yearOfBirth)
    }

    private fun UserYearOfBirthState.toStatus() = when (this) {
        is UserYearOfBirthState.NoUser -> UserYearOfBirthStatus.NoUser
        is UserYearOfBirthState.UserWithoutYoB -> UserYearOfBirthStatus.UserWithoutYoB
        is UserYearOfBirthState.UserWithYoB -> UserYearOfBirthStatus.UserWithYoB
    }

    /**
     * Internal state keeps the year so changes can be compared; the emitted status drops it.
     */
    private sealed class UserYearOfBirthState {
        object NoUser : UserYearOfBirthState()
        object UserWithoutYoB : UserYearOfBirthState()
        data class UserWithYoB(val year: Int) : UserYearOfBirthState()
    }
}
