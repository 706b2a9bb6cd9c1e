/*
 * Declares an exception for a refused parameter; its message is required and non-null.
 */
package io.mimi.sdk.core.controller.processing

class ProcessingParameterRefusedException(message: String) : Exception(message)
