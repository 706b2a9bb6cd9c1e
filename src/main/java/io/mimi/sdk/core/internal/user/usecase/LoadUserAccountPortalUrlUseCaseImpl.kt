/*
 * Fetches the remote config on every call and returns its account portal URL, with no caching in
 * this class.
 */
package io.mimi.sdk.core.internal.user.usecase

import io.mimi.sdk.core.api.config.RemoteConfigApiClient

internal class LoadUserAccountPortalUrlUseCaseImpl(
    private val remoteConfigApiClient: RemoteConfigApiClient,
) : LoadUserAccountPortalUrlUseCase {
    override suspend operator fun invoke(): String {
        return remoteConfigApiClient.fetchRemoteConfig().features.accountPortal.url
    }
}
