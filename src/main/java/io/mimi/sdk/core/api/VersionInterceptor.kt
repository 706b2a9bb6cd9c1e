package io.mimi.sdk.core.api

import io.mimi.sdk.core.SANITIZED_SDK_VERSION
import io.mimi.sdk.core.util.Log
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

const val SERVICEABILITY_VERSION_HEADER = "mimi-core-android-version"
const val SDK_EXPIRED_CODE = 410
private const val RESP_HEADER = "mimi-core-android-deprecated-until-version"

/**
 * Interceptor to check for serviceability of Android SDK for a given version
 * On the first expired request, store the expired request and every request thereafter would be
 * preempted to only return the errored out request. This, in turn, means every MimiCoreAPI call from
 * integrating apps would return the same error directing them to upgrade from the expired version
 */
internal class VersionInterceptor(private val version: String = "11.5.0") : Interceptor {
    /**
     * Once set, this is never cleared, so expiry lasts for the lifetime of this instance.
     */
    private var expiredRequest: Request? = null
    private val log by Log

    override fun intercept(chain: Interceptor.Chain): Response =
        expiredRequest?.let {
            chain.proceed(it)
        } ?: run {
            // Only token requests are checked for expiry; other calls pass through untouched until
            // one has returned 410.
            if (chain.request().url.encodedPath.endsWith("oauth2/token")) {
                val request = chain.request().newBuilder().addHeader(SERVICEABILITY_VERSION_HEADER, SANITIZED_SDK_VERSION).build()
                val response = chain.proceed(request)
                if (response.code == SDK_EXPIRED_CODE) {
                    expiredRequest = request
                } else {
                    // A non-410 reply may carry a deprecation notice, which is only logged.
                    response.header(RESP_HEADER)?.let { log.w("Will expire $it.") }
                }
                response
            } else {
                chain.proceed(chain.request())
            }
        }
}
