/*
 * Declares an exception, with optional message, for an undefined parameter data source.
 */
package io.mimi.sdk.core.controller.processing

class ProcessingParameterDataSourceUndefinedException(message: String?) : Exception(message)
