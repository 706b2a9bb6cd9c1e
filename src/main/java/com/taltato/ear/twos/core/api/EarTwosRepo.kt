/*
 * Calls the account endpoints on the host stored under HOST_MIMI_URL, keeping one Retrofit service
 * until the host changes. Each public call takes the current time, signs it with getAuth, and
 * sends timestamp, auth and email inside safeCall, as a JSON body or as headers. executeResponse
 * maps a common response to Success or Failure. lastHost and lastApiService are shared state
 * inherited from the factory.
 */
package com.taltato.ear.twos.core.api

import com.taltato.base.util.AppGlobals
import com.taltato.base.util.Logger
import com.taltato.ear.twos.core.protocol.entity.MimiAccountEntity
import com.taltato.event.log.cpp.AppKeyUtils
import com.taltato.network.core.ApiCommonResponse
import com.taltato.network.core.ApiResult
import com.taltato.network.core.NetWorkConstant
import com.taltato.network.core.NetworkRepoFactory
import java.security.MessageDigest
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

object EarTwosRepo : NetworkRepoFactory() {

    /**
     * Read from the map on every access, so a changed entry changes the host; the !! throws if the
     * key is absent.
     */
    override val baseUrl: String
        get() = NetWorkConstant.URL_MAP["HOST_MIMI_URL"]!!

    @Suppress("UNCHECKED_CAST")
    override fun <T> executeResponse(response: Any): ApiResult<T> {
        if (response is ApiCommonResponse<*>) {
            Logger.i(response.toString())
            return if (response.isSuccess()) {
                // A success status with null data still becomes a Failure; a missing or
                // non-numeric code such as "abc" falls back to 0.
                if (response.data == null) {
                    ApiResult.Failure(
                        response.code?.toIntOrNull() ?: 0,
                        response.data as T?,
                        response.message.toString()
                    )
                } else
                    ApiResult.Success(response.data!! as T)
            } else {
                ApiResult.Failure(
                    response.code?.toIntOrNull() ?: 0,
                    response.data as T?,
                    response.message.toString()
                )
            }
        }
        // Any other response type gives code -1 and no data.
        return ApiResult.Failure(-1, null, "response is not ApiCommonResponse ,please impl subclass")
    }

    internal fun apiService(): EarTwosApiService {
        // Rebuilds the service when the host differs from the last one; the null check below
        // covers a matching host with no service yet.
        if (lastHost != baseUrl) {
            lastHost = baseUrl
            lastApiService = create(EarTwosApiService::class.java)
        }
        if (lastApiService == null) {
            lastApiService = create(EarTwosApiService::class.java)
        }
        return lastApiService as EarTwosApiService
    }

    // MD5 of the app key followed by the timestamp, as lowercase hex
    internal fun getAuth(timestamp: Long): String {
        val authKey =
            AppKeyUtils.getSingleInstance().stringMIMIAppKeySafe(AppGlobals.get())
        // %02x pads each byte to two digits, so the 16-byte digest is always 32 characters; the
        // timestamp is appended in decimal.
        return MessageDigest.getInstance("MD5").digest((authKey + timestamp).toByteArray())
            .joinToString("") { "%02x".format(it) }
    }

    suspend fun refreshMimiAnonymousId(mimiId: String?, email: String?): ApiResult<MimiAccountEntity> {
        return safeCall {
            // One timestamp feeds both the hash and the body field, so the two always agree.
            val timestamp = System.currentTimeMillis()
            val auth = getAuth(timestamp)
            val bodyJson = JSONObject()
            bodyJson.put("timestamp", timestamp.toString())
            bodyJson.put("auth", auth)
            // JSONObject.put with a null value removes the key, so a null mimiId or email is left
            // out of the body.
            bodyJson.put("mimiId", mimiId)
            bodyJson.put("email", email)

            // 构建 RequestBody
            val mediaType = "application/json".toMediaTypeOrNull()
            val requestBody = bodyJson.toString().toRequestBody(mediaType)
            return@safeCall apiService().refreshMimiAnonymousId(requestBody)
        }
    }


    suspend fun clearMimiAnonymousId(email: String?): ApiResult<MimiAccountEntity> {
        return safeCall {
            val timestamp = System.currentTimeMillis()
            val auth = getAuth(timestamp)
            val bodyJson = JSONObject()
            bodyJson.put("timestamp", timestamp.toString())
            bodyJson.put("auth", auth)
            // A null email is dropped from this body as well.
            bodyJson.put("email", email)

            val mediaType = "application/json".toMediaTypeOrNull()
            val requestBody = bodyJson.toString().toRequestBody(mediaType)
            return@safeCall apiService().deleteMimiAnonymousId(requestBody)
        }
    }

    suspend fun getMimiAnonymousId(email: String?): ApiResult<MimiAccountEntity> {
        return safeCall {
            val timestamp = System.currentTimeMillis()
            val auth = getAuth(timestamp)
            val headers: MutableMap<String, String?> = HashMap()
            // The GET carries no body, so timestamp and auth travel as headers instead.
            headers["Content-Type"] = "application/json"
            headers["timestamp"] = timestamp.toString()
            headers["auth"] = auth
            // A null email is left out of the header map.
            if (email != null) headers["email"] = email
            return@safeCall apiService().getMimiAnonymousId(headers)
        }
    }
}
