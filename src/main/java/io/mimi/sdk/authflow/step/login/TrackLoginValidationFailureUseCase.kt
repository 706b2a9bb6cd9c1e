package io.mimi.sdk.authflow.step.login

/**
 * To track what happens when the login validation fails
 */
internal interface TrackLoginValidationFailureUseCase {

    /**
     * Each subtype maps to a single "fields" value in the tracked event.
     */
    sealed class ValidationFailure {
        object Email : ValidationFailure()
        object Password : ValidationFailure()
        object EmailAndPassword : ValidationFailure()
    }

    operator fun invoke(validationFailure: ValidationFailure)
}
