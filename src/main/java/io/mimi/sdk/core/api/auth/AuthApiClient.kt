/*
 * Wraps the auth endpoints as suspend calls that build request maps from the client credentials
 * and the caller's input. A successful response yields its body, an empty body becomes a Generic
 * error, and a failed status becomes the exception from createApiResponseErrorException. Any other
 * thrown exception is wrapped in Generic. The request returned by deviceAuthorization is what the
 * polling authenticate overload consumes.
 */
package io.mimi.sdk.core.api.auth

import io.mimi.sdk.core.MimiCoreException
import io.mimi.sdk.core.api.ClientCredentials
import io.mimi.sdk.core.api.createApiResponseErrorException
import io.mimi.sdk.core.model.auth.AuthGrantType
import io.mimi.sdk.core.model.auth.AuthScope
import io.mimi.sdk.core.model.auth.AuthToken
import io.mimi.sdk.core.model.auth.DeviceAuthorizationRequest
import io.mimi.sdk.core.util.Log
import kotlinx.coroutines.delay

internal class AuthApiClient(private val authApi: AuthApi, private val credentials: ClientCredentials) {

    val log by Log

    /**
     * Password grant with the email scope, sending both client id and client secret.
     */
    suspend fun authenticate(username: String, password: String): AuthToken {
        try {
            val formFields = mapOf(
                "username" to username,
                "password" to password,
                "client_id" to credentials.id,
                "client_secret" to credentials.secret,
                "grant_type" to AuthGrantType.PASSWORD.type,
                "scope" to AuthScope.EMAIL.scope,
            )
            val response = authApi.token(formFields)
            if (response.isSuccessful) return response.body() ?: throw MimiCoreException.Generic("Empty response body.")
            else throw response.createApiResponseErrorException()
        } catch (exception: Exception) {
            // The catch-all also sees the MimiCoreExceptions thrown inside the try, so those are
            // rethrown unchanged instead of being wrapped a second time.
            throw if(exception is MimiCoreException) exception else MimiCoreException.Generic("Error during network call: ${exception.message}.", exception)
        }
    }

    /**
     * With the defaults, at most 100 token requests are made, each pending one followed by a 5 s
     * wait, so it gives up after about 500 s of waiting.
     */
    suspend fun authenticate(deviceAuthorizationRequest: DeviceAuthorizationRequest, intervalSeconds: Int = 5, limit: Int = 100): AuthToken {
        // Polls the token endpoint until the device is approved, the code expires or the attempts run out
        repeat(limit) {
            // The try is an expression: a success returns from the whole method through the inline
            // repeat, and an OAuth2Response error becomes the value inspected below.
            val response = try {
                    // Unlike the password grant, no client_secret is sent here.
                    val data = mapOf(
                        "device_code" to deviceAuthorizationRequest.deviceCode,
                        "client_id" to credentials.id,
                        "grant_type" to AuthGrantType.DEVICE_GRANT.type,
                    )
                    val tokenResponse = authApi.token(data)
                    if (tokenResponse.isSuccessful) return tokenResponse.body() ?: throw MimiCoreException.Generic("Empty response body.")
                    else throw tokenResponse.createApiResponseErrorException()
            } catch (exception: MimiCoreException.OAuth2Response) {
                exception
            } catch (exception: Exception) {
                throw if(exception is MimiCoreException) exception else MimiCoreException.Generic("Error during network call: ${exception.message}.", exception)
            }
            when {
                // A 400 with authorization_pending waits intervalSeconds (5 gives 5000 ms) before
                // the next attempt. Any other status or error code is rethrown as is.
                response.status == 400 && response.errorDetails?.error == AUTHENTICATION_PENDING_ERROR -> delay((intervalSeconds * 1000).toLong())
                // An expired device code ends polling at once rather than using up the remaining
                // attempts.
                response.status == 400 && response.errorDetails?.error == AUTHENTICATION_EXPIRED -> throw MimiCoreException.Timeout("Device Authentication timeout")
                else -> throw response
            }
        }
        // Reached only after limit pending attempts; a limit of 0 throws without any request.
        throw MimiCoreException.Timeout("Device Authentication timeout")

    }

    /**
     * Asks for a device code with the client id and email scope.
     */
    suspend fun deviceAuthorization(): DeviceAuthorizationRequest {
        try {
            val data = mapOf(
                "client_id" to credentials.id,
                "scope" to AuthScope.EMAIL.scope,
            )
            val tokenResponse = authApi.deviceAuthorization(data)
            if(tokenResponse.isSuccessful) return tokenResponse.body() ?: throw MimiCoreException.Generic("Empty response body.")
            else throw tokenResponse.createApiResponseErrorException()
        } catch (exception: Exception) {
            throw if(exception is MimiCoreException) exception else MimiCoreException.Generic("Error during network call: ${exception.message}.", exception)
        }
    }

    /**
     * Only the status matters; a successful body is ignored.
     */
    suspend fun deviceApproval(userCode: String) {
        try {
            val data = mapOf(
                "user_code" to userCode,
            )
            val response = authApi.deviceApproval(data)
            if(!response.isSuccessful) throw response.createApiResponseErrorException()
        } catch (exception: Exception) {
            throw if(exception is MimiCoreException) exception else MimiCoreException.Generic("Error during network call: ${exception.message}.", exception)
        }
    }

    /**
     * Sends only the email; success returns nothing.
     */
    suspend fun resetPassword(email: String) {
        try {
            val formFields = mapOf(
                "email" to email,
            )
            val response = authApi.resetPassword(formFields)
            if(!response.isSuccessful) throw response.createApiResponseErrorException()
        } catch (exception: Exception) {
            throw if(exception is MimiCoreException) exception else MimiCoreException.Generic("Error during network call: ${exception.message}.", exception)
        }
    }
}
