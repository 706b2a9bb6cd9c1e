/*
 * Chooses the debug controls implementation, and only the real one receives the base URL
 * repository.
 */
package io.mimi.sdk.core.internal.debug

import io.mimi.sdk.core.internal.api.resolution.ApiBaseUrlRepository

internal class MimiCoreDebugControlsFactory(
    private val apiBaseUrlRepository : ApiBaseUrlRepository
) {
    fun create(isDebug: Boolean) : MimiCoreDebugControls {
        // True gives controls that clear the repository, while false gives controls that do
        // nothing.
        return if (isDebug) {
            MimiCoreDebugControlsImpl(apiBaseUrlRepository)
        } else {
            NoOpMimiCoreDebugControlsImpl()
        }
    }
}
