/*
 * Points a network repository at Google's API host and keeps one cached GoogleApi service, which
 * apiService creates on first use or rebuilds when the base URL differs from the last one used.
 * requestToken runs the token exchange call on that service through safeCall.
 */
package com.taltato.nt_third_login

import com.taltato.network.core.ApiResult
import com.taltato.network.core.NetworkRepoFactory
import com.taltato.nt_third_login.entity.GoogleAccessToken
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

object GoogleRepo : NetworkRepoFactory() {

    override val baseUrl = "https://www.googleapis.com/"

    override fun sslSocketFactory(): Pair<SSLSocketFactory, X509TrustManager>? = null

    /**
     * Every response is wrapped as Success, and nothing here maps errors.
     */
    override fun <T> executeResponse(response: Any): ApiResult<T> {
        @Suppress("UNCHECKED_CAST")
        return ApiResult.Success(response) as ApiResult<T>
    }

    // Recreates the cached service whenever the base URL has changed
    fun apiService(): GoogleApi {
        if (lastHost != baseUrl) {
            lastHost = baseUrl
            lastApiService = create(GoogleApi::class.java)
        }
        // This covers the case where the host already matched but no service was built yet, so the
        // cast below always sees a created instance.
        if (lastApiService == null) {
            lastApiService = create(GoogleApi::class.java)
        }
        return lastApiService as GoogleApi
    }

    suspend fun requestToken(
        clientId: String,
        clientSecret: String,
        code: String,
        redirectUri: String,
        grantType: String
    ): ApiResult<GoogleAccessToken> = safeCall {
        apiService().requestToken(clientId, clientSecret, code, redirectUri, grantType)
    }
}
