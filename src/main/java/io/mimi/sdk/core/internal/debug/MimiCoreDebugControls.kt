package io.mimi.sdk.core.internal.debug

/**
 * An interface that defines debug-related controls.
 */
internal interface MimiCoreDebugControls {

    /**
     * Clears any cached API base URL.
     */
    fun clearApiBaseUrlCache()
}
