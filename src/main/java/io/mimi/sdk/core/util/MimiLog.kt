package io.mimi.sdk.core.util

/**
 * Provides reference to shared `Log` object
 */
internal object MimiLog {
    /**
     * Tag is derived from MimiLog itself.
     */
    val log by Log
}
