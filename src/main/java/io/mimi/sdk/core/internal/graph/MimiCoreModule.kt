/*
 * Supplies the use case that clears core data, built lazily from the auth store and the base URL
 * repository.
 */
package io.mimi.sdk.core.internal.graph

import io.mimi.sdk.core.internal.usecase.ClearCoreDataUseCase
import io.mimi.sdk.core.internal.usecase.ClearCoreDataUseCaseImpl

internal class MimiCoreModule(
    dataModule: DataModule,
    apiResolutionModule: ApiResolutionModule
) {
    /**
     * Reading dataModule.authStore here also creates the auth store and its shared DataStore if
     * they are not yet built.
     */
    val clearCoreDataUseCase: ClearCoreDataUseCase by lazyLogged<ClearCoreDataUseCaseImpl> {
        ClearCoreDataUseCaseImpl(
            authStore = dataModule.authStore,
            apiBaseUrlRepository = apiResolutionModule.apiBaseUrlRepository
        )
    }
}
