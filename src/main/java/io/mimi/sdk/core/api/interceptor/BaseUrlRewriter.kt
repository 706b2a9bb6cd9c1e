/*
 * Moves a request URL onto another base URL by swapping scheme, host and port and putting the base
 * path in front of the request path, while the query carries over from the original.
 */
package io.mimi.sdk.core.api.interceptor

import okhttp3.HttpUrl

class BaseUrlRewriter {

    fun rewrite(original: HttpUrl, baseUrl: HttpUrl): HttpUrl {
        val combinedPathSegments = removeTrailingSlash(baseUrl.pathSegments) + original.pathSegments

        val builder = original.newBuilder()

        removeAllPathSegments(original, builder)

        return builder
            .scheme(baseUrl.scheme)
            .host(baseUrl.host)
            .port(baseUrl.port)
            .addPathSegments(combinePathSegmentsAsString(combinedPathSegments))
            .build()
    }

    private fun removeAllPathSegments(url: HttpUrl, builder: HttpUrl.Builder) {
        // The builder's own segments are removed, one per original segment, so that only the
        // combined path remains.
        url.pathSegments.forEach { _ ->
            builder.removePathSegment(0).build()
        }
    }

    private fun combinePathSegmentsAsString(pathSegments: List<String>) = pathSegments.joinToString(separator = "/")

    private fun removeTrailingSlash(segments: List<String>) = segments.filter { it.isNotEmpty() }
}
