package io.mimi.sdk.core.controller.processing

/**
 * Handle returned by addApplicator; call remove to stop further apply callbacks.
 */
interface MimiParameterApplicator {

    /**
     * Indicates to remove the registered apply callback. This callback will not be called again if parameter is applied.
     */
    fun remove()
}
