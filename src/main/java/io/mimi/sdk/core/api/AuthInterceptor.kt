/*
 * Adds a version header and a bearer token from tokenSupplier to outgoing requests, and recovers
 * from 401 responses. intercept sends POSTs to the token and user-creation endpoints without a
 * token. Every other request goes out with the stored access token. On a 401 it retries under a
 * class-wide lock, refreshing with the refresh-token grant and then falling back to an anonymous
 * password grant. The result goes to tokenWriter before one last attempt, and token requests
 * travel down the same chain.
 */
package io.mimi.sdk.core.api

import com.squareup.moshi.Moshi
import io.mimi.sdk.core.SANITIZED_SDK_VERSION
import io.mimi.sdk.core.model.MimiUser
import io.mimi.sdk.core.model.auth.AuthGrantType
import io.mimi.sdk.core.model.auth.AuthScope
import io.mimi.sdk.core.model.auth.AuthToken
import io.mimi.sdk.core.securestore.Tokens
import io.mimi.sdk.core.util.Log
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED

const val AUTHORIZATION_HEADER = "Authorization"

/**
 * Interceptor to add authorization headers to all API requests except calls to
 * login to OAuth2, to refresh the current token & to create user.
 */
class AuthInterceptor(
    private val tokenUrl: () -> HttpUrl,
    private val clientCredentials: ClientCredentials,
    private val userProfileSupplier: () -> MimiUser?,
    private val tokenSupplier: () -> Tokens?,
    private val tokenWriter: (Tokens?) -> Unit,
    moshi: Moshi
) : Interceptor {
    private val log by Log

    private val authTokenAdapter by lazy { moshi.adapter(AuthToken::class.java) }

    override fun intercept(chain: Interceptor.Chain): Response {
        val origReq = chain.request()
        val reqBeingBuilt = addVersionHeader(origReq)

        // No auth required. Just proceed with the original request.
        if (reqBeingBuilt.noAuthRequired()) return chain.proceed(origReq)

        // Authenticate the request and proceed
        val response = reqBeingBuilt.authenticateAndProceed(chain)

        // If we get 401 it means client has a problem with their auth token
        if (response.code == HTTP_UNAUTHORIZED) {
            // The 401 response is closed before retrying, because OkHttp refuses a new proceed
            // call while the previous response is still open.
            response.close()
            return reqBeingBuilt.refreshAndProceed(chain)
        }
        return response
    }

    private fun Request.refreshAndProceed(chain: Interceptor.Chain): Response {
        val response: Response
        // The lock is on the class object, so every AuthInterceptor instance shares it. The
        // request is retried first because another thread may have stored a new token while this
        // one waited, and then no second refresh is made.
        synchronized(AuthInterceptor::class) {
            response = authenticateAndProceed(chain)
            if (response.code == HTTP_UNAUTHORIZED) {
                response.close()
                refreshAndPersistToken(chain)
                return authenticateAndProceed(chain)
            }
        }
        return response
    }

    internal fun addVersionHeader(request: Request): Request {
        return request.addNewHeader(SERVICEABILITY_VERSION_HEADER, SANITIZED_SDK_VERSION)
    }

    private fun Request.noAuthRequired(): Boolean {
        // Only POST qualifies: a POST to .../oauth2/token or .../users goes out with no token,
        // while a GET to .../users still gets one.
        if (this.method != "POST") return false
        val encodedPath = this.url.encodedPath
        return encodedPath.endsWith("oauth2/token") || encodedPath.endsWith("users")
    }

    private fun Request.authenticateAndProceed(chain: Interceptor.Chain): Response = chain.proceed(addAuthToken())

    /**
     * With no stored tokens or a null access token, the request is sent unchanged, without an
     * Authorization header.
     */
    internal fun Request.addAuthToken(): Request = tokenSupplier()?.accessToken?.let {
        this.addNewHeader(AUTHORIZATION_HEADER, "Bearer $it")
    } ?: this

    private fun refreshAndPersistToken(chain: Interceptor.Chain) {
        var token: AuthToken? = null

        // A failed refresh call is only logged, which leaves token null so the anonymous fallback
        // below can still run.
        tokenSupplier()?.refreshToken?.let {
            try {
                token = refreshAuthToken(it, chain)
            } catch (e: Exception) {
                log.w("Failed to get auth token.", e)
            }
        }

        userProfileSupplier()?.let {
            // Users who are not anonymous get no fallback, so if the refresh also failed,
            // tokenWriter receives null.
            if (token == null && it.anonymous) {
                token = runBlocking { reauthenticateAnonymousUser(it, chain) }
            }
        }

        tokenWriter(token?.let { Tokens.from(it) })
    }

    @Throws(IOException::class)
    internal fun refreshAuthToken(refreshToken: String, chain: Interceptor.Chain): AuthToken? {
        val oAuthTokenRequest = FormBody.Builder()
            .add("client_id", clientCredentials.id)
            .add("client_secret", clientCredentials.secret)
            .add("grant_type", AuthGrantType.REFRESH_TOKEN.type)
            .add("refresh_token", refreshToken)
            .build()
        val refreshTokenRequest = Request.Builder()
            .url(tokenUrl())
            .addHeader(SERVICEABILITY_VERSION_HEADER, SANITIZED_SDK_VERSION)
            .post(oAuthTokenRequest)
            .build()
        val response = chain.proceed(refreshTokenRequest)

        // string() reads the whole body and closes it. A non-2xx status or a missing body yields
        // null, and fromJson can also return null.
        val rawResponse = response.body?.string()
        if (response.isSuccessful && rawResponse != null) {
            return authTokenAdapter.fromJson(rawResponse)
        }
        return null
    }

    internal fun reauthenticateAnonymousUser(user: MimiUser, chain: Interceptor.Chain): AuthToken? {
        // Uses the password grant with the user's anonymousId as username, so a new token can be
        // had even without a usable refresh token.
        val oAuthTokenRequest = FormBody.Builder()
            .add("client_id", clientCredentials.id)
            .add("client_secret", clientCredentials.secret)
            .add("grant_type", AuthGrantType.PASSWORD.type)
            .add("username", user.anonymousId)
            .add("scope", AuthScope.EMAIL.scope)
            .add("password", "anonymous")
            .build()
        val refreshTokenRequest = Request.Builder()
            .url(tokenUrl())
            .addHeader(SERVICEABILITY_VERSION_HEADER, SANITIZED_SDK_VERSION)
            .post(oAuthTokenRequest)
            .build()
        val response = chain.proceed(refreshTokenRequest)
        val rawResponse = response.body?.string()
        if (response.isSuccessful && rawResponse != null) {
            return authTokenAdapter.fromJson(rawResponse)
        }
        return null
    }

    private fun Request.addNewHeader(
        newHeader: String,
        headerValue: String
    ): Request {
        val headers = this.headers
        // addHeader appends rather than replaces, so an existing header with the same name stays
        // alongside the new one.
        return this.newBuilder()
            .headers(headers)
            .addHeader(newHeader, headerValue)
            .build()
    }
}
