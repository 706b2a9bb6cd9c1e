/*
 * Reports that a valid password was entered. SignUpPasswordStep calls it only after validation
 * passes. The event holds just the auth-module properties, so neither the password nor its length
 * is sent.
 */
package io.mimi.sdk.authflow.step.signup.password

import io.mimi.sdk.authflow.analytics.SignUpPasswordInputTrackingEvent
import io.mimi.sdk.authflow.analytics.withAuthModuleProperties
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService

internal class TrackSignUpPasswordInputUseCaseImpl(
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121")
) : TrackSignUpPasswordInputUseCase {

    override fun invoke() {
        analyticsService.track(SignUpPasswordInputTrackingEvent(
            properties = emptyMap<String, Any>().withAuthModuleProperties()
        ))
    }

}
