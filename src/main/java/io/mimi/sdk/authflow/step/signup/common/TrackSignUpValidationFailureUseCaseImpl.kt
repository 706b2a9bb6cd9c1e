/*
 * Turns one sign-up validation failure into one analytics event. invoke fills a fresh map with a
 * single "fields" entry chosen by the failure kind, passes the map through
 * withAuthModuleProperties and sends the result with track.
 */
package io.mimi.sdk.authflow.step.signup.common

import io.mimi.sdk.authflow.analytics.SignUpValidationFailureTrackingEvent
import io.mimi.sdk.authflow.analytics.withAuthModuleProperties
import io.mimi.sdk.authflow.step.signup.common.SignUpTrackingConstants.EMAIL_VALUE
import io.mimi.sdk.authflow.step.signup.common.SignUpTrackingConstants.FIELDS_PROPERTY
import io.mimi.sdk.authflow.step.signup.common.SignUpTrackingConstants.PASSWORD_VALIDATION_VALUE
import io.mimi.sdk.authflow.step.signup.common.SignUpTrackingConstants.PASSWORD_VALUE
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService

internal class TrackSignUpValidationFailureUseCaseImpl(
    private val analyticsService: AnalyticsService = MimiCore.analytics(
        "21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"
    )
): TrackSignUpValidationFailureUseCase {
    override fun invoke(validationFailure: TrackSignUpValidationFailureUseCase.ValidationFailure) {
        // A new map is made on each call, so no entry from an earlier failure carries over.
        val properties: HashMap<String, Any> =  hashMapOf()

        // The when has a branch for each of the three ValidationFailure objects, so each call sets
        // exactly one "fields" value; for example, Password yields {"fields": "password"}.
        when (validationFailure) {
            TrackSignUpValidationFailureUseCase.ValidationFailure.Email -> {
                addEmail(properties)
            }
            TrackSignUpValidationFailureUseCase.ValidationFailure.Password -> {
                addPassword(properties)
            }
            TrackSignUpValidationFailureUseCase.ValidationFailure.PasswordConfirmation -> {
                addPasswordValidation(properties)
            }
        }

        val event = SignUpValidationFailureTrackingEvent(
            properties = withAuthModuleProperties(properties)
        )
        analyticsService.track(event)
    }

    private fun addEmail(properties: HashMap<String, Any>) {
        properties[FIELDS_PROPERTY] = EMAIL_VALUE
    }

    private fun addPassword(properties: HashMap<String, Any>) {
        properties[FIELDS_PROPERTY] = PASSWORD_VALUE
    }

    /**
     * PasswordConfirmation maps to the "passwordValidation" value rather than to a separate
     * confirmation name.
     */
    private fun addPasswordValidation(properties: HashMap<String, Any>) {
        properties[FIELDS_PROPERTY] = PASSWORD_VALIDATION_VALUE
    }
}
