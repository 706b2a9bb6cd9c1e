package io.mimi.sdk.core.internal.debug

import io.mimi.sdk.core.internal.core.InternalMimiCoreInstance

/**
 * Developer debug controls for the MimiCore.
 */
object MimiCoreDebug {

    /**
     * Clears the cached base API URL through the core's debug controls.
     */
    fun clearBaseApiUrlCache() {
        // Goes through the core's debug controls, so its effect depends on which controls variant
        // the core supplied.
        InternalMimiCoreInstance.debug.clearApiBaseUrlCache()
    }
}
