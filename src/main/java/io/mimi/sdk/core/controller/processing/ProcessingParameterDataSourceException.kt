/*
 * Declares an exception wrapping an optional cause from a parameter data source.
 */
package io.mimi.sdk.core.controller.processing

class ProcessingParameterDataSourceException(cause: Exception?) : Exception(cause)
