/*
 * Debug controls that act on the cache: clearing it delegates to the repository's clear method.
 */
package io.mimi.sdk.core.internal.debug

import io.mimi.sdk.core.internal.api.resolution.ApiBaseUrlRepository

internal class MimiCoreDebugControlsImpl(
    private val apiBaseUrlRepository : ApiBaseUrlRepository
) : MimiCoreDebugControls {

    override fun clearApiBaseUrlCache() {
        apiBaseUrlRepository.clear()
    }

}
