package io.mimi.sdk.profile.personalized

import io.mimi.sdk.core.model.MimiUser
import io.mimi.sdk.profile.isVerified

/**
 * Use case for detecting if a user has transitioned from not verified to verified
 * while keeping the same userId.
 */
class DetectUserIsVerifiedTransitionUsecase(
    private var oldUser: MimiUser?,
) {

    /**
     * Each call replaces the cached user, so a transition is reported once; a second call with the
     * same verified user returns false.
     */
    operator fun invoke(newUser: MimiUser): Boolean {
        // Detect a transition if same user went from not verified to verified
        val isTransition = isSameUser(oldUser, newUser) && isVerificationChanged(oldUser, newUser)

        // Update the cache with the new user state
        oldUser = newUser

        return isTransition
    }

    /**
     * Checks whether the user went from not verified to verified.
     * @return true if the verification status is changed
     */
    private fun isVerificationChanged(
        oldUser: MimiUser?,
        newUser: MimiUser
    ) = (oldUser != null) && !oldUser.isVerified() && newUser.isVerified()

    /**
     * A null old user never matches, since a null id differs from the new user's id.
     */
    private fun isSameUser(
        oldUser: MimiUser?,
        newUser: MimiUser
    ) = oldUser?.id == newUser.id

}
