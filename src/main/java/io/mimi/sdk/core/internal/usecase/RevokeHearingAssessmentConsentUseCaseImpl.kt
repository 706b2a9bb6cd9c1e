/*
 * Revokes hearing assessment consent through the users API, then runs the latest-test-results
 * load; because the calls are sequential, a throwing revoke means the reload never runs.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.api.users.UsersApiClient
import io.mimi.sdk.core.util.TAG

internal class RevokeHearingAssessmentConsentUseCaseImpl(
    private val usersApiClient: UsersApiClient,
    private val loadLatestTestResultsUseCase: LoadLatestTestResultsUseCase
): RevokeHearingAssessmentConsentUseCase {

    private val tag = TAG

    override suspend fun invoke() {
        usersApiClient.revokeHearingAssessmentConsent()
        loadLatestTestResultsUseCase()
    }
}
