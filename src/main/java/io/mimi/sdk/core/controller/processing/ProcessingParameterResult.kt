/*
 * Models a parameter outcome: a Success singleton, or a Failure holding its Exception cause.
 */
package io.mimi.sdk.core.controller.processing

sealed class ProcessingParameterResult {

    object Success : ProcessingParameterResult()

    data class Failure(val cause: Exception) : ProcessingParameterResult()
}
