/*
 * Network repository for the account endpoints. Each public call takes the current time, hashes it
 * with the app key into an auth value, and sends both through a cached Retrofit service inside
 * safeCall. executeResponse logs an ApiCommonResponse and turns it into Success only when it
 * reports success and carries data. The service is rebuilt whenever the host read from the URL map
 * changes.
 */
package com.taltato.ear.two.core.api

import android.content.Context
import android.util.Log

import com.taltato.base.util.AppGlobals
import com.taltato.ear.two.core.protocol.entity.MimiAccountEntity
import com.taltato.event.log.cpp.AppKeyUtils
import com.taltato.log.FileLog
import com.taltato.log.Logger
import com.taltato.network.core.ApiCommonResponse
import com.taltato.network.core.ApiResult
import com.taltato.network.core.NetWorkConstant
import com.taltato.network.core.NetworkRepoFactory

import java.security.MessageDigest
import java.util.Date

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

object EarTwoRepo : NetworkRepoFactory() {
    /**
     * Throws a NullPointerException if the URL map has no HOST_MIMI_URL entry.
     */
    override val baseUrl: String
        get() = NetWorkConstant.URL_MAP["HOST_MIMI_URL"]!!

    // Recreates the service whenever the host has changed
    private fun apiService(): EarTwoApiService {
        val url = baseUrl
        if (lastHost != url) {
            lastHost = url
            lastApiService = create(EarTwoApiService::class.java)
        }
        // Covers the case where the host is unchanged but no service has been created yet.
        if (lastApiService == null) {
            lastApiService = create(EarTwoApiService::class.java)
        }
        return lastApiService as EarTwoApiService
    }


    suspend fun refreshMimiAnonymousId(
        mimiId: String,
        email: String,
    ): ApiResult<MimiAccountEntity> {
        return safeCall {
            // The same timestamp is sent and hashed, so the auth value always matches the sent
            // timestamp.
            val timestamp = System.currentTimeMillis()
            val auth = timestamp.getAuth()
            val body = JSONObject().apply {
                put("timestamp", timestamp.toString())
                put("auth", auth)
                put("mimiId", mimiId)
                put("email", email)
            }.toString().toRequestBody("application/json".toMediaTypeOrNull())
            apiService().refreshMimiAnonymousId(body)
        }
    }

    suspend fun clearMimiAnonymousId(email: String): ApiResult<MimiAccountEntity> {
        return safeCall {
            val timestamp = System.currentTimeMillis()
            val auth = timestamp.getAuth()
            val body = JSONObject().apply {
                put("timestamp", timestamp.toString())
                put("auth", auth)
                put("email", email)
            }.toString().toRequestBody("application/json".toMediaTypeOrNull())
            apiService().deleteMimiAnonymousId(body)
        }
    }

    suspend fun getMimiAnonymousId(email: String): ApiResult<MimiAccountEntity> {
        return safeCall {
            val timestamp = System.currentTimeMillis()
            val auth = timestamp.getAuth()
            // A GET has no body, so the same fields travel as request headers instead.
            val map = HashMap<String, String>()
            map["Content-Type"] = "application/json"
            map["timestamp"] = "$timestamp"
            map["auth"] = auth
            map["email"] = email

            apiService().getMimiAnonymousId(map)
        }
    }

    override fun <T> executeResponse(response: Any): ApiResult<T> {
        if (response is ApiCommonResponse<*>) {
            val response = response as ApiCommonResponse<T>
            val logger: Logger = com.taltato.base.util.Logger
            val tag = logger.TAG
            val depth = logger.depth
            // The file log is written whenever logging is allowed; the console copy is written
            // only in debug builds, and an empty message skips both.
            if (logger.isCanLogger(true)) {
                val msg = response.toString()
                if (msg.isNotEmpty()) {
                    val (prefix, trace) = logger.getTrace(depth)
                    FileLog.print(Log.INFO, logger.sdf.format(Date()), tag, "$msg $trace")
                    if (logger.isDebug) {
                        Log.i(tag + prefix, "$msg $trace")
                    }
                }
            }

            // A missing or non-numeric code becomes 0; for example, "abc" gives 0 and "200" gives
            // 200.
            val code = response.code?.toIntOrNull() ?: 0
            val data = response.data

            if (response.isSuccess()) {
                // A successful response with null data is still reported as Failure, so a Success
                // always holds a non-null value.
                if (data == null) {
                    return ApiResult.Failure(code, data, reason = response.message.toString())
                }
                return ApiResult.Success(data)
            } else {
                return ApiResult.Failure(code, data, reason = response.message.toString())
            }
        } else {
            // -1 marks a response that is not an ApiCommonResponse.
            return ApiResult.Failure(-1, null, "response is not ApiCommonResponse ,please impl subclass")
        }
    }

    // Lowercase hex MD5 of the app key followed by the timestamp
    private fun Long.getAuth(): String {
        val appKey =
            AppKeyUtils.singleInstance.stringMIMIAppKeySafe(AppGlobals.get() as Context)
        // The receiver is the timestamp, appended as decimal digits; for example, key "k" and 123
        // hash "k123".
        val byteArray: ByteArray = (appKey + this).toByteArray()
        val md = MessageDigest.getInstance("MD5").digest(byteArray)
        // %02x pads each byte to two digits, so the 16-byte digest yields 32 characters; byte 10
        // becomes 0a and byte -1 becomes ff.
        return md.joinToString("") { "%02x".format(it) }
    }
}
