/*
 * Declares an exception for a failed applicator, with an optional message.
 */
package io.mimi.sdk.core.controller.processing

class ProcessingParameterApplicatorFailedException(message: String?) : Exception(message)
