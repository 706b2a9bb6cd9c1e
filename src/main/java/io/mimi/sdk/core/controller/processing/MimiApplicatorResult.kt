package io.mimi.sdk.core.controller.processing

/**
 * The result of applying an updated value for a ProcessingParameter
 */
sealed class MimiApplicatorResult {
    /**
     * Indicates the parameter has been successfully applied to the device.
     */
    object Success : MimiApplicatorResult()

    /**
     * Indicates the parameter failed to apply to the device.
     *
     * @param reason An optional string with information about the reason for failure.
     */
    data class Failure(val reason: String? = null) : MimiApplicatorResult()
}
