/*
 * Holds optional, per-parameter failures for enabled, intensity and preset updates.
 */
package io.mimi.sdk.profile.processing

internal data class ProcessingParameterErrors(
    val isEnabledFailure: Exception? = null,
    val intensityFailure: Exception? = null,
    val presetFailure: Exception? = null,
) {
    companion object {
        /**
         * All three failures are null.
         */
        val noErrors = ProcessingParameterErrors()
    }
}
