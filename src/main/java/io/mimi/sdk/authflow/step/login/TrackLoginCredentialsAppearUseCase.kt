package io.mimi.sdk.authflow.step.login

/**
 * To track when the login credentials appear
 */
internal interface TrackLoginCredentialsAppearUseCase {

    /**
     * Called when the login credential fields are shown.
     */
    operator fun invoke()
}
