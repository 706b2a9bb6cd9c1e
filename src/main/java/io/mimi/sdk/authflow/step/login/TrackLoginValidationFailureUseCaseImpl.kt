/*
 * Turns a login validation failure into one analytics event. The event names the failing fields
 * under a single fields property, then adds the auth module properties.
 */
package io.mimi.sdk.authflow.step.login

import io.mimi.sdk.authflow.analytics.LoginValidationFailureEvent
import io.mimi.sdk.authflow.analytics.withAuthModuleProperties
import io.mimi.sdk.authflow.step.login.LoginTrackingConstants.EMAIL_AND_PASSWORD_VALUE
import io.mimi.sdk.authflow.step.login.LoginTrackingConstants.EMAIL_VALUE
import io.mimi.sdk.authflow.step.login.LoginTrackingConstants.FIELDS_PROPERTY
import io.mimi.sdk.authflow.step.login.LoginTrackingConstants.PASSWORD_VALUE
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.authflow.step.login.TrackLoginValidationFailureUseCase.ValidationFailure

/**
 * The default analytics service comes from MimiCore.analytics with a constant argument, and a
 * caller may pass another.
 */
internal class TrackLoginValidationFailureUseCaseImpl(
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"),
) : TrackLoginValidationFailureUseCase {

    override fun invoke(validationFailure: ValidationFailure) {
        // A fresh mutable map is made for each call, so no field value carries over between
        // events.
        val properties = HashMap<String, Any>()
        // Each case writes exactly one value under the fields key. For example, EmailAndPassword
        // gives fields set to "email, password". A new ValidationFailure subtype needs its own
        // branch here.
        when (validationFailure) {
            ValidationFailure.Email -> addEmail(properties)
            ValidationFailure.Password -> addPassword(properties)
            ValidationFailure.EmailAndPassword -> addEmailAndPassword(properties)
        }

        // Auth module properties are applied after the fields entry has been written.
        analyticsService.track(
            LoginValidationFailureEvent(
                properties = properties.withAuthModuleProperties(),
            ),
        )
    }

    /**
     * Writes the email value under the fields key.
     */
    private fun addEmail(properties: HashMap<String, Any>) {
        properties.put(FIELDS_PROPERTY, EMAIL_VALUE)
    }

    /**
     * Writes the password value under the fields key.
     */
    private fun addPassword(properties: HashMap<String, Any>) {
        properties.put(FIELDS_PROPERTY, PASSWORD_VALUE)
    }

    /**
     * Writes the combined value as a single comma-separated string, not as two entries.
     */
    private fun addEmailAndPassword(properties: HashMap<String, Any>) {
        properties.put(FIELDS_PROPERTY, EMAIL_AND_PASSWORD_VALUE)
    }
}
