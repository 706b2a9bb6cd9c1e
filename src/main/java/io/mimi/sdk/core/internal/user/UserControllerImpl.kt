/*
 * Implements UserController by forwarding each call to one dedicated use case, keeping no state
 * beyond the use cases and the current-user observable. The primary constructor takes ready-made
 * use cases. The secondary one builds all of them from three API clients, one UserRepository and a
 * test-results loader, so every use case that reads or writes stored user data shares that
 * repository. Each call returns what its use case returns, and exceptions pass through unchanged
 * because nothing is caught here.
 */
package io.mimi.sdk.core.internal.user

import android.net.Uri
import io.mimi.sdk.core.MimiCoreException
import io.mimi.sdk.core.api.auth.AuthApiClient
import io.mimi.sdk.core.api.config.RemoteConfigApiClient
import io.mimi.sdk.core.api.users.UsersApiClient
import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.MimiObservable
import io.mimi.sdk.core.controller.UserController
import io.mimi.sdk.core.internal.usecase.ApproveDeviceUseCase
import io.mimi.sdk.core.internal.usecase.ApproveDeviceUseCaseImpl
import io.mimi.sdk.core.internal.usecase.AuthenticationLogoutUseCase
import io.mimi.sdk.core.internal.usecase.AuthenticationLogoutUseCaseImpl
import io.mimi.sdk.core.internal.usecase.AuthenticationUseCase
import io.mimi.sdk.core.internal.usecase.AuthenticationUseCaseImpl
import io.mimi.sdk.core.internal.usecase.GetCurrentUserUseCase
import io.mimi.sdk.core.internal.usecase.GetCurrentUserUseCaseImpl
import io.mimi.sdk.core.internal.usecase.LoadLatestTestResultsUseCase
import io.mimi.sdk.core.internal.usecase.RefreshUserUseCase
import io.mimi.sdk.core.internal.usecase.RefreshUserUseCaseImpl
import io.mimi.sdk.core.internal.usecase.RequestDeviceAuthorizationUseCase
import io.mimi.sdk.core.internal.usecase.RequestDeviceAuthorizationUseCaseImpl
import io.mimi.sdk.core.internal.usecase.ResetPasswordUseCase
import io.mimi.sdk.core.internal.usecase.ResetPasswordUseCaseImpl
import io.mimi.sdk.core.internal.usecase.RevokeHearingAssessmentConsentUseCase
import io.mimi.sdk.core.internal.usecase.RevokeHearingAssessmentConsentUseCaseImpl
import io.mimi.sdk.core.internal.usecase.SubmitNicknameUseCase
import io.mimi.sdk.core.internal.usecase.SubmitNicknameUseCaseImpl
import io.mimi.sdk.core.internal.usecase.SubmitYearOfBirthUseCase
import io.mimi.sdk.core.internal.usecase.SubmitYearOfBirthUseCaseImpl
import io.mimi.sdk.core.internal.user.usecase.LoadUserAccountPortalAndroidUriUseCase
import io.mimi.sdk.core.internal.user.usecase.LoadUserAccountPortalAndroidUriUseCaseImpl
import io.mimi.sdk.core.internal.user.usecase.LoadUserAccountPortalUrlUseCase
import io.mimi.sdk.core.internal.user.usecase.LoadUserAccountPortalUrlUseCaseImpl
import io.mimi.sdk.core.model.MimiAuthRoute
import io.mimi.sdk.core.model.MimiUser
import io.mimi.sdk.core.model.auth.DeviceAuthorizationRequest

/**
 * getCurrentUserUseCase is a plain parameter rather than a property because it is invoked only
 * once, to initialise mimiUser.
 */
internal class UserControllerImpl(
    getCurrentUserUseCase: GetCurrentUserUseCase,
    private val submitNicknameUseCase: SubmitNicknameUseCase,
    private val submitYearOfBirthUseCase: SubmitYearOfBirthUseCase,
    private val refreshUserUseCase: RefreshUserUseCase,
    private val loadUserAccountPortalAndroidUriUseCase: LoadUserAccountPortalAndroidUriUseCase,
    private val requestDeviceAuthorizationUseCase: RequestDeviceAuthorizationUseCase,
    private val resetPasswordUseCase: ResetPasswordUseCase,
    private val authenticationUseCase: AuthenticationUseCase,
    private val approveDeviceUseCase: ApproveDeviceUseCase,
    private val authenticationLogoutUseCase: AuthenticationLogoutUseCase,
    private val revokeHearingAssessmentConsentUseCase: RevokeHearingAssessmentConsentUseCase,
) : UserController {

    /**
     * userRepository reaches eight of the use cases, authApiClient four, and remoteConfigApiClient
     * only the portal URL lookup. The portal use case is built in two layers: the inner one gets
     * the URL from remote config, and the outer one combines it with repository data.
     */
    constructor(
        usersApiClient: UsersApiClient,
        authApiClient: AuthApiClient,
        remoteConfigApiClient: RemoteConfigApiClient,
        userRepository: UserRepository,
        loadLatestTestResultsUseCase: LoadLatestTestResultsUseCase,
    ) : this(
        getCurrentUserUseCase = GetCurrentUserUseCaseImpl(userRepository),
        submitNicknameUseCase = SubmitNicknameUseCaseImpl(usersApiClient, userRepository),
        submitYearOfBirthUseCase = SubmitYearOfBirthUseCaseImpl(usersApiClient, userRepository),
        refreshUserUseCase = RefreshUserUseCaseImpl(usersApiClient, userRepository),
        loadUserAccountPortalAndroidUriUseCase = LoadUserAccountPortalAndroidUriUseCaseImpl(
            loadUserAccountPortalUrlUseCase = LoadUserAccountPortalUrlUseCaseImpl(remoteConfigApiClient),
            userRepository = userRepository,
        ),
        requestDeviceAuthorizationUseCase = RequestDeviceAuthorizationUseCaseImpl(authApiClient),
        resetPasswordUseCase = ResetPasswordUseCaseImpl(authApiClient),
        authenticationUseCase = AuthenticationUseCaseImpl(usersApiClient, authApiClient, userRepository),
        approveDeviceUseCase = ApproveDeviceUseCaseImpl(authApiClient, userRepository),
        authenticationLogoutUseCase = AuthenticationLogoutUseCaseImpl(userRepository),
        revokeHearingAssessmentConsentUseCase = RevokeHearingAssessmentConsentUseCaseImpl(
            usersApiClient = usersApiClient,
            loadLatestTestResultsUseCase = loadLatestTestResultsUseCase,
        ),
    )

    /**
     * This is evaluated once at construction, so every read returns the same observable instance.
     */
    override val mimiUser: MimiObservable<AsyncState<MimiUser?>> =
        getCurrentUserUseCase()

    /**
     * The expression bodies take their return types from the use cases' invoke, and these must
     * still match the UserController declarations.
     */
    override suspend fun submitNickname(nickname: String) = submitNicknameUseCase(nickname)

    override suspend fun submitYearOfBirth(year: Int) = submitYearOfBirthUseCase(year)

    override suspend fun refreshUser() = refreshUserUseCase()

    @Throws(MimiCoreException.Generic::class)
    override suspend fun loadUserAccountPortalUrl(): Uri = loadUserAccountPortalAndroidUriUseCase()

    override suspend fun authenticate(route: MimiAuthRoute) = authenticationUseCase(route)

    override suspend fun requestDeviceAuthorization(): DeviceAuthorizationRequest = requestDeviceAuthorizationUseCase()

    /**
     * Device approval is built with both authApiClient and the shared repository, so its outcome
     * can touch the same stored user state that authenticate uses.
     */
    @Throws(MimiCoreException.Generic::class)
    override suspend fun approveDevice(userCode: String) = approveDeviceUseCase(userCode)

    override suspend fun resetPassword(email: String) = resetPasswordUseCase(email)

    /**
     * The logout use case is built from the repository alone, so no API client is called on this
     * path.
     */
    override suspend fun logout() = authenticationLogoutUseCase()

    /**
     * Consent revocation is wired to usersApiClient and loadLatestTestResultsUseCase and does not
     * receive the repository.
     */
    override suspend fun revokeHearingAssessmentConsent() = revokeHearingAssessmentConsentUseCase()
}
