/*
 * Wipes the stored authentication data and then the stored API base URL, in that order, through
 * the two injected stores.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.internal.api.resolution.ApiBaseUrlRepository
import io.mimi.sdk.core.securestore.AuthStore

internal class ClearCoreDataUseCaseImpl(
    private val authStore: AuthStore,
    private val apiBaseUrlRepository: ApiBaseUrlRepository,
) : ClearCoreDataUseCase {

    override fun invoke() {
        authStore.clear()
        apiBaseUrlRepository.clear()
    }

}
