/*
 * Debug controls whose cache-clearing call does nothing, returned by the factory when isDebug is
 * false.
 */
package io.mimi.sdk.core.internal.debug

internal class NoOpMimiCoreDebugControlsImpl : MimiCoreDebugControls {

    override fun clearApiBaseUrlCache() {
        // No operation
    }

}
