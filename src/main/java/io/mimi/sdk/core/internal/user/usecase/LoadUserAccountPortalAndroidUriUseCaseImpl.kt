/*
 * Builds the account portal Uri in two steps: it fetches the base URL, then appends the current
 * access token as the "token" query parameter. If no token is held, it throws a Generic exception
 * instead.
 */
package io.mimi.sdk.core.internal.user.usecase

import android.net.Uri

import io.mimi.sdk.core.MimiCoreException
import io.mimi.sdk.core.internal.user.UserRepository

internal class LoadUserAccountPortalAndroidUriUseCaseImpl(
    private val loadUserAccountPortalUrlUseCase: LoadUserAccountPortalUrlUseCase,
    private val userRepository: UserRepository,
) : LoadUserAccountPortalAndroidUriUseCase {
    @Throws(MimiCoreException.Generic::class)
    override suspend operator fun invoke(): Uri {
        val accountPortalBaseUrl = loadUserAccountPortalUrlUseCase()
        return loadUrlOrThrowException(accountPortalBaseUrl)
    }

    @Throws(MimiCoreException.Generic::class)
    private fun loadUrlOrThrowException(accountPortalBaseUrl: String): Uri {
        // The token is read at call time, so a null token state and a null access token both lead
        // to the exception.
        val accessToken = userRepository.userTokens.state?.accessToken

        if (accessToken != null) {
            return Uri.parse(accountPortalBaseUrl).buildUpon()
                .appendQueryParameter("token", accessToken)
                .build()
        } else {
            throw MimiCoreException.Generic("No access token was found")
        }
    }
}
