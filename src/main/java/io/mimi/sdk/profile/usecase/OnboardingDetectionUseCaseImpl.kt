/*
 * Combines the user flow and the latest test results flow into an onboarding state and emits only
 * on change. A null user means logged out. A non-anonymous user, a year of birth or any MT or PTT
 * result means onboarded. Null results otherwise mean unknown, and anything else means not
 * onboarded.
 */
package io.mimi.sdk.profile.usecase

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.model.MimiUser
import io.mimi.sdk.core.model.tests.MimiTestResults
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class OnboardingDetectionUseCaseImpl(
    val getLatestTestResultsTypeFlowUseCase: GetLatestTestResultsFlowUseCase = GetLatestTestResultsFlowUseCaseImpl(
        MimiCore.testsController,
    ),
    val getUserFlowUseCase: GetUserFlowUseCase = GetUserFlowUseCaseImpl(
        MimiCore.userController,
    ),
) : OnboardingDetectionUseCase {
    /**
     * combine emits nothing until both flows have emitted once.
     */
    override operator fun invoke(): Flow<OnboardedState> =
        combine(
            getUserFlowUseCase.invoke(),
            getLatestTestResultsTypeFlowUseCase.invoke(),
        ) { user, results ->

            val isOnboardedByUserData =
                isOnboardedViaUserSignUp(user) || isOnboardedViaUserYoBSubmitted(user)

            val isOnboardedByTestData = isOnboardedViaTests(results)

            // This check comes first, so test results never mark a null user as onboarded.
            if (user == null) {
                OnboardedState.NotOnboarded(isLoggedOut = true)
            } else if (isOnboardedByUserData == true || isOnboardedByTestData == true) {
                OnboardedState.Onboarded
            } else if (isOnboardedByTestData == null) {
                OnboardedState.Unknown
            } else {
                OnboardedState.NotOnboarded(isLoggedOut = false)
            }
        }.distinctUntilChanged()

    /**
     * Null results give null rather than false, so unknown stays apart from having no tests.
     */
    private fun isOnboardedViaTests(results: MimiTestResults?): Boolean? {
        if (results == null) return null
        return (results.mt != null || results.ptt != null)
    }

    private fun isOnboardedViaUserSignUp(user: MimiUser?): Boolean {
        return user != null && !user.anonymous
    }

    private fun isOnboardedViaUserYoBSubmitted(user: MimiUser?): Boolean {
        return user?.yearOfBirth != null
    }
}
