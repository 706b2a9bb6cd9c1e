package io.mimi.sdk.authflow.step.login

/**
 * To track when a login fails
 */
internal interface TrackLoginFailureUseCase {

    /**
     * The [exception] is used to add the error properties to the tracked event
     */
    operator fun invoke(exception: Exception)
}
