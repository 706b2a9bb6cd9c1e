/*
 * Emits a login trigger when the settled user stream moves from an anonymous, unverified user to a
 * non-anonymous, verified one. Each settled value is compared with the one before it, then stored
 * as the new previous value.
 */
package io.mimi.sdk.core.internal.processing.recommendation.detection

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.internal.processing.recommendation.RecommendationTrigger
import io.mimi.sdk.core.model.MimiUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * A RecommendationTriggerDetector detecting whether the user has just elevated to a logged in user
 * by logging in.
 *
 * @param mimiUserFlow A [Flow] of [AsyncState]s of [MimiUser].
 *
 */
internal class UserElevatedFromAnonymousByLoginDetector(
  private val mimiUserFlow: Flow<AsyncState<MimiUser?>>
) : RecommendationTriggerDetector {

  /**
   * None until the first settled value, so the first emission never triggers. Held on the
   * instance, so every flow from detect shares it.
   */
  private var previousUser: Option<MimiUser?> = Option.None

  override fun detect(): Flow<RecommendationTrigger> {
    return mimiUserFlow
      .filterAtRest()
      .filter { currentUser ->
        isUserElevatedFromAnonymousByLogin(currentUser, previousUser).also {
          // Stored whether or not the check matched, so the same verified user arriving again does
          // not fire twice.
          previousUser = Option.Some(currentUser)
        }
      }
      .map { RecommendationTrigger.UserElevatedFromAnonymousByLogin }
  }

  private fun isUserElevatedFromAnonymousByLogin(currentUser: MimiUser?,
                                         previousUser: Option<MimiUser?>): Boolean {
    return isPreviousUserAnonymousAndNotVerified(previousUser) &&
      isCurrentUserNonAnonymousAndVerified(currentUser)
  }

  private fun isPreviousUserAnonymousAndNotVerified(previousUser: Option<MimiUser?>): Boolean {
    return when (previousUser) {
      Option.None -> false
      is Option.Some -> previousUser.value?.let {
        // Only a null verified counts here; false does not qualify.
        it.anonymous && it.verified == null
      } ?: false
    }
  }

  private fun isCurrentUserNonAnonymousAndVerified(currentUser: MimiUser?): Boolean {
    return currentUser?.let {
      // Comparing with true rejects both false and null.
      it.anonymous.not() && it.verified == true
    } ?: false
  }
}
