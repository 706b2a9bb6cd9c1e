/*
 * IOException signalling that no API base URL could be obtained, keeping the underlying cause.
 */
package io.mimi.sdk.core.internal.api.resolution.fetch

import java.io.IOException

internal class NoApiBaseUrlException(message: String, cause: Throwable) : IOException(message, cause)
