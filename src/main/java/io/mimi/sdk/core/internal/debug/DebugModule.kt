/*
 * Builds the core's debug controls through lazyLogged, using a controls factory that is given the
 * API base URL repository from the resolution module.
 */
package io.mimi.sdk.core.internal.debug

import io.mimi.sdk.core.internal.graph.ApiResolutionModule
import io.mimi.sdk.core.internal.graph.lazyLogged

internal class DebugModule(
    apiResolutionModule: ApiResolutionModule
) {
    private val debugControlsFactory: MimiCoreDebugControlsFactory by lazyLogged {
        MimiCoreDebugControlsFactory(
            apiBaseUrlRepository = apiResolutionModule.apiBaseUrlRepository
        )
    }

    val debugControls: MimiCoreDebugControls by lazyLogged {
        // Because isDebug is false here, this always yields NoOpMimiCoreDebugControlsImpl.
        debugControlsFactory.create(isDebug = false)
    }
}
