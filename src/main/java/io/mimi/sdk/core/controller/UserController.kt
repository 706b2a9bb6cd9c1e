/*
 * Declares user account operations: authenticating through a MimiAuthRoute, refreshing the user,
 * password reset, device authorization and approval by user code, submitting year of birth and
 * nickname, loading an account portal Uri, logout and revoking hearing assessment consent. The
 * user is exposed as a nullable value inside an AsyncState, and authenticate may return null.
 */
package io.mimi.sdk.core.controller

import android.net.Uri
import io.mimi.sdk.core.MimiCoreException
import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.MimiObservable
import io.mimi.sdk.core.model.MimiAuthRoute
import io.mimi.sdk.core.model.MimiUser
import io.mimi.sdk.core.model.auth.DeviceAuthorizationRequest

interface UserController {

    val mimiUser: MimiObservable<AsyncState<MimiUser?>>

    suspend fun refreshUser(): MimiUser

    @Throws(Exception::class)
    suspend fun authenticate(route: MimiAuthRoute): MimiUser?

    suspend fun resetPassword(email: String)

    suspend fun requestDeviceAuthorization(): DeviceAuthorizationRequest

    @Throws(MimiCoreException.Generic::class)
    suspend fun approveDevice(userCode: String)

    suspend fun submitYearOfBirth(year: Int): MimiUser

    suspend fun submitNickname(nickname: String): MimiUser

    @Throws(MimiCoreException.Generic::class)
    suspend fun loadUserAccountPortalUrl(): Uri

    suspend fun logout()

    suspend fun revokeHearingAssessmentConsent()
}
