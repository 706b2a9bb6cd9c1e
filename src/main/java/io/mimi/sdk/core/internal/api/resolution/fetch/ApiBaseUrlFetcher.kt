/*
 * Contract for a source that supplies the API base URL when invoked.
 */
package io.mimi.sdk.core.internal.api.resolution.fetch

import io.mimi.sdk.core.internal.api.resolution.BaseUrl

internal interface ApiBaseUrlFetcher {
    operator fun invoke(): BaseUrl
}
